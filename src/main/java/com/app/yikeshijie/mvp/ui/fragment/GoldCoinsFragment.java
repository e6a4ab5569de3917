/*
 * Shows the gold-coin task page: a seven-column row of sign-in days, tappable coin bubbles and a
 * list of tasks. GoldCoinsPresenter loads all three on resume, but only when logged in, and again
 * on every pull-to-refresh. Results come back through the GoldTaskView callbacks, which pass them
 * to the two adapters, the bubble view and the two dialogs. Taps on sign cells and task buttons
 * are routed in onItemChildClick, either straight to presenter actions and other screens or
 * through a rewarded video whose result returns to onRewardVerified with the type string chosen at
 * the click. initView must run before any callback, because it creates the adapters and dialogs
 * those callbacks use.
 */
package com.app.yikeshijie.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.bean.BubbleListBean;
import com.app.yikeshijie.bean.GoldTaskListBean;
import com.app.yikeshijie.bean.SignDayListBean;
import com.app.yikeshijie.mvp.contract.GoldTaskView;
import com.app.yikeshijie.mvp.presenter.GoldCoinsPresenter;
import com.app.yikeshijie.adapter.SignDayAdapter;
import com.app.yikeshijie.adapter.GoldTaskAdapter;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.util.SpanUtils;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.mvp.ui.activity.FillInInviteCodeActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.app.yikeshijie.view.dialog.RewardDialog;
import com.app.yikeshijie.view.share.ShareDialog;
import com.app.yikeshijie.view.gold.GoldBubbleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Serves as the presenter's view, the refresh listener, the child-click listener of both adapters
 * and the bubble listener, so every callback lands on this one instance.
 */
public class GoldCoinsFragment extends MBaseFragment<GoldCoinsPresenter> implements GoldTaskView, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, GoldBubbleView.OnBubbleClickListener {

    @BindView(R.id.btn_get_gold)
    Button btnGetGold;

    @BindView(R.id.recycler_gold_task)
    RecyclerView recyclerGoldTask;

    @BindView(R.id.recycler_gold_sign)
    RecyclerView recyclerGoldSign;

    @BindView(R.id.smartRefresh_gold)
    SmartRefreshLayout smartRefreshGold;

    @BindView(R.id.tv_tip_sign)
    TextView tvTipSign;

    @BindView(R.id.v_gold_list)
    GoldBubbleView mViewGoldList;

    @BindView(R.id.switch_sign)
    Switch mSwitchSign;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Created in initView, so any sign-day callback that arrives before initView has no adapter to
     * fill.
     */
    private SignDayAdapter signAdapter;
    /**
     * Null until showSignDays first runs; onItemChildClick reads it both by position and by a full
     * scan.
     */
    private List<SignDayListBean> signDays;
    private GoldTaskAdapter taskAdapter;
    /**
     * Null until showTaskList first runs; onItemChildClick indexes it by the clicked row position.
     */
    private List<GoldTaskListBean.ListBean> taskList;

    /**
     * Both dialogs are built once in initView and reused for every share or reward prompt.
     */
    private ShareDialog shareDialog;
    private RewardDialog rewardDialog;

    @Override
    public void showBubbles(BubbleListBean bean) {
        // The bubble view draws the data; taps on a bubble come back through onBubbleClick.
        mViewGoldList.showBubbles(bean);
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation that onRefresh started.
        smartRefreshGold.finishRefresh();
    }

    @Override
    public GoldCoinsPresenter createPresenter() {
        return new GoldCoinsPresenter(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gold_coins;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the same three sources as onResume, but without the login check that onResume
        // makes.
        mPresenter.getSignDayList();
        mPresenter.getBubbleList();
        mPresenter.getTaskList();
    }

    /**
     * taskType must be one of the strings onItemChildClick passes to showRewardVideo. Any other value falls
     * through and does nothing.
     */
    @Override
    public void onRewardVerified(String taskType, int taskId, int customerTaskId, int zero) {
        // For "sign" only customerTaskId is used, while "sign-double" passes all four values on,
        // including the type string itself.
        switch (taskType) {
            case "sign":
                mPresenter.sign(customerTaskId);
                break;
            case "sign-double":
                mPresenter.signDouble(taskType, taskId, customerTaskId, zero);
                break;
            case "look-reward-video":
                mPresenter.receiveVideoReward(taskId, customerTaskId);
                break;
            case "get-new-user-reward":
                mPresenter.receiveNewUserReward(taskId, customerTaskId);
                break;
        }

    }

    @Override
    public void showRewardTip(String type, int taskId, int signId, int coin, String title, String subtitle, String buttonText, String extra, String adSlot1, String adSlot2) {
        // Every argument goes to the reward dialog unchanged.
        rewardDialog.showTip(type, taskId, signId, coin, title, subtitle, buttonText, extra, adSlot1, adSlot2);
    }

    @Override
    public void showVideoReward(String userTaskSign, int taskId, int taskType, int coin, String type, String title, String subtitle) {
        // userTaskSign is not passed on; the dialog receives only the other six values.
        rewardDialog.showVideoReward(taskId, taskType, coin, type, title, subtitle);
    }

    /**
     * The list is kept so onItemChildClick can read the row at a click position. It must hold the same items, in
     * the same order, as the adapter.
     */
    @Override
    public void showTaskList(GoldTaskListBean bean) {
        // setNewData replaces the adapter's rows rather than appending, so each load shows only
        // the latest list.
        taskList = bean.getList();
        taskAdapter.setNewData(taskList);
    }

    /**
     * onItemChildClick indexes this list by sign-row position. It also scans the list when the sign task's
     * button is pressed.
     */
    @Override
    public void showSignDays(List<SignDayListBean> list) {
        signDays = list;
        signAdapter.setNewData(signDays);
    }

    @Override
    public void showShareDialog(String shareType, String imagesLink, String shareTitle) {
        // The literal "share" goes in as the dialog's first argument, ahead of the three share
        // values.
        shareDialog.show("share", shareType, imagesLink, shareTitle);
    }

    @Override
    public void initView(View view) {
        mViewGoldList.setOnBubbleClickListener(this);

        // Highlights the substring "七天" inside the sign-in tip text.
        SpanUtils.setHighlight(context, tvTipSign, "连续签到七天领神秘大礼包", "七天");
        // Load-more is off, so the only gesture the layout reports is a pull that calls onRefresh.
        smartRefreshGold.setEnableLoadMore(false);
        smartRefreshGold.setOnRefreshListener(this);
        smartRefreshGold.setEnableOverScrollDrag(true);
        smartRefreshGold.setEnableOverScrollBounce(true);
        signAdapter = new SignDayAdapter(R.layout.item_sign_day);
        // Seven columns put seven sign days on one row; a longer list wraps onto further rows.
        recyclerGoldSign.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerGoldSign.setAdapter(signAdapter);
        // Both adapters use this fragment as their child-click listener, so onItemChildClick tells
        // them apart by comparing adapter references.
        signAdapter.setOnItemChildClickListener(this);

        taskAdapter = new GoldTaskAdapter(R.layout.item_gold_task);
        taskAdapter.setOnItemChildClickListener(this);
        recyclerGoldTask.setLayoutManager(new LinearLayoutManager(context));
        recyclerGoldTask.setAdapter(taskAdapter);
        // With nested scrolling off, the task list moves with the enclosing ScrollView instead of
        // scrolling on its own.
        recyclerGoldTask.setNestedScrollingEnabled(false);

        // The dialogs are bound to the hosting activity, which getActivity returns once the view
        // exists.
        shareDialog = new ShareDialog(getActivity());
        rewardDialog = new RewardDialog(getActivity());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on a sign day's coin cell act: a day that can be signed starts the sign video,
        // otherwise a day that can be doubled starts the double video, and any other day is
        // ignored.
        if (signAdapter == adapter) {
            if (view.getId() == R.id.tv_coin) {
                if (signDays.get(position).isCanSign()) {
                    // The sign day's own ID is sent as the customer task ID, and onRewardVerified
                    // later gets it back.
                    mPresenter.showRewardVideo(getActivity(), "YOUR_AD_SLOT_ID", "sign", AppConfig.TASK_SIGN, signDays.get(position).getID(), 0);
                } else if (signDays.get(position).isCanDouble()) {
                    mPresenter.showRewardVideo(getActivity(), "YOUR_AD_SLOT_ID", "sign-double", AppConfig.TASK_SIGN, signDays.get(position).getID(), 0);
                }
            }
        }
        // The task checks below are separate ifs rather than else-ifs, so each task constant is
        // compared in turn; only the video-task branch can return early.
        if (taskAdapter == adapter) {
            if (view.getId() == R.id.tv_go) {
                if (taskList.get(position).getID() == AppConfig.TASK_SIGN) {
                    // A customer task status of 2 makes the sign button do nothing; any other
                    // status starts the sign video.
                    if (taskList.get(position).getCustomerTaskStatus() != 2) {
                        int customerTaskId = 0;
                        // The loop does not stop at the first match, so the last signable day
                        // wins: with days A, B, C where A and C can sign, C's ID is sent. If no
                        // day can sign, 0 is sent.
                        for (int i = 0; i < signDays.size(); i++) {
                            if (signDays.get(i).isCanSign()) {
                                customerTaskId = signDays.get(i).getID();
                            }
                        }
                        mPresenter.showRewardVideo(getActivity(), "YOUR_AD_SLOT_ID", "sign", AppConfig.TASK_SIGN, customerTaskId,
                                0);
                    }
                }
                // Only asks the presenter for share data; the dialog opens later through
                // showShareDialog.
                if (taskList.get(position).getID() == AppConfig.TASK_SHARE) {
                    mPresenter.getShareInfo();
                }
                if (taskList.get(position).getID() == AppConfig.TASK_INVITE_CODE) {
                    // Task status 1 claims the invite reward; any other status opens the screen
                    // for entering an invite code.
                    if (taskList.get(position).getTaskStatus() == 1) {
                        mPresenter.receiveInviteReward(AppConfig.TASK_INVITE_CODE, 0);
                    } else {
                        AppManager.getInstance().startActivity(FillInInviteCodeActivity.class);
                    }
                }
                if (taskList.get(position).getID() == AppConfig.TASK_WATCH_VIDEO ||
                        taskList.get(position).getID() == AppConfig.TASK_LIKE_VIDEO ||
                        taskList.get(position).getID() == AppConfig.TASK_COMMENT_VIDEO) {
                    // Status 2 returns here, before any later task check runs; any other status
                    // posts an event with code 4 to EventBus subscribers.
                    if (taskList.get(position).getCustomerTaskStatus() == 2) {
                        return;
                    }
                    EventBusUtils.post(new BaseEventBean<>(4));
                }
                if (taskList.get(position).getID() == AppConfig.TASK_COLLECT_BUBBLE) {
                    // Status 1 claims the bubble reward; any other status scrolls the page to the
                    // top instead of claiming anything.
                    if (taskList.get(position).getTaskStatus() == 1) {
                        mPresenter.receiveBubbleTaskReward(AppConfig.TASK_COLLECT_BUBBLE, 0);
                    } else {
                        // back to the top of the page
                        scrollView.fullScroll(View.FOCUS_UP);
                    }
                }
                if (taskList.get(position).getID() == AppConfig.TASK_WITHDRAW) {
                    // Status 1 claims the withdraw reward; any other status opens the withdrawal
                    // screen.
                    if (taskList.get(position).getTaskStatus() == 1) {
                        mPresenter.receiveWithdrawReward(AppConfig.TASK_WITHDRAW, 0);
                    } else {
                        AppManager.getInstance().startActivity(WithDrawMoneyActivity.class);
                    }
                }
                if (taskList.get(position).getID() == AppConfig.TASK_REWARD_VIDEO) {
                    if (taskList.get(position).getCustomerTaskStatus() != 2) {
                        // Both of the last two video tasks send 0 as the customer task ID;
                        // onRewardVerified passes the task and customer IDs to the matching
                        // receive call.
                        mPresenter.showRewardVideo(getActivity(), "YOUR_AD_SLOT_ID", "look-reward-video",
                                AppConfig.TASK_REWARD_VIDEO, 0, 0);
                    }
                }
                if (taskList.get(position).getID() == AppConfig.TASK_NEW_USER_REWARD) {
                    if (taskList.get(position).getCustomerTaskStatus() != 2) {
                        mPresenter.showRewardVideo(getActivity(), "YOUR_AD_SLOT_ID", "get-new-user-reward",
                                AppConfig.TASK_NEW_USER_REWARD, 0, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onBubbleClick(TextView view, int bubbleId) {
        // Only the bubble ID reaches the presenter; the tapped TextView is not used.
        mPresenter.collectBubble(bubbleId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user triggers no requests, so the page keeps whatever it last showed.
        if (!ConfigUtils.isLoggedIn(context)) {
            return;
        }
        mPresenter.getSignDayList();
        mPresenter.getBubbleList();
        mPresenter.getTaskList();
    }

}
