/*
 * Drops partial seconds and treats negative durations as zero before splitting into hours, minutes
 * and seconds.
 */
package com.app.yikeshijie.util;

import java.util.Locale;

/**
 * 时长格式化: 毫秒 -> "mm:ss", 一小时以上 "h:mm:ss"
 */
public class TimeUtils {

    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        // Example: 3,725,000 ms is 3725 s, so h 1, m 2, s 5, giving 1:02:05.
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
