/*
 * Connects TVSeriesFragment to its layout. The constructor finds the grid and refresh views in
 * source and assigns them to the fragment, and unbind sets them to null again.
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

public class TVSeriesFragment_ViewBinding implements Unbinder {
  private TVSeriesFragment target;

  @UiThread
  public TVSeriesFragment_ViewBinding(TVSeriesFragment target, View source) {
    this.target = target;

    // Each lookup fails right away when the id is missing from the layout or the view has another
    // type.
    target.recyclerTvSeriesList = Utils.findRequiredViewAsType(source, R.id.recycler_tv_series_list, "field 'recyclerTvSeriesList'", RecyclerView.class);
    target.smartRefreshTvSeriesList = Utils.findRequiredViewAsType(source, R.id.smart_tv_series_list, "field 'smartRefreshTvSeriesList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVSeriesFragment target = this.target;
    // Unbinding twice is rejected, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTvSeriesList = null;
    target.smartRefreshTvSeriesList = null;
  }
}
