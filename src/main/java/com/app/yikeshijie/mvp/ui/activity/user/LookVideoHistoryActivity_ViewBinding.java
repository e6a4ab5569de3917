/*
 * ButterKnife binding for LookVideoHistoryActivity: the constructor looks up the RecyclerView,
 * SmartRefreshLayout and EditVideoListBottomView by id in the source view and stores them in the
 * activity's fields, throwing if an id is missing or its view has another type. unbind nulls the
 * three fields, and a second call throws because target is already null.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.app.yikeshijie.view.item.EditVideoListBottomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LookVideoHistoryActivity_ViewBinding implements Unbinder {
  private LookVideoHistoryActivity target;

  @UiThread
  public LookVideoHistoryActivity_ViewBinding(LookVideoHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerLookHistory = Utils.findRequiredViewAsType(source, R.id.recycler_look_history, "field 'mRecyclerLookHistory'", RecyclerView.class);
    target.mSmartRefreshLookHistory = Utils.findRequiredViewAsType(source, R.id.smart_refresh_look_history, "field 'mSmartRefreshLookHistory'", SmartRefreshLayout.class);
    target.mEdBottom = Utils.findRequiredViewAsType(source, R.id.ed_bottom, "field 'mEdBottom'", EditVideoListBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookVideoHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLookHistory = null;
    target.mSmartRefreshLookHistory = null;
    target.mEdBottom = null;
  }
}
