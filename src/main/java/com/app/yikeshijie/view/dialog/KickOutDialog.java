package com.app.yikeshijie.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;

/**
 * 异地登录提示：显示原因，"重新登录" 关闭弹窗并打开登录页
 */
public class KickOutDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final TextView contentView;

    public KickOutDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.ViewsDialog);
        dialog.setContentView(R.layout.dialog_two_button);
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        title.setText(R.string.views_kick_out_title);
        title.setVisibility(TextView.VISIBLE);
        contentView = dialog.findViewById(R.id.tv_dialog_message);
        dialog.findViewById(R.id.tv_dialog_cancel).setVisibility(TextView.GONE);
        TextView ok = dialog.findViewById(R.id.tv_dialog_ok);
        ok.setText(R.string.views_kick_out_login);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, LoginInWxActivity.class));
        });
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * false：返回键和点外部都不能关闭
     */
    public void setDismissible(boolean dismissible) {
        dialog.setCancelable(dismissible);
        dialog.setCanceledOnTouchOutside(dismissible);
    }

    public void showDialog() {
        if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
    }
}
