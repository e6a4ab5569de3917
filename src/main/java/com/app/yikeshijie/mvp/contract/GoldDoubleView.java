package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.GoldDoubleBean;

public interface GoldDoubleView extends IBaseView {


    void showGoldDouble(GoldDoubleBean data);

    void onBindSuccess();

    void onLoginSuccess();

    void onTaskFinished();

    /**
     * Signed in with WeChat, but no phone is bound yet: the WeChat identity goes on to the phone binding.
     */
    void onPhoneBindNeeded(String openId, String headImg, String nickname);


    void hideLoading();
}
