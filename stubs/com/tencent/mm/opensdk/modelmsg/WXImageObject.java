// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the WeChat app and its sign-in service cannot run here.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public WXImageObject(Bitmap bitmap) {
    }
}
