/*
 * Wraps Glide behind one shared instance with three fixed option sets: plain with a light grey
 * placeholder, centre-cropped for covers, and circle-cropped for round images. Every public method
 * picks an option set and hands off to into. into drops the load when the context or view is null,
 * or when the context is a destroyed Activity. Several public methods behave identically and
 * differ only in name: the four plain loaders, and the three round ones.
 */
package com.app.yikeshijie.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide): 普通图, 封面/缩略图 (居中裁剪), 头像/图标 (圆形)
 */
public class ImageLoader {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * The option sets are shared static objects and must not be changed by callers, which is why
     * loadThumbnail clones COVER before adjusting it.
     */
    private static final RequestOptions PLAIN = new RequestOptions().placeholder(new ColorDrawable(0xFFEEEEEE));
    private static final RequestOptions COVER = new RequestOptions().centerCrop().placeholder(new ColorDrawable(0xFFEEEEEE));
    private static final RequestOptions ROUND = new RequestOptions().circleCrop().placeholder(new ColorDrawable(0xFFDDDDDD));

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView view) {
        into(context, url, view, PLAIN);
    }

    public void load(Context context, String url, ImageView view) {
        into(context, url, view, PLAIN);
    }

    public void display(Context context, String url, ImageView view) {
        into(context, url, view, PLAIN);
    }

    public void displayImage(Context context, String url, ImageView view) {
        into(context, url, view, PLAIN);
    }

    public void loadCover(Context context, String url, ImageView view) {
        into(context, url, view, COVER);
    }

    public void loadThumbnail(Context context, String url, ImageView view) {
        // RequestOptions setters change the object they are called on, so the clone keeps COVER
        // itself at full size. sizeMultiplier 0.5 loads at half the target size; for example, a
        // 300x200 view gets a 150x100 image.
        into(context, url, view, COVER.clone().sizeMultiplier(0.5f));
    }

    public void loadAvatar(Context context, String url, ImageView view) {
        into(context, url, view, ROUND);
    }

    public void loadIcon(Context context, String url, ImageView view) {
        into(context, url, view, ROUND);
    }

    public void displayAvatar(Context context, String url, ImageView view) {
        into(context, url, view, ROUND);
    }

    /** A screen already destroyed is skipped: Glide refuses loads for it. */
    private void into(Context context, String url, ImageView view, RequestOptions options) {
        // A context that is not an Activity, such as the application context, skips the destroyed
        // check and always loads.
        if (context == null || view == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(view);
    }
}
