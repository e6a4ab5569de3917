// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer), not on Maven Central: a
// FrameLayout that keeps play state and window-fullscreen state and calls the app's callbacks; it decodes no video.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    /**
     * Only four of the library's play states exist here: preparing, buffering and auto-complete
     * are never entered, so onAutoComplete is never called.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mIfCurrentIsFullscreen;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;
    private ViewGroup mOldParent;
    private int mOldIndex;
    private ViewGroup.LayoutParams mOldParams;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    /** 0 normal, 2 playing, 5 paused, 7 error. */
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Always this view here, while the library returns its separate fullscreen player when one is
     * shown.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** A new url stops what this player played before. */
    public void setUp(String url, String title) {
        if (mUrl != null && !mUrl.equals(url) && mCurrentState != CURRENT_STATE_NORMAL) release();
        mUrl = url;
        mTitle = title == null ? "" : title;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateUi();
    }

    protected void updateUi() {
    }

    /** Starts "playback": state playing and onPrepared at once; no url is an error (onPlayError). */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    /** The start button: play, pause or resume, reporting the click to the callback as the library does. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack == null) return;
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
            else mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            if (mVideoAllCallBack == null) return;
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
            else mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
        } else {
            // Any other state, error included, starts at once here; the library's start button
            // first checks the network and may warn about mobile data.
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    /**
     * The seek flag is ignored here; in the library, true seeks back to the saved position on
     * resume.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void release() {
        GSYVideoManager.instance().clearCurrent(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Moves this player over the activity's content; the back key (GSYVideoManager.backFromWindowFull) moves it back. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library builds a second player of the same class for fullscreen and returns it; here
        // this very view is moved over the content and returned.
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) return this;
        mOldParent = (ViewGroup) getParent();
        if (mOldParent != null) {
            mOldIndex = mOldParent.indexOfChild(this);
            mOldParams = getLayoutParams();
            mOldParent.removeView(this);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHideActionBar = actionBar;
        mHideStatusBar = statusBar;
        showBars(activity, false);
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.instance().setFullscreen(this);
        updateUi();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    public void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (mOldParent != null) mOldParent.addView(this, Math.min(mOldIndex, mOldParent.getChildCount()), mOldParams);
        showBars(CommonUtil.scanForActivity(getContext()), true);
        mIfCurrentIsFullscreen = false;
        GSYVideoManager.instance().setFullscreen(null);
        updateUi();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    private void showBars(Activity activity, boolean show) {
        if (activity == null) return;
        if (mHideStatusBar) {
            if (show) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (mHideActionBar && bar != null) {
            if (show) bar.show();
            else bar.hide();
        }
    }

    /** Landscape enters window fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
            if (orientationUtils != null) orientationUtils.setEnable(true);
        }
    }
}
