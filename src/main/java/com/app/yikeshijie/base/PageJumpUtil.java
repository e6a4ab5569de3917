package com.app.yikeshijie.base;

import android.os.Bundle;

import com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivity;
import com.app.yikeshijie.util.AppManager;

/**
 * 页面跳转, 方法以目标页面命名
 */
public class PageJumpUtil {

    /** Opens the detail screen; it reads int "id" from the Bundle under "VideoDetailActivity". */
    public static void VideoDetailActivity(int videoId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", videoId);
        AppManager.getInstance().startActivity(VideoDetailActivity.class, bundle, "VideoDetailActivity");
    }
}
