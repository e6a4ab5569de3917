// Stand-in for Umeng push 6.0.1 (com.umeng.message.IUmengRegisterCallback): the served aar cannot load on a JVM (VerifyError).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
