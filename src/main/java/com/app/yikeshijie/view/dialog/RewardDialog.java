/*
 * Drives a coin-reward prompt. showTip stores the reward kind, ids and two ad slot names in
 * fields, then shows the dialog. The action button plays a rewarded video through AdManager,
 * falling back from the first slot to the second on error. Reward verification calls claim, which
 * picks a server request from the stored type. finish toasts the result, reports onRewardDone and
 * dismisses. Each showTip overwrites the fields, so one instance can be reused, but showTip must
 * run before the button is pressed.
 */
package com.app.yikeshijie.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.yikeshijie.R;
import com.app.yikeshijie.api.ApiService;
import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.GoldDoubleBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.util.ad.AdManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 金币奖励弹窗：展示奖励说明，点按钮先看激励视频（两个广告位依次尝试），奖励验证后按类型领取金币
 */
public class RewardDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView actionView;
    private final TextView extraView;
    private OnRewardListener listener;
    /**
     * Set by showTip and read later by claim once the ad is rewarded, so it decides which request
     * is sent for the current round.
     */
    private String type;
    private int taskId;
    private int signId;
    /**
     * An empty slot name means no ad there; with both slots empty, playAd skips the video and
     * claims directly.
     */
    private String adSlot1;
    private String adSlot2;

    public interface OnRewardListener {
        /** 奖励已领取 */
        default void onRewardDone() {
        }

        /** 弹窗关闭（任何方式） */
        default void onDismiss() {
        }
    }

    public RewardDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.ViewsDialog);
        dialog.setContentView(R.layout.dialog_reward);
        // Only the close view or the back key can end the dialog, not a stray outside tap while an
        // ad is loading.
        dialog.setCanceledOnTouchOutside(false);
        titleView = dialog.findViewById(R.id.tv_reward_title);
        subtitleView = dialog.findViewById(R.id.tv_reward_subtitle);
        actionView = dialog.findViewById(R.id.tv_reward_action);
        extraView = dialog.findViewById(R.id.tv_reward_extra);
        dialog.findViewById(R.id.tv_reward_close).setOnClickListener(v -> dialog.dismiss());
        actionView.setOnClickListener(v -> {
            // Disabled at once so repeated taps cannot start several ads or claims. It becomes
            // enabled again only after both ad attempts fail, or on the next showTip.
            actionView.setEnabled(false);
            playAd(adSlot1, true);
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onDismiss();
        });
    }

    public void setOnRewardListener(OnRewardListener listener) {
        this.listener = listener;
    }

    /**
     * type: "userSign" 签到（signId），"videoDetail" 看视频奖励，"share_video"/"double" 金币翻倍（taskId），其他按 taskId 完成任务；
     * 两个广告位都为空时不看视频直接领取
     */
    public void showTip(String type, int taskId, int signId, int coin, String title, String subtitle,
                        String buttonText, String extra, String adSlot1, String adSlot2) {
        this.type = type;
        this.taskId = taskId;
        this.signId = signId;
        this.adSlot1 = adSlot1;
        this.adSlot2 = adSlot2;
        titleView.setText(title);
        subtitleView.setText(subtitle);
        actionView.setText(buttonText);
        // Re-enables a button that an earlier round left disabled.
        actionView.setEnabled(true);
        extraView.setText(extra);
        extraView.setVisibility(TextUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
        if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
    }

    /**
     * 视频已看完时的领取弹窗（不再播广告）
     */
    public void showVideoReward(int taskId, int taskType, int coin, String type, String title, String subtitle) {
        // All slots are passed empty, so pressing the claim button skips the ad in playAd and goes
        // straight to claim.
        showTip(type, taskId, 0, coin, title, subtitle, activity.getString(R.string.views_reward_claim), "", "", "");
    }

    private void playAd(String slot, boolean first) {
        // Checked on every call, including the fallback. For example, with adSlot1 "" and adSlot2
        // "b", the first load is still attempted with the empty name, and only its error leads to
        // "b".
        if (TextUtils.isEmpty(adSlot1) && TextUtils.isEmpty(adSlot2)) {
            claim();
            return;
        }
        AdManager.getInstance().loadRewardVideoAd(activity, slot, new AdManager.RewardAdCallback() {
            @Override
            public void onError(int code, String message) {
                // The callback's thread is not assumed, so the fallback, toast and button state
                // are posted to the UI thread.
                activity.runOnUiThread(() -> {
                    // first is true only for the adSlot1 attempt, so at most two loads are made. A
                    // failure with adSlot2 ends in a toast and a re-enabled button.
                    if (first && !TextUtils.isEmpty(adSlot2)) {
                        playAd(adSlot2, false);
                    } else {
                        Toast.makeText(activity, R.string.views_reward_ad_failed, Toast.LENGTH_SHORT).show();
                        actionView.setEnabled(true);
                    }
                });
            }

            @Override
            public void onRewardVerify() {
                activity.runOnUiThread(() -> claim());
            }
        });
    }

    private void claim() {
        Map<String, Object> params = new HashMap<>();
        ApiService api = ApiClient.getInstance().getApiService();
        Observable<BaseBean<GoldDoubleBean>> call;
        // Branch order matters. userSign sends id=signId. videoDetail sends an empty body.
        // share_video or double sends taskId to doubleCoin. Any other type with taskId above 0
        // finishes that task. Otherwise nothing is sent and the reward is reported done, for
        // example type "task" with taskId 0. Calling equals on the constant keeps a null type out
        // of the first three branches.
        if ("userSign".equals(type)) {
            params.put("id", signId);
            call = api.signIn(RequestBodyUtils.create(params));
        } else if ("videoDetail".equals(type)) {
            call = api.playVideoReward(RequestBodyUtils.create(params));
        } else if ("share_video".equals(type) || "double".equals(type)) {
            params.put("taskId", taskId);
            call = api.doubleCoin(RequestBodyUtils.create(params));
        } else if (taskId > 0) {
            params.put("taskId", taskId);
            call = api.finishTask(RequestBodyUtils.create(params));
        } else {
            finish(activity.getString(R.string.views_reward_done));
            return;
        }
        // All four requests answer with GoldDoubleBean, so one callback handles them.
        ApiClient.getInstance().subscribe(call, new RequestObserver<>(activity, new HttpCallback<GoldDoubleBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(int code, GoldDoubleBean data, String msg) {
                // A non-empty top content from the server is shown; otherwise the local done text
                // is used.
                finish(data != null && !TextUtils.isEmpty(data.getTopContent()) ? data.getTopContent()
                        : activity.getString(R.string.views_reward_done));
            }

            @Override
            public void onError(int code, String msg) {
                // On error the server message is shown and the dialog closes without onRewardDone,
                // though onDismiss still fires.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }));
    }

    /**
     * onRewardDone is called before dismiss, so a listener always hears onRewardDone and then
     * onDismiss.
     */
    private void finish(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        if (listener != null) listener.onRewardDone();
        dialog.dismiss();
    }
}
