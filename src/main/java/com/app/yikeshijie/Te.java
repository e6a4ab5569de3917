/*
 * Shows a single video in a player bound from the layout. initData hands a cover, a stream address
 * and a name to playVideo, which configures the player with a thumbnail, callbacks and a
 * fullscreen button. Rotation handling through OrientationUtils stays off until the stream reports
 * prepared. isPlay and isPause, updated by the player callback and by the pause and resume
 * lifecycle, decide whether a configuration change is passed on to the player. A back press first
 * leaves window fullscreen before it closes the activity, and onDestroy releases the player and
 * the orientation listener.
 */
package com.app.yikeshijie;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.view.video.MyListVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class Te extends MBaseActivity {

    private OrientationUtils orientationUtils;
    @BindView(R.id.detail_player)
    MyListVideo detailPlayer;
    /**
     * Set only in the onPrepared callback. It gates rotation handling and the player release in onDestroy.
     */
    private boolean isPlay;
    private boolean isPause;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_player_detail;
    }

    @Override
    public void initView() {

    }

    /**
     * orientationUtils is created anew on each call and tied to detailPlayer, so the view binding
     * must already have run.
     */
    private void playVideo(String cover, String url, String name) {

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is loaded into a fresh ImageView that the builder then sets as the player
        // thumbnail.
        ImageLoader.getInstance().display(this, cover, imageView);

        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始不可旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("测试视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returns the screen to portrait when the player leaves fullscreen.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }
                }).setLockClickListener(new LockClickListener() {
            // While the lock is on, rotation is disabled, so a locked fullscreen keeps its
            // orientation.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        //设置旋转
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(Te.this, true, true);
            }
        });
    }

    @Override
    public void initData() {
        playVideo("", "http://v4.qutoutiao.net/toutiao_video_zdgq_online_self/a5fdb1fb9dbe5aa6ae2b1d62f215ca29/hd.mp4", "");
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // backFromWindowFull returns true when it closed a window fullscreen, and the press is
        // then consumed so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // The two true flags hide the action bar and status bar, matching the
            // startWindowFullscreen call; before preparation or while paused, a rotation is not
            // forwarded.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }


    @Override
    protected void onDestroy() {
        if (isPlay) {
            // The current player is released only once playback has been prepared, as recorded by
            // isPlay.
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        // isPause is set after the superclass call and cleared in onResume, so a rotation while
        // paused never reaches the player.
        isPause = true;
    }

    @Override
    public void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }
}
