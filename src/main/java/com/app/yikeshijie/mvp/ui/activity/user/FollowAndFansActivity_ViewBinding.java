/*
 * ButterKnife binding for FollowAndFansActivity: the constructor assigns the TabLayout and
 * ViewPager found in the source view to the activity's fields, throwing if either id is absent or
 * of another type, and unbind sets them back to null.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.google.android.material.tabs.TabLayout;

public class FollowAndFansActivity_ViewBinding implements Unbinder {
  private FollowAndFansActivity target;

  @UiThread
  public FollowAndFansActivity_ViewBinding(FollowAndFansActivity target, View source) {
    this.target = target;

    target.mTabFollowFans = Utils.findRequiredViewAsType(source, R.id.tab_follow_fans, "field 'mTabFollowFans'", TabLayout.class);
    target.mViewpagerFollowFans = Utils.findRequiredViewAsType(source, R.id.viewpager_follow_fans, "field 'mViewpagerFollowFans'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAndFansActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabFollowFans = null;
    target.mViewpagerFollowFans = null;
  }
}
