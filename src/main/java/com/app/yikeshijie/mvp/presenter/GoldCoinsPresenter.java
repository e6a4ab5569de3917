/*
 * Drives the gold page. Three loaders fill the sign strip, the bubbles and the task list. Every
 * claim method funnels into reward, which shows a toast with the result. Rewarded-video tasks take
 * two steps: showRewardVideo plays the ad, and the view then gets onRewardVerified with the same
 * values it passed in. All callbacks extend the inner Callback, so each request is registered with
 * addSubscription and any failure shows the server's message. Success paths check mRootView first,
 * because the view may be gone by the time the answer arrives.
 */
package com.app.yikeshijie.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.bean.BubbleListBean;
import com.app.yikeshijie.bean.GoldDoubleBean;
import com.app.yikeshijie.bean.GoldTaskListBean;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.app.yikeshijie.bean.SignDayListBean;
import com.app.yikeshijie.mvp.contract.GoldTaskView;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.util.ad.AdManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 金币页: 签到日历、金币气泡、任务列表，以及看完激励视频后领取的各项奖励。
 * Every reward reloads the sign strip and the task list, so their states follow the server.
 */
public class GoldCoinsPresenter extends BasePresenter<GoldTaskView> {

    /**
     * Passed to the RequestObserver of the claims and the share lookup, and used to build the
     * share URL; the three loaders pass no context.
     */
    private final Context context;
    private final ApiClient api = ApiClient.getInstance();

    /**
     * The view is not attached here, unlike in CommentManagementPresenter; results are dropped
     * until the caller attaches one.
     */
    public GoldCoinsPresenter(Context context) {
        this.context = context;
    }

    public void getSignDayList() {
        // body(null, 0) sends an empty parameter map.
        api.subscribe(api.getApiService().getSignDays(body(null, 0)), new RequestObserver<>(new Callback<List<SignDayListBean>>() {
            @Override
            public void onSuccess(int code, List<SignDayListBean> data, String msg) {
                // The data goes to the view as parsed, with no null check.
                if (mRootView != null) mRootView.showSignDays(data);
            }
        }));
    }

    public void getBubbleList() {
        api.subscribe(api.getApiService().getBubbles(body(null, 0)), new RequestObserver<>(new Callback<BubbleListBean>() {
            @Override
            public void onSuccess(int code, BubbleListBean data, String msg) {
                if (mRootView != null) mRootView.showBubbles(data);
            }
        }));
    }

    /** finishRefresh ends the pull-to-refresh, whatever the answer. */
    public void getTaskList() {
        // Also called by reward, so a successful claim ends any pull-to-refresh still showing.
        api.subscribe(api.getApiService().getTaskList(body(null, 0)), new RequestObserver<>(new Callback<GoldTaskListBean>() {
            @Override
            public void onSuccess(int code, GoldTaskListBean data, String msg) {
                if (mRootView == null) return;
                mRootView.showTaskList(data);
                mRootView.finishRefresh();
            }

            // Overrides Callback.onError: super shows the message first, then the refresh
            // indicator is stopped so a failed refresh does not keep spinning.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (mRootView != null) mRootView.finishRefresh();
            }
        }));
    }

    /** Plays a rewarded video; once the SDK confirms the reward, the view decides by taskType what to claim. */
    public void showRewardVideo(Activity activity, String adSlotId, final String taskType, final int taskId, final int customerTaskId, final int zero) {
        // The task values are not sent anywhere here; they are only held for the verify callback.
        AdManager.getInstance().loadRewardVideoAd(activity, adSlotId, new AdManager.RewardAdCallback() {
            @Override
            public void onError(int code, String message) {
                // A load failure shows a fixed message, not the SDK's code or message.
                if (mRootView != null) mRootView.showToast("广告加载失败，请稍后再试");
            }

            @Override
            public void onRewardVerify() {
                // No claim request is sent here; the four values go back to the view unchanged.
                if (mRootView != null) mRootView.onRewardVerified(taskType, taskId, customerTaskId, zero);
            }
        });
    }

    /** Signs today; dayId is the signable day's ID (0: the server's today). */
    public void sign(int dayId) {
        // Example: sign(0) sends {id:0}; the body key is id, not dayId.
        reward(api.getApiService().signIn(body("id", dayId)));
    }

    public void signDouble(String taskType, int taskId, int customerTaskId, int zero) {
        // Only taskId goes into the body; taskType, customerTaskId and zero travel no further.
        reward(api.getApiService().doubleCoin(body("taskId", taskId)));
    }

    public void receiveVideoReward(int taskId, int customerTaskId) {
        // Sends the same request as receiveNewUserReward, receiveBubbleTaskReward and
        // receiveWithdrawReward: finishTask with taskId. customerTaskId is not sent.
        reward(api.getApiService().finishTask(body("taskId", taskId)));
    }

    public void receiveNewUserReward(int taskId, int customerTaskId) {
        reward(api.getApiService().finishTask(body("taskId", taskId)));
    }

    public void receiveInviteReward(int taskId, int zero) {
        // The invite reward uses its own endpoint with an empty body; taskId is not sent.
        reward(api.getApiService().finishInviteTask(body(null, 0)));
    }

    public void receiveBubbleTaskReward(int taskId, int zero) {
        reward(api.getApiService().finishTask(body("taskId", taskId)));
    }

    public void receiveWithdrawReward(int taskId, int zero) {
        reward(api.getApiService().finishTask(body("taskId", taskId)));
    }

    public void collectBubble(int bubbleId) {
        // A bubble is collected by its id through pickCoin, which answers with the same
        // GoldDoubleBean as every other claim.
        reward(api.getApiService().pickCoin(body("id", bubbleId)));
    }

    /** The share task shares the most played video's page to WeChat; the share itself earns the task's gold. */
    public void getShareInfo() {
        Map<String, Object> params = new HashMap<>();
        // Uses flat page and pageSize keys, not the nested pager map of the video list, and asks
        // for a single video.
        params.put("page", 1);
        params.put("pageSize", 1);
        api.subscribe(api.getApiService().getRecommendVideos(RequestBodyUtils.create(params)), new RequestObserver<>(context, new Callback<GuessYouLkeBean>() {
            @Override
            public void onSuccess(int code, GuessYouLkeBean data, String msg) {
                if (mRootView == null) return;
                // A null or empty list shows a toast and opens no dialog.
                if (data.getList() == null || data.getList().isEmpty()) {
                    mRootView.showToast("暂无可分享的视频");
                    return;
                }
                // The first entry supplies the id, cover and title for the share URL, and its
                // title is shown again as the dialog text.
                GuessYouLkeBean.ListBean video = data.getList().get(0);
                // The action string is handed to the view unchanged.
                mRootView.showShareDialog("wx_action_share_video",
                        ConfigUtils.getShareUrl(context, video.getId(), video.getCoverImg(), video.getTitle()), video.getTitle());
            }
        }));
    }

    /**
     * Every sign, double, task, bubble and invite claim ends here, so they all share one success
     * path.
     */
    private void reward(Observable<BaseBean<GoldDoubleBean>> request) {
        api.subscribe(request, new RequestObserver<>(context, new Callback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean data, String msg) {
                if (mRootView == null) return;
                // Shows topContent when it is present; if data or its topContent is null, the
                // server's msg is shown instead.
                mRootView.showToast(data != null && data.getTopContent() != null ? data.getTopContent() : msg);
                // The two reloads are separate requests whose answers may arrive in either order;
                // the bubbles are not reloaded.
                getSignDayList();
                getTaskList();
            }
        }));
    }

    /**
     * Puts at most one key in the map: body("taskId", 7) gives {taskId:7}, and body(null, 0) gives
     * an empty map and ignores the value.
     */
    private static RequestBody body(String key, int value) {
        Map<String, Object> params = new HashMap<>();
        if (key != null) params.put(key, value);
        return RequestBodyUtils.create(params);
    }

    /** Errors are shown as the server's message. */
    private abstract class Callback<T> implements HttpCallback<T> {
        /**
         * The default error handling for every callback here; getTaskList is the only one that
         * overrides it.
         */
        @Override
        public void onError(int code, String msg) {
            if (mRootView != null) mRootView.showToast(msg);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Registers each request's Disposable with the presenter through addSubscription.
            addSubscription(d);
        }
    }
}
