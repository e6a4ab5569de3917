/*
 * Upload callbacks for publishing: progress keyed by video id and title, then either success with
 * the video's details or failure.
 */
package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;

public interface PublishVideoView extends IBaseView {

    /** 上传成功 */
    void onUploadSuccess(String title, String videoId, int duration, String s, int categoryId, String category, long size);

    /** 进度 */
    void onUploadProgress(String videoId, String title, long progress);

    /** 上传失败 */
    void onUploadFailed();
}
