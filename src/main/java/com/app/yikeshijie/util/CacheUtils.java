/*
 * Empties the app's internal and external cache directories recursively, keeping the two
 * directories themselves.
 */
package com.app.yikeshijie.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理: 内部与外部 cache 目录 (含图片缓存) 的内容
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Contents go first, since File.delete fails on a non-empty directory; a plain file
            // lists as null and returns at once.
            deleteChildren(file);
            file.delete();
        }
    }
}
