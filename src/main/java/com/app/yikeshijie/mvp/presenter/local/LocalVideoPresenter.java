/*
 * Lists the device's video files and uploads a chosen video with its cover. loadLocalVideos asks
 * for the media permission that fits the API level, then queries MediaStore on an io thread. It
 * builds a Material with a thumbnail for each existing file and delivers the list on the main
 * thread; a denial gives a toast and an empty list. uploadVideo first fetches an upload address
 * from the server, then passes the video, the cover and that address to the caller's
 * VODSVideoUploadClient. It reports the returned video id and image URL, with the duration, to the
 * view. Each callback that touches the view checks mRootView for null first.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.bean.LocalVideoStsBean;
import com.app.yikeshijie.bean.Material;
import com.app.yikeshijie.mvp.contract.MaterialView;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地视频: the device's videos from MediaStore (after the storage permission), and the upload of the chosen one with
 * its cover through the VOD client, with the upload address from /base/sts.
 */
public class LocalVideoPresenter extends BasePresenter<MaterialView> {

    /**
     * The view cast to FragmentActivity, which throws ClassCastException if the MaterialView
     * passed in is not one; used for RxPermissions and the ContentResolver.
     */
    private final FragmentActivity activity;

    public LocalVideoPresenter(MaterialView view) {
        activity = (FragmentActivity) view;
        attachView(view);
    }

    public void loadLocalVideos() {
        // From API 33, storage access is split into per-media permissions, so READ_MEDIA_VIDEO is
        // requested there and READ_EXTERNAL_STORAGE below it.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        addSubscription(new RxPermissions(activity).request(permission)
                .doOnNext(granted -> {
                    // Runs before the hop to the io scheduler, so the denial toast comes before
                    // the empty list is delivered.
                    if (!granted && mRootView != null) mRootView.showToast("需要存储权限才能选择本地视频");
                })
                .observeOn(Schedulers.io())
                .map(granted -> granted ? queryVideos() : new ArrayList<Material>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Runs on the main thread; a denied permission still reaches here, with an
                    // empty list.
                    if (mRootView != null) mRootView.showMaterials(list);
                }, e -> {
                    // Errors thrown while querying end here on the main thread, with the loader
                    // hidden and a fixed message.
                    if (mRootView == null) return;
                    mRootView.hideLoading();
                    mRootView.showToast("读取本地视频失败，请检查存储权限");
                }));
    }

    /** Newest first; a video whose frame cannot be decoded gets a grey cover. */
    private List<Material> queryVideos() {
        List<Material> list = new ArrayList<>();
        // The column order fixes the cursor indexes used below: 0 path, 1 title, 2 duration, 3
        // date modified.
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED};
        // A new formatter per query, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // try-with-resources closes the cursor; if query returns null, the loop guard stops at
        // once and Java skips the close.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose DATA path is null or is not a regular file are skipped, so each
                // Material points to an existing file.
                if (path == null || !new File(path).isFile()) continue;
                // DATE_MODIFIED is in seconds, hence the multiply by 1000 for Date: 1700000000
                // becomes 1700000000000 ms. A cover is decoded for every row on this io thread.
                list.add(new Material(path, cover(path), cursor.getString(1), cursor.getLong(2),
                        format.format(new Date(cursor.getLong(3) * 1000))));
            }
        }
        return list;
    }

    private static Bitmap cover(String path) {
        Bitmap bitmap = null;
        try {
            // MINI_KIND asks for a reduced-size frame; a RuntimeException from the decoder is
            // swallowed and treated like a null result.
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        } catch (RuntimeException ignored) {
        }
        if (bitmap == null) {
            // Fallback cover: 160x90 in RGB_565 (2 bytes per pixel), filled dark grey.
            bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.DKGRAY);
        }
        return bitmap;
    }

    /** videoTime in ms goes on to the publish form with the ids the upload answers. */
    public void uploadVideo(final VODSVideoUploadClient client, final String videoPath, final String coverPath, final long videoTime) {
        // Uses the shared ApiClient instance, not a per-presenter one.
        ApiClient api = ApiClient.getInstance();
        api.subscribe(api.getApiService().getSts(RequestBodyUtils.create(new HashMap<>())), new RequestObserver<>(new HttpCallback<LocalVideoStsBean>() {
            @Override
            public void onSuccess(int code, LocalVideoStsBean data, String msg) {
                // Builds the session from the two local paths and the server's upload URL; nothing
                // is uploaded unless the address request succeeds.
                VodSessionCreateInfo info = new VodSessionCreateInfo.Builder().setVideoPath(videoPath).setImagePath(coverPath)
                        .setUploadUrl(data.getUploadUrl()).build();
                client.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
                    @Override
                    public void onUploadSucceed(String videoId, String imageUrl) {
                        if (mRootView == null) return;
                        mRootView.hideLoading();
                        // videoTime is passed through unchanged from the caller.
                        mRootView.onVideoUploaded(videoId, imageUrl, videoTime);
                    }

                    @Override
                    public void onUploadFailed(String code, String message) {
                        // Reuses this callback's onError with code -1 and a fixed message, so an
                        // upload failure and an address failure look the same to the view; the
                        // SDK's code and message are dropped.
                        onError(-1, "上传失败，请重试");
                    }

                    @Override
                    public void onUploadProgress(long uploadedSize, long totalSize) {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Only the address request is tracked as a Disposable; the VOD upload is not.
                addSubscription(d);
            }
        }));
    }
}
