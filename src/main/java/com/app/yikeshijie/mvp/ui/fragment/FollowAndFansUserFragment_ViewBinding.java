/*
 * Connects the three @BindView fields of FollowAndFansUserFragment to the views with matching ids
 * in source. A lookup fails if an id is missing or the view has the wrong type. No click listeners
 * are set, so unbind only has to null the fields.
 */
package com.app.yikeshijie.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowAndFansUserFragment_ViewBinding implements Unbinder {
  private FollowAndFansUserFragment target;

  @UiThread
  public FollowAndFansUserFragment_ViewBinding(FollowAndFansUserFragment target, View source) {
    this.target = target;

    target.mRecyclerFollowFans = Utils.findRequiredViewAsType(source, R.id.recycler_follow_fans, "field 'mRecyclerFollowFans'", RecyclerView.class);
    target.mSmartRefreshFollowFans = Utils.findRequiredViewAsType(source, R.id.smart_refresh_follow_fans, "field 'mSmartRefreshFollowFans'", SmartRefreshLayout.class);
    target.mTvFollowFansCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_fans_count, "field 'mTvFollowFansCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAndFansUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerFollowFans = null;
    target.mSmartRefreshFollowFans = null;
    target.mTvFollowFansCount = null;
  }
}
