/*
 * ButterKnife binding for MessageActivity: the constructor stores the TabLayout and ViewPager
 * found by id in the source view into the activity's fields, failing if either is missing, and
 * unbind clears them; a second unbind throws since target is then null.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", TabLayout.class);
    target.viewpagerMessage = Utils.findRequiredViewAsType(source, R.id.viewpager_message, "field 'viewpagerMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMessage = null;
    target.viewpagerMessage = null;
  }
}
