/*
 * Connects the list and refresh views of LocalVideoListActivity to its inflated layout and clears
 * them again later. The constructor resolves both fields by id and type. unbind nulls both fields
 * and may run only once.
 */
package com.app.yikeshijie.mvp.ui.activity.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LocalVideoListActivity_ViewBinding implements Unbinder {
  private LocalVideoListActivity target;

  @UiThread
  public LocalVideoListActivity_ViewBinding(LocalVideoListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, when the screen starts, instead of
    // surfacing later as a null field.
    target.mRecyclerLocalList = Utils.findRequiredViewAsType(source, R.id.recycler_local_list, "field 'mRecyclerLocalList'", RecyclerView.class);
    target.mSmartRefreshLocal = Utils.findRequiredViewAsType(source, R.id.smartRefresh_local, "field 'mSmartRefreshLocal'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoListActivity target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLocalList = null;
    target.mSmartRefreshLocal = null;
  }
}
