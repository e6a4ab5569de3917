/*
 * ButterKnife binding for MyCacheVideoListActivity: the constructor finds the RecyclerView,
 * SmartRefreshLayout and EditVideoListBottomView by id in the source view and assigns them to the
 * activity's fields, throwing if an id is missing or has the wrong type. unbind sets the fields to
 * null and throws on a second call, since the first clears target.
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

public class MyCacheVideoListActivity_ViewBinding implements Unbinder {
  private MyCacheVideoListActivity target;

  @UiThread
  public MyCacheVideoListActivity_ViewBinding(MyCacheVideoListActivity target, View source) {
    this.target = target;

    target.mRecyclerCacheVideo = Utils.findRequiredViewAsType(source, R.id.recycler_cache_video, "field 'mRecyclerCacheVideo'", RecyclerView.class);
    target.mSmartRefreshCacheVideo = Utils.findRequiredViewAsType(source, R.id.smart_refresh_cache_video, "field 'mSmartRefreshCacheVideo'", SmartRefreshLayout.class);
    target.mEdBottom = Utils.findRequiredViewAsType(source, R.id.ed_bottom, "field 'mEdBottom'", EditVideoListBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCacheVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCacheVideo = null;
    target.mSmartRefreshCacheVideo = null;
    target.mEdBottom = null;
  }
}
