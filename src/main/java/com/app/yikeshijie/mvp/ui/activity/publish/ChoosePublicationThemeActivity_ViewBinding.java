/*
 * Connects the two list views of ChoosePublicationThemeActivity to its inflated layout and clears
 * them again later. The constructor looks up each view by id and type. unbind nulls both fields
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

public class ChoosePublicationThemeActivity_ViewBinding implements Unbinder {
  private ChoosePublicationThemeActivity target;

  @UiThread
  public ChoosePublicationThemeActivity_ViewBinding(ChoosePublicationThemeActivity target,
      View source) {
    // Kept so that unbind can reach the fields. Nulling it later marks this binding as cleared.
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    target.mRecyclerChooseTheme = Utils.findRequiredViewAsType(source, R.id.recycler_choose_theme, "field 'mRecyclerChooseTheme'", RecyclerView.class);
    target.mSmartRefreshTheme = Utils.findRequiredViewAsType(source, R.id.smartRefresh_theme, "field 'mSmartRefreshTheme'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePublicationThemeActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerChooseTheme = null;
    target.mSmartRefreshTheme = null;
  }
}
