// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the WeChat app and its sign-in service cannot run here.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
    }

    public abstract int getType();
}
