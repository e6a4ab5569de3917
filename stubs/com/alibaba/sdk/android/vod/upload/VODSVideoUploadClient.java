// Stand-in for the Alibaba VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), not on Maven Central:
// uploads a video and its cover to the app's backend (POST <uploadUrl>?name=<file name>).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public interface VODSVideoUploadClient {
    void init();

    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);
}
