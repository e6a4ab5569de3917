/*
 * Shows a two-button prompt asking the user to turn notifications on. The later button only
 * dismisses the dialog. The open button dismisses it and then starts the system settings page for
 * this package. Both buttons end in dismiss, so the single dismiss listener runs the close
 * callback after either choice.
 */
package com.app.yikeshijie.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import com.app.yikeshijie.R;

/**
 * 通知权限引导："去开启" 打开本应用的通知设置；无论怎样关闭都回调 onClose
 */
public class NotificationPermissionDialog {
    private final Activity activity;
    private final Dialog dialog;
    /**
     * Read only when the dialog is dismissed, so it can be set or replaced at any time before
     * then; while it is null, dismissal calls nothing.
     */
    private OnCloseListener onCloseListener;

    public interface OnCloseListener {
        void onClose();
    }

    public NotificationPermissionDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.ViewsDialog);
        dialog.setContentView(R.layout.dialog_two_button);
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        title.setText(R.string.views_notify_title);
        title.setVisibility(TextView.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.views_notify_content);
        TextView later = dialog.findViewById(R.id.tv_dialog_cancel);
        later.setText(R.string.views_notify_later);
        later.setOnClickListener(v -> dialog.dismiss());
        TextView open = dialog.findViewById(R.id.tv_dialog_ok);
        open.setText(R.string.views_notify_open);
        open.setOnClickListener(v -> {
            // Dismissing before openSettings means onClose runs first, and the settings screen is
            // started after it.
            dialog.dismiss();
            openSettings();
        });
        dialog.setOnDismissListener(d -> {
            if (onCloseListener != null) onCloseListener.onClose();
        });
    }

    private void openSettings() {
        Intent intent;
        // From API 26 the app's notification settings page is opened by package name. Older
        // releases have no such action, so they get the app details page for the package URI
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        // If no activity resolves the intent, startActivity throws; the exception is swallowed and
        // the dialog is already gone.
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
            // 没有设置页可打开时只关闭弹窗
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void showDialog() {
        // Skips showing while the activity is finishing or the dialog is already up, so calling
        // this again does not stack windows.
        if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
    }
}
