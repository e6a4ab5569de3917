package com.app.yikeshijie.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 图片文件: 相机输出 Uri, 保存 Bitmap, 网络图片转 Bitmap
 */
public class BitmapUtils {
    /** Path of the file behind the last createImageUri; read right after calling it. */
    public static String imagePath;
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    /** A new empty jpg in the app's pictures dir, shared through the FileProvider for the camera to write. */
    public static Uri createImageUri(Activity activity) {
        File file = new File(picturesDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        imagePath = file.getAbsolutePath();
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /** Saves bitmap as a jpg named fileName in the pictures dir and returns that dir, ending in "/". */
    public static String getSaveDir(Bitmap bitmap, String fileName, Context context) {
        File dir = picturesDir(context);
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w("BitmapUtils", "save failed", e);
        }
        return dir.getAbsolutePath() + "/";
    }

    /** Downloads url off the calling thread (the UI thread may call this) and waits up to 5 s; null on failure. */
    public static Bitmap toBitmap(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        try {
            return LOADER.submit(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    private static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        return dir;
    }
}
