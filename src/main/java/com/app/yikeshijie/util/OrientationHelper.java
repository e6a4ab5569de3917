/*
 * Keeps one OrientationUtils for the whole process. Each call first releases the listener of the
 * previous instance, then builds a new one for the given activity and player. Only the most
 * recently requested video page keeps a listening instance, and synchronized stops the release and
 * replace steps of two calls from interleaving.
 */
package com.app.yikeshijie.util;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * gsyvideo 视频播放旋转帮助类
 */

public class OrientationHelper {

    private static OrientationHelper instance;

    private OrientationUtils orientationUtils = null;

    public synchronized static OrientationUtils getOrientationUtils(Activity activity,
                                                                    GSYBaseVideoPlayer videoPlayer) {
        if (instance == null) {
            instance = new OrientationHelper();
        }
        if (instance.orientationUtils != null) {
            instance.orientationUtils.releaseListener();
        }
        instance.orientationUtils = new OrientationUtils(activity, videoPlayer);
        return instance.orientationUtils;
    }

}
