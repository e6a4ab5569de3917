/*
 * RecyclerView holder for one video row. The constructor finds the row views and creates one
 * option builder and one OrientationUtils per holder; bind reconfigures the player for each item.
 * Inline playback is muted and full screen is unmuted. The full-screen button rotates through
 * orientationUtils and then opens a window full screen.
 */
package com.app.yikeshijie.view.video;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.OrientationHelper;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class VideoListViewHolder extends VideoViewHolder {

    protected Activity activity = null;
    MyListVideo videoPlayer;
    public TextView shareText;
    public TextView playCountText;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView titleText;
    public TextView labelText;
    public RelativeLayout bottomLayout;

    OrientationUtils orientationUtils;
    com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder optionBuilder;


    public VideoListViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        //先找到view
        videoPlayer = itemView.findViewById(R.id.c_video_player);
        //找到imageview
        avatarImage = itemView.findViewById(R.id.item_image);
        titleText = itemView.findViewById(R.id.video_title_tv);
        nameText = itemView.findViewById(R.id.title);
        labelText = itemView.findViewById(R.id.publish_time_tv);
        playCountText = itemView.findViewById(R.id.video_status_tv);
        shareText = itemView.findViewById(R.id.video_duration_tv);
        bottomLayout = itemView.findViewById(R.id.bottom_layout);

        optionBuilder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        // Ties rotation handling to this activity and this row's player for the holder's lifetime.
        orientationUtils = OrientationHelper.getOrientationUtils(activity, videoPlayer);
    }


    private void startFullscreen(StandardGSYVideoPlayer currentPlayer) {
        currentPlayer.startWindowFullscreen(activity, true, true);
    }



    /**
     * Reuses the same builder on each call; build() then applies the new item's settings to
     * videoPlayer.
     */
    public void bind(final int position, CommonVideoListBean.ListBean listBean) {
        Map<String, String> header = new HashMap<>();
        // Passed to the player as request headers through setMapHeadData.
        header.put("ee", "33");
        // Resets UI left over from the item this recycled holder showed before.
        videoPlayer.initUIState();

        //加载图片
        ImageLoader.getInstance().display(activity, listBean.getCoverImg(),videoPlayer.coverImage);

        // The play tag and setPlayPosition(position) identify which row is playing, and the
        // callbacks below switch mute as the row enters and leaves full screen.
        optionBuilder.setIsTouchWiget(false)
                .setUrl(listBean.getUrl())
                .setVideoTitle(listBean.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("RecyclerView2List")
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setRotateViewAuto(false)
                .setShowPauseCover(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen mutes again and turns back to portrait.
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        if (orientationUtils != null){
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mutes only when prepared inline; a player prepared in full screen keeps
                        // its sound.
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        }

                        orientationUtils.setEnable(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        // Sets the full-screen player's title from the first callback argument.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking the screen disables orientation changes; unlocking enables them.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        // The list row hides the player's own title and back button.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //单独处理全屏按钮的点击事件
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates through orientationUtils, then opens window full screen with both hide
                // flags set.
                orientationUtils.resolveByClick();
                startFullscreen(videoPlayer);
            }
        });
    }

}
