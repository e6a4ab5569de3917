/*
 * Connects ShortVideoListFragment to its layout. The constructor looks up the list and refresh
 * views in source and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.app.yikeshijie.mvp.ui.fragment.mainlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShortVideoListFragment_ViewBinding implements Unbinder {
  private ShortVideoListFragment target;

  @UiThread
  public ShortVideoListFragment_ViewBinding(ShortVideoListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout has no view with that id or the view is of another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_tv_series_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshTvSeriesList = Utils.findRequiredViewAsType(source, R.id.smart_tv_series_list, "field 'mSmartRefreshTvSeriesList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoListFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshTvSeriesList = null;
  }
}
