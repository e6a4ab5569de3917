// Stand-in for the Alibaba VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), not on Maven Central:
// upload results, delivered on the main looper.
package com.alibaba.sdk.android.vod.upload;

public interface VODSVideoUploadCallback {
    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);
}
