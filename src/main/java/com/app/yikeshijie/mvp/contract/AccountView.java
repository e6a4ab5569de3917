package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;

/**
 * The bind type and result arrive as Strings. Sending a code reports only success.
 */
public interface AccountView extends IBaseView {

    /** 展示绑定结果 */
    void showBindResult(String type, String result);

    /** 验证码发送成功 */
    void onSendCodeSuccess();
}
