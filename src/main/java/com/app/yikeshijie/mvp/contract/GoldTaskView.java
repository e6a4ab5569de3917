/*
 * Callbacks for the coin-task page: the task list, bubbles and sign-in days each arrive
 * separately, finishRefresh ends the list load, and the reward prompts carry the ids they act on.
 */
package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.BubbleListBean;
import com.app.yikeshijie.bean.GoldTaskListBean;
import com.app.yikeshijie.bean.SignDayListBean;

import java.util.List;

public interface GoldTaskView extends IBaseView {


    /** 展示任务列表 */
    void showTaskList(GoldTaskListBean data);

    void showBubbles(BubbleListBean data);

    /** 展示签到记录 */
    void showSignDays(List<SignDayListBean> list);

    /** 分享任务: 打开分享 */
    void showShareDialog(String shareType, String shareUrl, String shareTitle);

    /** 任务列表加载结束 */
    void finishRefresh();

    /**
     * Takes every text and id the prompt needs as positional arguments, so callers must keep this
     * exact order from type to adSlot2.
     */
    void showRewardTip(String type, int taskId, int signId, int coin, String title, String subtitle, String buttonText, String extra, String adSlot1, String adSlot2);

    void showVideoReward(String userTaskSign, int taskId, int taskType, int coin, String type, String title, String subtitle);

    void onRewardVerified(String taskType, int taskId, int customerTaskId, int zero);
}
