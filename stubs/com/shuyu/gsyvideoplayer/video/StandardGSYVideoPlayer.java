// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer), not on Maven Central: inflates
// getLayoutId() into itself and wires the standard controls it finds there by id name (all optional): start,
// surface_container, thumb, title, back, fullscreen, layout_top, layout_bottom, lock_screen.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    // assigned in init(), which runs inside the super constructor: no field initializers here
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mLockScreen;
    private boolean mLockCurr;
    private boolean mNeedLockFull;
    private boolean mHidePauseCover;
    private LockClickListener mLockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 here, so a plain instance inflates nothing and every control stays null unless
        // a subclass gives a layout; the library returns its own standard layout.
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = find("start");
        mThumbImageViewLayout = find("thumb");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mLockScreen = find("lock_screen");
        View surface = find("surface_container");
        if (surface != null) surface.setBackgroundColor(Color.BLACK);
        if (mStartButton != null) mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) clearFullscreenLayout();
                else startWindowFullscreen(getContext(), true, true);
            }
        });
        if (mBackButton != null) mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFullscreenLayout();
            }
        });
        if (mLockScreen != null) mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurr = !mLockCurr;
                updateUi();
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurr);
            }
        });
        updateUi();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    @Override
    protected void updateUi() {
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        if (mThumbImageViewLayout != null) {
            boolean cover = !playing && (mCurrentState != CURRENT_STATE_PAUSE || !mHidePauseCover);
            mThumbImageViewLayout.setVisibility(cover ? VISIBLE : INVISIBLE);
        }
        boolean locked = mIfCurrentIsFullscreen && mLockCurr;
        if (mTopContainer != null) mTopContainer.setVisibility(locked ? INVISIBLE : VISIBLE);
        if (mBottomContainer != null) mBottomContainer.setVisibility(locked ? INVISIBLE : VISIBLE);
        if (mLockScreen != null) {
            mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
            mLockScreen.setSelected(mLockCurr);
        }
    }

    @Override
    public void setUp(String url, String title) {
        super.setUp(url, title);
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
    }

    @Override
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Back to the normal (not started) look, as a recycled list row needs. */
    public void initUIState() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        updateUi();
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mHidePauseCover = !showPauseCover;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
