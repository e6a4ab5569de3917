/*
 * Shows one video's detail page: initData reads a video id from the launching intent and asks the
 * presenter to load it, and the presenter answers through the view callbacks that fill the header,
 * the player and three lists. showVideoDetail stores the loaded detail in videoDetail, and most
 * click handlers read that field, so they rely on a detail having arrived first. initPlayer builds
 * the player each time a detail arrives, and its playback callbacks start and pause the timer
 * circle and switch the orientation helper on and off. Like, follow, comment and share taps go to
 * the presenter, and onLikeToggled and onFollowToggled then update the screen locally instead of
 * reloading. The lifecycle methods pause, resume and release the player, the timer and the
 * orientation helper.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.app.yikeshijie.bean.VideoDetailBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.mvp.contract.VideoDetailView;
import com.app.yikeshijie.mvp.presenter.local.VideoDetailPresenter;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.adapter.EpisodeAdapter;
import com.app.yikeshijie.adapter.GuessYouLikeAdapter;
import com.app.yikeshijie.adapter.VideoRecommendAdapter;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.LogUtils;
import com.app.yikeshijie.view.CommentDetailView;
import com.app.yikeshijie.view.dialog.RewardDialog;
import com.app.yikeshijie.view.gold.TimerPercentCircleView;
import com.app.yikeshijie.view.photo.CommentPopup;
import com.app.yikeshijie.view.photo.SharePopup;
import com.app.yikeshijie.view.video.MyDetailVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.List;

/**
 * Acts as the page's view contract, as one item-click listener shared by the episode, guess-like
 * and related-video adapters, as the send listener of the comment box, and as the listener for the
 * player's share and collect icons.
 */
public class VideoDetailActivity extends MBaseActivity<VideoDetailPresenter> implements VideoDetailView,
        BaseQuickAdapter.OnItemClickListener, CommentDetailView.OnSendClickListener,
        MyDetailVideoView.ThreeIconClickListener {
    @BindView(R.id.detailPlayer)
    MyDetailVideoView detailPlayer;
    @BindView(R.id.guessLayout)
    LinearLayout ll_gu;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.bottom)
    ConstraintLayout mBottom;
    @BindView(R.id.mTimerCircle)
    TimerPercentCircleView mTimerCircle;
    /**
     * Set to true in onPrepared and when the reward dialog finishes, and never set back to false
     * here. Once true it stays true across episode switches, and it gates the timer in onPause and
     * onResume and full-screen rotation in onConfigurationChanged.
     */
    private boolean isPlayerPrepared = false;
    private OrientationUtils orientationUtils;
    /**
     * True between onPause and onResume, so a configuration change that arrives while the page is
     * paused does not switch the player into full screen.
     */
    private boolean isPaused;   //这个在播放的时候，屏幕旋转的时候使用

    /**
     * Both lists are the same instances handed to their adapters, so onItemClick can turn a
     * clicked position into a video id.
     */
    private List<GuessYouLkeBean.ListBean> guessLikeList;
    private List<GuessYouLkeBean.ListBean> aboutVideoList;
    /**
     * Assigned at the end of initPlayer and reused by onReceiveEvent to give the player its URL
     * again.
     */
    private String videoUrl;
    private VideoDetailBean videoDetail;
    private EpisodeAdapter episodeAdapter;
    private GuessYouLikeAdapter likeAdapter;
    private VideoRecommendAdapter aboutVideoAdapter;
    /**
     * Read once from the intent, then used for the comment list, the reply target, the share link,
     * the timer and the cast check.
     */
    private int videoId;
    private CommentPopup commentListDialog;
    private SharePopup sharePopup;
    @BindView(R.id.mRecyclerVideoList)
    RecyclerView mRecyclerVideoList;
    @BindView(R.id.mRecyclerLikeList)
    RecyclerView mRecyclerLikeList;
    @BindView(R.id.mRecyclerAboutVideo)
    RecyclerView mRecyclerAboutVideo;
    @BindView(R.id.mIvPhoto)
    ImageView mIvPhoto;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mTvFollowAction)
    TextView mTvFollowAction;
    @BindView(R.id.mViewCommentDetail)
    CommentDetailView mViewCommentDetail;
    @BindView(R.id.mTvVideoTitle)
    TextView mTvVideoTitle;
    @BindView(R.id.mTvVideoType)
    TextView mTvVideoType;
    @BindView(R.id.mTvVideoPlayTimes)
    TextView mTvVideoPlayTimes;
    @BindView(R.id.mTvVideoDec)
    TextView mTvVideoDec;
    @BindView(R.id.mTvLikeTimes)
    TextView mTvLikeTimes;
    @BindView(R.id.mTvCommentTimes)
    TextView mTvCommentTimes;
    @BindView(R.id.mTvCommentDown)
    TextView mTvCommentDown;
    @BindView(R.id.mTvCommentShare)
    TextView mTvCommentShare;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.vewStubVideo)
    LinearLayout vewStubVideo;
    /**
     * Created in initView, and showVideoDetail calls it, so initView has to run before any detail
     * is delivered.
     */
    private RewardDialog rewardDialog;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    public void showEpisodes(VideoDetailBean videoDetail) {
        vewStubVideo.setVisibility(View.VISIBLE);
        episodeAdapter.setNewData(videoDetail.getEpisodeList());
    }

    @Override
    public void hideEpisodes(VideoDetailBean videoDetailBean) {
        vewStubVideo.setVisibility(View.GONE);
    }

    @Override
    public void showVideoDetail(VideoDetailBean videoDetailBean) {
        this.videoDetail = videoDetailBean;
        if (ConfigUtils.isHidden(this)) {
            // The reward count is joined into the message text, so a count of 10 shows the number
            // 10 between the two fixed phrases.
            String award = "恭喜获得" + videoDetail.getVideoDetailTaskRewardCount() + "金币";
            String countTotal = videoDetail.getMyCoinNumber();
            rewardDialog.showTip("videoDetail", AppConfig.VIDEO_DETAIL_REWARD, 0, 0, award,
                    "完整观看30秒视频即可领取", "看视频领金币”", countTotal, "YOUR_AD_SLOT_ID_1", "YOUR_AD_SLOT_ID_2");
        }
        initPlayer(videoDetail.getCoverImg(), videoDetail.getUrl(), videoDetail.getTitle());
        //1.顶部
        ImageLoader.getInstance().displayAvatar(this, videoDetail.getCustomer().getHeaderImg(), mIvPhoto);
        mTvUserName.setText(videoDetail.getCustomer().getCustomerNickname());
        mTvTime.setText(videoDetail.getCustomer().getCreatedAt());
        if (videoDetail.isFollow()) {
            // These label strings must match the literal that onFollowToggled compares against, or
            // the toggle will read the wrong state.
            mTvFollowAction.setText("已关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            mTvFollowAction.setText("关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.color_00cc92));
        }
        //2.视频详情
        mTvVideoTitle.setText(videoDetail.getTitle());
        mTvVideoType.setText("#" + videoDetail.getCatLabel());
        mTvVideoPlayTimes.setText(videoDetail.getPlayCount() + "次播放");
        mTvVideoDec.setText(videoDetail.getDesc());
        if (videoDetail.isLike()) {
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_press), null, null, null);
        } else {
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan), null, null, null);
        }
        // Mirrors the like state onto the player's own icon, so the full-screen controls agree
        // with the like count below the video.
        detailPlayer.setScreenIcon(videoDetail.isLike());
        mTvLikeTimes.setText(String.valueOf(videoDetail.getLikeNum()));
        mTvCommentTimes.setText(String.valueOf(videoDetail.getCommentNum()));
        mTvCommentShare.setText(String.valueOf(videoDetail.getShareNum()));
    }

    @Override
    public void showGuessLike(GuessYouLkeBean guessYouLkeBean) {
        ll_gu.setVisibility(View.VISIBLE);
        guessLikeList = guessYouLkeBean.getList();
        likeAdapter.setNewData(guessLikeList);
    }

    @Override
    public void showRelatedVideos(GuessYouLkeBean guessYouLkeBean) {
        // Kept for the same position lookup in onItemClick.
        aboutVideoList = guessYouLkeBean.getList();
        aboutVideoAdapter.setNewData(aboutVideoList);
    }

    @Override
    public void hideGuessLike() {
        ll_gu.setVisibility(View.GONE);
    }

    @Override
    public void onReplySent() {
        // 无需处理
    }

    @Override
    public void onLikeToggled() {
        // Flips the cached like state and count instead of reloading the detail. For example, a
        // liked video with 12 likes becomes unliked with 11, and the icon switches back to the
        // plain one.
        if (videoDetail.isLike()) {
            videoDetail.setLike(false);
            videoDetail.setLikeNum(videoDetail.getLikeNum() - 1);
            mTvLikeTimes.setText(String.valueOf(videoDetail.getLikeNum()));
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan), null, null, null);
        } else {
            videoDetail.setLike(true);
            videoDetail.setLikeNum(videoDetail.getLikeNum() + 1);
            mTvLikeTimes.setText(String.valueOf(videoDetail.getLikeNum()));
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_press), null, null, null);
        }
        detailPlayer.setScreenIcon(videoDetail.isLike());
    }

    @Override
    public void onFollowToggled() {
        // The current follow state is taken from the label text, not from videoDetail. The
        // follow_state observer and showVideoDetail both write the same two strings, so all three
        // stay consistent.
        if (mTvFollowAction.getText().toString().equals("已关注")) {
            mTvFollowAction.setText("关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.color_00cc92));
        } else {
            mTvFollowAction.setText("已关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.color_999999));
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        // When ConfigUtils.isHidden is true, the timer circle is shown and the share label changes
        // to the coin-reward wording. showVideoDetail uses the same check to decide whether to
        // show the reward tip.
        if (ConfigUtils.isHidden(this)) {
            mTimerCircle.setVisibility(View.VISIBLE);
            tv_share.setText("分享领金币");
        } else {
            tv_share.setText("分享给好友");
        }
        //初始化沉浸式
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 1).init();

        // The player field is re-pointed to the view with id video_player, so every later player
        // call in this class goes to that view.
        detailPlayer = findViewById(R.id.video_player);
        //分享设置
        detailPlayer.setOnThreeIconClickListener(this);
        //1.选集设置
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerVideoList.setLayoutManager(manager);
        episodeAdapter = new EpisodeAdapter(R.layout.item_episode_list);
        mRecyclerVideoList.setAdapter(episodeAdapter);
        episodeAdapter.setOnItemClickListener(this);
        //2.猜你喜欢
        LinearLayoutManager likeListManager = new LinearLayoutManager(this);
        likeListManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerLikeList.setLayoutManager(likeListManager);
        likeAdapter = new GuessYouLikeAdapter(R.layout.item_guess_like_list);
        mRecyclerLikeList.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(this);
        //3.相关视频
        aboutVideoAdapter = new VideoRecommendAdapter(R.layout.item_about_video_layout);
        mRecyclerAboutVideo.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAboutVideo.setAdapter(aboutVideoAdapter);
        aboutVideoAdapter.setOnItemClickListener(this);
        // The related list does no nested scrolling of its own, so it moves together with the page
        // it sits in.
        mRecyclerAboutVideo.setNestedScrollingEnabled(false);
        mViewCommentDetail.setOnSendClickListener(this);
        // The popup takes the presenter's model, so mPresenter must already be set when initView
        // runs.
        commentListDialog = new CommentPopup(this, mPresenter.getModel());
        sharePopup = new SharePopup(this);
        //更新关注状态
        EventBusHelper.getInstance().with("follow_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFollow) {
                if (isFollow) {
                    mTvFollowAction.setText("已关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    mTvFollowAction.setText("关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.color_00cc92));
                }
            }
        });
        rewardDialog = new RewardDialog(this);
        rewardDialog.setOnRewardListener(new RewardDialog.OnRewardListener() {
            @Override
            public void onRewardDone() {
                // Finishing the reward counts as prepared, so onPause and onResume drive the timer
                // even if onPrepared has not fired yet.
                isPlayerPrepared = true;
                detailPlayer.startPlayback();
            }
        });
    }

    @Override
    public void initData() {
        // Expects a bundle stored under the key VideoDetailActivity that holds an int id.
        // Bundle.getInt gives 0 when that key is missing.
        Bundle mBundle = getIntent().getBundleExtra("VideoDetailActivity");
        videoId = mBundle.getInt("id");
        //视频详情
        mPresenter.loadVideoDetail(videoId);
        // The timer and the cast check use the id from the intent. Episode switches in onItemClick do not
        // change videoId, so comments and share links keep using it.
        mTimerCircle.setVideoId(videoId);
        detailPlayer.checkCastState(videoId);
    }

    @Override
    public void onCommentSent() {
        // 清空评论输入框
        mViewCommentDetail.clearInput();
    }

    /**
     * One click handler serves all three adapters and tells them apart by identity. Episodes
     * reload in place. The other two lists open a new detail page and then call finishCurrentActivity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //选集
        if (adapter == episodeAdapter) {
            // Marks the chosen episode in the adapter, then loads that episode's detail. The reply
            // from that load rebuilds the player through showVideoDetail.
            episodeAdapter.setSelectedPosition(position);
            mPresenter.loadVideoDetail(videoDetail.getEpisodeList().get(position).getId());
        }
        //猜你喜欢
        if (adapter == likeAdapter) {
            //跳转视频详情
            PageJumpUtil.VideoDetailActivity(guessLikeList.get(position).getId());
            AppManager.getInstance().finishCurrentActivity();
        }
        //相关视频
        if (adapter == aboutVideoAdapter) {
            //跳转视频详情
            PageJumpUtil.VideoDetailActivity(aboutVideoList.get(position).getId());
            AppManager.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void onSend(String type, int id, String content) {
        // The first argument acts as a mode tag, matching the "comment_video" tag given at
        // setReplyTarget. Any other value does nothing.
        if (type.equals("comment_video")) {
            // A new top-level comment on the given id.
            mPresenter.addComment(id, content);
        }
        if (type.equals("comment_video_repay")) {
            // The reply tag sends the text to replyComment instead of addComment.
            mPresenter.replyComment(id, content);
        }
    }

    @Override
    public void onShareClick() {
        // Unlike the tv_share button, this share path from the player icon does not check login
        // first.
        String shareLink = ConfigUtils.getShareUrl(this, videoId, videoDetail.getCoverImg(), videoDetail.getDesc());
        sharePopup.showVideoShare("share_video", videoDetail.getTitle(), shareLink, videoDetail.getDesc());
    }

    @Override
    public void onCollectClick() {
        // Goes through the same likeVideo request as tapping the like count, so both paths end in
        // onLikeToggled.
        mPresenter.likeVideo(videoDetail.getId());
    }

    /**
     * 初始化player
     *
     * @param thumb    封面
     * @param videoUrl 视频链接
     * @param title    标题
     */
    private void initPlayer(String thumb, String videoUrl, String title) {
        // A new thumbnail view is made on every call and loaded with the cover image.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(this, thumb, imageView);

        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置旋转
        // An episode switch loads the detail again; the previous helper lets go of its listener first.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // The new helper is bound to this activity and the player and starts disabled, so rotation
        // does nothing until onPrepared enables it.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //默认不允许旋转
        orientationUtils.setEnable(false);

        // Touch gestures are on, while automatic rotation and size-based automatic full screen are
        // off. Full screen has a lock, playback does not cache, and build applies all of it to
        // detailPlayer.
        new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Enables rotation, marks the player as prepared and starts the timer, so
                        // the timer only counts once the video is ready.
                        orientationUtils.setEnable(true);
                        isPlayerPrepared = true;
                        LogUtils.d("VideoDetailActivity", "onPrepared-----------");
                        if (mTimerCircle != null) {
                            mTimerCircle.startTimer();
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        LogUtils.d("VideoDetailActivity", "onClickResume-----------");
                        if (mTimerCircle != null) {
                            mTimerCircle.startTimer();
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        LogUtils.d("VideoDetailActivity", "onClickResumeFullscreen-----------");
                        if (mTimerCircle != null) {
                            mTimerCircle.startTimer();
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        LogUtils.d("VideoDetailActivity", "onClickStop-----------");
                        if (mTimerCircle != null) {
                            mTimerCircle.pauseTimer();
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        LogUtils.d("VideoDetailActivity", "onClickStopFullscreen-----------");
                        if (mTimerCircle != null) {
                            mTimerCircle.pauseTimer();
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        LogUtils.d("VideoDetailActivity", "onPlayError-----------");
                        if (mTimerCircle != null) {
                            mTimerCircle.pauseTimer();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        LogUtils.d("VideoDetailActivity", "onAutoComplete-----------");
                        if (mTimerCircle != null) {
                            mTimerCircle.pauseTimer();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Leaving full screen turns the screen back to portrait through the
                        // orientation helper.
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen disables the orientation helper, so rotating the device does
                // not undo the locked full-screen state.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        //全屏按键：先旋转屏幕，再进入全屏
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick turns the screen before full screen starts, as the order of these
                // two calls requires.
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        // Keeps the URL for onReceiveEvent, which can set it on the player again later.
        this.videoUrl = videoUrl;
    }

    @Override
    public void onBackPressed() {
        // The screen goes back to portrait first. If the player was in window full screen,
        // backFromWindowFull takes the back press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlayerPrepared && !isPaused) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
        detailPlayer.onOrientationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Releases the player, the timer and the orientation listener before the base class tears
        // down.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (mTimerCircle != null) {
            mTimerCircle.releaseTimer();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the video first. The timer is paused only after the player has been prepared, and
        // isPaused is set after the base class call.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().onVideoPause();
        }
        if (isPlayerPrepared) {
            if (mTimerCircle != null) {
                mTimerCircle.pauseTimer();
            }
        }
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        // Resumes the video first. The timer restarts only once the player has been prepared, and
        // isPaused is cleared after the base class call.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
        }
        if (isPlayerPrepared) {
            if (mTimerCircle != null) {
                mTimerCircle.startTimer();
            }
        }
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onReceiveEvent(BaseEventBean event) {
        // Only event code 6 is handled, and it sets the player's media URL back to the one
        // initPlayer stored. A missing player ends the method early.
        if (event.getCode() == 6) {
            //影视播放详情初始url
            if (detailPlayer == null)
                return;
            detailPlayer.setMediaUrl(videoUrl);
        }
    }

    @OnClick({R.id.mTvCommentTimes, R.id.mTvFollowAction, R.id.mIvPhoto, R.id.mTvCommentDown, R.id.mTvCommentShare,
            R.id.tv_share, R.id.mTvLikeTimes, R.id.mViewCommentDetail, R.id.tv_comment_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_times:
                // The comment list uses videoId, the intent's id, even after an episode switch.
                commentListDialog.showVideoComments(videoId);
                break;
            case R.id.tv_comment_hint:
                // 评论输入
                if (!ConfigUtils.isLoggedIn(this)) {
                    AppManager.getInstance().startActivity(LoginInWxActivity.class);
                    return;
                }
                // This tag comes back as the first argument of onSend.
                mViewCommentDetail.setReplyTarget("comment_video", videoId);
                break;
            case R.id.tv_follow_action:
                // 关注用户
                mPresenter.followCustomer(videoDetail.getCustomerId());
                break;
            case R.id.iv_photo:
                //个人主页
                Bundle bundle = new Bundle();
                // Opens the author's page, passing the customer's id under customer_id in a bundle
                // tagged PersonalPageActivity.
                bundle.putInt("customer_id", videoDetail.getCustomer().getID());
                AppManager.getInstance().startActivity(PersonalPageActivity.class, bundle, "PersonalPageActivity");
                break;
            case R.id.tv_like_times:
                // 点赞
                mPresenter.likeVideo(videoDetail.getId());
                break;
            case R.id.tv_share:
                // 分享
                if (!ConfigUtils.isLoggedIn(this)) {
                    AppManager.getInstance().startActivity(LoginInWxActivity.class);
                    return;
                }
                String shareLink = ConfigUtils.getShareUrl(this, videoId, videoDetail.getCoverImg(), videoDetail.getDesc());
                sharePopup.showVideoShare("share_video", videoDetail.getTitle(), shareLink, videoDetail.getDesc());
                break;
            case R.id.tv_comment_share:
                // 分享客户邀请码
                String imageUrl = videoDetail.getCustomer().getQrcode();
                sharePopup.showUserShare("share", videoDetail.getCustomer().getInviteCode(), videoDetail.getCustomer
                        ().getCustomerNickname(), imageUrl);
                break;
            default:
                break;
        }
    }
}
