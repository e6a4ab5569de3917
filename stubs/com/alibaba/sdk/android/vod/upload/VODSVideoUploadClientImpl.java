// Stand-in for the Alibaba VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), not on Maven Central:
// sends the cover (named .jpg if it has no image extension), then the video, over HTTP and reports the video id
// and the cover url the server answers.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    /**
     * This stub ignores the context, unlike the real SDK client, which uses it.
     */
    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        client = new OkHttpClient.Builder().writeTimeout(5, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES).build();
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        if (client == null) {
            fail(callback, "NotInit", "init() was not called");
            return;
        }
        final File video = info.getVideoPath() == null ? null : new File(info.getVideoPath());
        final File image = info.getImagePath() == null ? null : new File(info.getImagePath());
        if (video == null || !video.isFile() || image == null || !image.isFile()) {
            fail(callback, "FileNotExist", "video or cover file not found");
            return;
        }
        String url = info.getUploadUrl();
        if (url == null || url.isEmpty()) {
            String server = System.getProperty("app.server", "http://127.0.0.1:8089/");
            url = (server.endsWith("/") ? server : server + "/") + "vod/upload";
        }
        final HttpUrl endpoint = HttpUrl.parse(url);
        if (endpoint == null) {
            fail(callback, "InvalidArgument", "bad upload url " + url);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                long total = image.length() + video.length();
                try {
                    // For example, a cover named "cover.tmp" is sent as "cover.tmp.jpg", while
                    // "a.PNG" keeps its name.
                    String imageName = image.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)$") ? image.getName() : image.getName() + ".jpg";
                    String imageUrl = send(endpoint, image, imageName).getString("url");
                    progress(callback, image.length(), total);
                    final String videoId = send(endpoint, video, video.getName()).getString("videoId");
                    progress(callback, total, total);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadSucceed(videoId, imageUrl);
                        }
                    });
                } catch (IOException | JSONException e) {
                    fail(callback, "UploadFailed", e.getMessage());
                }
            }
        }, "vod-upload").start();
    }

    private JSONObject send(HttpUrl endpoint, File file, String name) throws IOException, JSONException {
        HttpUrl url = endpoint.newBuilder().addQueryParameter("name", name).build();
        RequestBody body = RequestBody.create(MediaType.get("application/octet-stream"), file);
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
            return new JSONObject(response.body().string());
        }
    }

    private void progress(final VODSVideoUploadCallback callback, final long done, final long total) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadProgress(done, total);
            }
        });
    }

    private void fail(final VODSVideoUploadCallback callback, final String code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(code, message);
            }
        });
    }
}
