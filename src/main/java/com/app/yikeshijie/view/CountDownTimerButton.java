/*
 * Drives a code-request button from a CountDownTimer: each tick keeps it disabled and shows whole
 * seconds left, and the finish re-enables it with a retry label.
 */
package com.app.yikeshijie.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.app.yikeshijie.R;

/**
 * 获取验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复可点
 */
public class CountDownTimerButton extends CountDownTimer {
    private final TextView button;
    private final Activity activity;

    public CountDownTimerButton(long millisInFuture, long countDownInterval, TextView button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            // Once the activity is finishing, ticking stops so a closing screen's button is not
            // updated; after cancel, onFinish never runs.
            cancel();
            return;
        }
        button.setEnabled(false);
        // Rounds up, so 59,001 ms shows 60 and the label never reads 0 before onFinish.
        button.setText(activity.getString(R.string.views_count_down, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.views_get_code_again);
    }
}
