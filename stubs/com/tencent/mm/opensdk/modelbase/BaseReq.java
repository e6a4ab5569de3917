// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the WeChat app and its sign-in service cannot run here.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
