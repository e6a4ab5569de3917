/*
 * Shows toasts through one shared Toast. The first call creates it with the given context, and
 * later calls reuse it by changing its text and duration. A new message therefore replaces the one
 * on screen instead of queueing behind it.
 */
package com.app.yikeshijie.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 的工具类
 */
public class ToastUtils {
    /**
     * Holds the toast built from the first caller's context; the context arguments of later calls
     * are ignored.
     */
    static Toast toast;

    public static void show(Context context, CharSequence text) {
        showWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 设置Toast  显示时长
     *
     * @param context  上下文Context
     * @param text     要显示的文本
     * @param duration Toast显示时长
     */
    public static void showWithDuration(Context context, CharSequence text, int duration) {
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(duration);
            toast.show();
        } else {
            toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }

    public static void showWithAppContext(CharSequence text) {
        showWithDuration(ContextUtils.getContext(), text, Toast.LENGTH_SHORT);
    }

}
