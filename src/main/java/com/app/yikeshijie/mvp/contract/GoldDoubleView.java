package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.GoldDoubleBean;

public interface GoldDoubleView extends IBaseView {


    void showGoldDouble(GoldDoubleBean data);

    void onDoubleSuccess();

    void onSignSuccess();

    void onTaskFinished();

    /**
     * The coin amount arrives as a String, not a number.
     */
    void onRewardSuccess(String coin, String title, String videoId);


    void hideLoading();
}
