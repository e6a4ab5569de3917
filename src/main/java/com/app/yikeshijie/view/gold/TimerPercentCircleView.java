/*
 * Displays a circular progress view that advances once a second. Every 32 ticks it asks the server
 * for a video reward for the current `videoId`. Ticks form a chain: each `0x1001` message updates
 * `elapsedSeconds` and the progress, then posts the next one a second later. `startTimer`,
 * `pauseTimer` and `releaseTimer` start, cut and end that chain. Tapping the view either finishes
 * the current activity and posts an event, or opens the WeChat login screen, depending on login
 * state.
 */
package com.app.yikeshijie.view.gold;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.GoldDoubleBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.view.PercentCircleView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class TimerPercentCircleView extends FrameLayout {
    /**
     * Counts 1 to 31 as progress, then resets to 0 on the 32nd tick, so the progress view only
     * ever receives 0–31.
     */
    private int elapsedSeconds = 0; // 已经过去的秒数
    private Handler timerHandler;
    Context context;
    private PercentCircleView progressView;

    private int videoId;
    private CompositeDisposable disposables;

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AccountItem);
        typedArray.recycle();
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_timer_percent_circle_view, this, true);
        progressView = view.findViewById(R.id.percentCircleView);

        // With no looper argument, the `Handler` is bound to the looper of the thread that builds
        // the view, so ticks and progress updates run on that thread.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x1001) {
                    // 计时器更新，每秒更新一次
                    elapsedSeconds++;
                    // Example: on the tick that would reach 32, the counter resets and a request
                    // is sent, then the progress is set to 0, so the ring restarts on the same
                    // tick.
                    if (elapsedSeconds == 32) {
                        elapsedSeconds = 0;
                        requestVideoDoubleGold(videoId);
                    }
                    // releaseTimer() nulls timerHandler. This check stops the chain after the tick that
                    // was already queued.
                    if (timerHandler != null && timerHandler != null) {
                        progressView.setProgress(elapsedSeconds);
                        // 继续计时
                        timerHandler.sendEmptyMessageDelayed(0x1001, 1000);
                    }
                }
            }
        };

        disposables = new CompositeDisposable();

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, the view closes the current activity and posts an empty value on
                // event key "7". When logged out, it starts `LoginInWxActivity` instead.
                if (ConfigUtils.isLoggedIn(context)) {
                    AppManager.getInstance().finishCurrentActivity();
                    EventBusHelper.getInstance().with("7").setValue("");
                } else {
                    AppManager.getInstance().startActivity(LoginInWxActivity.class);
                }
            }
        });
    }

    private void requestVideoDoubleGold(int videoId) {
        // When logged out, no request is sent, but the tick handler has already reset the counter,
        // so the cycle still restarts.
        if (!ConfigUtils.isLoggedIn(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Sends whichever id setVideoId stored last, so set it before startTimer().
        params.put("video_id", videoId);

        RequestBody requestBody = RequestBodyUtils.create(params);
        Observable<BaseBean<GoldDoubleBean>> observable = ApiClient.getInstance().getApiService().playVideoReward( requestBody);
        ApiClient.getInstance().subscribe(observable, new RequestObserver<>(new HttpCallback<GoldDoubleBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Each request's subscription is kept in disposables, which releaseTimer() acts on.
                disposables.add(d);
            }

            // The response body and any error are not used; the request is sent only for its
            // effect on the server.
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));
    }

    /**
     * Call this when the view is done. The tick chain ends at its next tick, and the subscriptions
     * are passed to disposables.dispose().
     */
    public void releaseTimer() {
        timerHandler =null;
        if (disposables == null) {
            return;
        }
        disposables.dispose();
    }

    /**
     * A view marked `GONE` never starts ticking. `sendEmptyMessage` delivers the first tick
     * without delay, so the count rises right away.
     */
    public void startTimer() {
        if (getVisibility() == GONE) {
            return;
        }
        // Clearing pending ticks first keeps repeated startTimer() calls from running two chains that
        // would tick twice a second.
        timerHandler.removeMessages(0x1001);
        timerHandler.sendEmptyMessage(0x1001);
    }

    public void pauseTimer() {
        if (getVisibility() == GONE) {
            return;
        }
        // Only the pending tick is dropped; `elapsedSeconds` is kept, so the next `startTimer`
        // resumes from the same count.
        timerHandler.removeMessages(0x1001);
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public TimerPercentCircleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TimerPercentCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    public TimerPercentCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }


}
