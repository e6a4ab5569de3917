/*
 * Converts between dp and px with the display density and reports the screen's pixel size; init
 * only forwards the context to ContextUtils.
 */
package com.app.yikeshijie.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class DensityUtils {

    /** Called once from the Application; also keeps the app context for ContextUtils. */
    public static void init(Context context) {
        ContextUtils.init(context);
    }

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which Math.round makes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float px) {
        // Also rounded: 27 px at density 2.75 is 9.82, reported as 10.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
