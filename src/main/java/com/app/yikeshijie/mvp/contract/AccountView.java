package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;

/**
 * A sent code comes with its captcha id; a sign-in reports only success.
 */
public interface AccountView extends IBaseView {

    /** 验证码已发送 */
    void onCodeSent(String captchaId, String msg);

    /** 登录成功 */
    void onLoginSuccess();
}
