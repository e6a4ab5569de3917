/*
 * Immutable record of one video file found on the device. It holds its path, a bitmap, a title,
 * its duration in milliseconds and its change time as text, all fixed at construction.
 */
package com.app.yikeshijie.bean;

import android.graphics.Bitmap;

/** A video file on the device (time = duration in ms). */
public class Material {
    private final String filePath, title, fileChangeTime;
    /**
     * Kept as given; this class neither creates nor recycles it.
     */
    private final Bitmap bitmap;
    private final long time;

    public Material(String filePath, Bitmap bitmap, String title, long time, String fileChangeTime) {
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.title = title;
        this.time = time;
        this.fileChangeTime = fileChangeTime;
    }

    public String getFilePath() { return filePath; }
    public Bitmap getBitmap() { return bitmap; }
    public String getTitle() { return title; }
    public long getTime() { return time; }
    /**
     * Kept as text exactly as the caller formatted it.
     */
    public String getFileChangeTime() { return fileChangeTime; }
}
