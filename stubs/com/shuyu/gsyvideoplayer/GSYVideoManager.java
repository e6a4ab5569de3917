// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager), not on Maven Central: tracks the one
// player that plays and the one in window fullscreen; no media engine.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer current;
    private GSYBaseVideoPlayer fullscreen;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
    }

    /** Called by a player that starts: the one that played before stops (one video at a time). */
    public void setCurrent(GSYBaseVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public void clearCurrent(GSYBaseVideoPlayer player) {
        if (current == player) current = null;
    }

    public void setFullscreen(GSYBaseVideoPlayer player) {
        fullscreen = player;
    }

    /** Leaves window fullscreen if a player of this context's activity is in it; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = INSTANCE.fullscreen;
        if (player == null || CommonUtil.scanForActivity(player.getContext()) != CommonUtil.scanForActivity(context)) {
            return false;
        }
        player.clearFullscreenLayout();
        return true;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume(true);
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
    }
}
