package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.BubbleListBean;
import com.app.yikeshijie.bean.GoldTaskListBean;
import com.app.yikeshijie.bean.SignDayListBean;

import java.util.List;

public interface GoldTaskView extends IBaseView {


    /** 展示任务列表 */
    void showTaskList(GoldTaskListBean data);

    /**
     * Coin bubbles, in the same BubbleListBean type that /coin/bubble returns.
     */
    void showBubbles(BubbleListBean data);

    /** 展示签到记录 */
    void showSignDays(List<SignDayListBean> list);

    /** 提现成功 */
    void onWithdrawSuccess(String accoutn, String type, String number);

    /** 没有签到任务 */
    void onTaskEmpty();

    /**
     * Many positional parameters of the same type. The compiler cannot catch two swapped Strings,
     * so callers must keep this exact order.
     */
    void onShareSuccess(String videoId, int idx, int failCount, int zero, String s, String s1, String s2, String qzone, String videoId1, String s3);

    void onVideoPlayed(String id, int sdkUserId, int i, int status, String s, String s1, String s2);

    void onCoinPicked(String id, int sdkUserId, int i, int status);
}
