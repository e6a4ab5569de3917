/*
 * Connects VideoDetailActivity to the views of its layout. The constructor finds each view in
 * source by id, checks it has the expected type, and stores it in the matching activity field.
 * Nine of those views also get a click listener that calls target.onViewClicked. Each clickable
 * view is also kept in a private field here, so that unbind can remove its listener. unbind clears
 * the activity fields and then the listeners, and it can run only once.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.app.yikeshijie.view.CommentDetailView;
import com.app.yikeshijie.view.gold.TimerPercentCircleView;
import com.app.yikeshijie.view.video.MyDetailVideoView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. Null therefore means the bindings
   * are already gone, and a second unbind call throws instead of failing on null views.
   */
  private VideoDetailActivity target;

  /**
   * This field and the eight View fields below it hold each view that was given a click listener.
   * unbind uses them to remove the listeners after the activity's own fields have been nulled.
   */
  private View viewIvPhoto;

  private View viewTvFollowAction;

  private View viewTvLikeTimes;

  private View viewTvCommentTimes;

  private View viewTvCommentDown;

  private View viewTvCommentShare;

  private View viewCommentDetail;

  private View viewTvShare;

  private View viewRlNone;

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it keeps the found view until the view is stored in its
    // private field and given its listener.
    View view;
    target.vewStubVideo = Utils.findRequiredViewAsType(source, R.id.vb_video, "field 'vewStubVideo'", LinearLayout.class);
    // This description names both the field and the click method, because this one id provides the
    // view for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    viewIvPhoto = view;
    // Each debouncing listener holds the final target and sends the click to the single
    // onViewClicked method. That method has to tell the nine sources apart, for example by
    // v.getId(). Quick repeated clicks on the same view are debounced before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_action, "field 'mTvFollowAction' and method 'onViewClicked'");
    target.mTvFollowAction = Utils.castView(view, R.id.tv_follow_action, "field 'mTvFollowAction'", TextView.class);
    viewTvFollowAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'mTvVideoType'", TextView.class);
    target.mTvVideoPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_video_play_times, "field 'mTvVideoPlayTimes'", TextView.class);
    target.mTvVideoDec = Utils.findRequiredViewAsType(source, R.id.tv_video_dec, "field 'mTvVideoDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like_times, "field 'mTvLikeTimes' and method 'onViewClicked'");
    target.mTvLikeTimes = Utils.castView(view, R.id.tv_like_times, "field 'mTvLikeTimes'", TextView.class);
    viewTvLikeTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_times, "field 'mTvCommentTimes' and method 'onViewClicked'");
    target.mTvCommentTimes = Utils.castView(view, R.id.tv_comment_times, "field 'mTvCommentTimes'", TextView.class);
    viewTvCommentTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_down, "field 'mTvCommentDown' and method 'onViewClicked'");
    target.mTvCommentDown = Utils.castView(view, R.id.tv_comment_down, "field 'mTvCommentDown'", TextView.class);
    viewTvCommentDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_share, "field 'mTvCommentShare' and method 'onViewClicked'");
    target.mTvCommentShare = Utils.castView(view, R.id.tv_comment_share, "field 'mTvCommentShare'", TextView.class);
    viewTvCommentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three RecyclerViews are bound as fields only, with no listeners, so unbind only has to
    // null them.
    target.mRecyclerVideoList = Utils.findRequiredViewAsType(source, R.id.recycler_video_list, "field 'mRecyclerVideoList'", RecyclerView.class);
    target.mRecyclerLikeList = Utils.findRequiredViewAsType(source, R.id.recycler_like_list, "field 'mRecyclerLikeList'", RecyclerView.class);
    target.mRecyclerAboutVideo = Utils.findRequiredViewAsType(source, R.id.recycler_about_video, "field 'mRecyclerAboutVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_comment_detail, "field 'mViewCommentDetail' and method 'onViewClicked'");
    target.mViewCommentDetail = Utils.castView(view, R.id.view_comment_detail, "field 'mViewCommentDetail'", CommentDetailView.class);
    viewCommentDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_gu = Utils.findRequiredViewAsType(source, R.id.ll_gu, "field 'll_gu'", LinearLayout.class);
    // The bottom bar's id comes from the app's R like the others, so the layout gives it the
    // app's bottom id.
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", ConstraintLayout.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'detailPlayer'", MyDetailVideoView.class);
    target.mTimerCircle = Utils.findRequiredViewAsType(source, R.id.timerCircle, "field 'mTimerCircle'", TimerPercentCircleView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment bar's hint (tv_comment_hint) has a click handler but no field on the activity, so viewRlNone is its
    // only reference, and unbind must still detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_comment_hint, "method 'onViewClicked'");
    viewRlNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. The fields can still be nulled
    // through that copy, while this.target is already null, so any later call hits the guard.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields are nulled here. The views themselves stay reachable through the
    // private fields until their listeners are removed below.
    target.vewStubVideo = null;
    target.mIvPhoto = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvFollowAction = null;
    target.mTvVideoTitle = null;
    target.mTvVideoType = null;
    target.mTvVideoPlayTimes = null;
    target.mTvVideoDec = null;
    target.mTvLikeTimes = null;
    target.mTvCommentTimes = null;
    target.mTvCommentDown = null;
    target.mTvCommentShare = null;
    target.mRecyclerVideoList = null;
    target.mRecyclerLikeList = null;
    target.mRecyclerAboutVideo = null;
    target.mViewCommentDetail = null;
    target.ll_gu = null;
    target.mBottom = null;
    target.detailPlayer = null;
    target.mTimerCircle = null;
    target.tv_share = null;

    // Setting the listener to null removes the anonymous listener, and with it the view's
    // reference to the captured activity. After that the private field is dropped.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewTvFollowAction.setOnClickListener(null);
    viewTvFollowAction = null;
    viewTvLikeTimes.setOnClickListener(null);
    viewTvLikeTimes = null;
    viewTvCommentTimes.setOnClickListener(null);
    viewTvCommentTimes = null;
    viewTvCommentDown.setOnClickListener(null);
    viewTvCommentDown = null;
    viewTvCommentShare.setOnClickListener(null);
    viewTvCommentShare = null;
    viewCommentDetail.setOnClickListener(null);
    viewCommentDetail = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewRlNone.setOnClickListener(null);
    viewRlNone = null;
  }
}
