/*
 * Connects MineFragment's view fields to the views found under a layout root and routes clicks on
 * thirteen of those views to the fragment's single onViewClicked(View) handler. unbind() undoes
 * all of this. The constructor looks up each view by id and casts it to the type of the fragment's
 * field where the fragment holds one. It also stores each clickable view in a private field of
 * this class and attaches a debouncing listener to it. unbind() is the only teardown path and may
 * run once: afterwards the fragment's bound fields are null and every stored view has no click
 * listener.
 */
package com.app.yikeshijie.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.app.yikeshijie.view.item.MineAccountItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It is non-null from construction until unbind(), and
   * unbind() uses its null state to detect a second call.
   */
  private MineFragment target;

  /**
   * Each view… field holds one clicked view so unbind() can remove its listener later. For iv_msg
   * this is the only reference, because the fragment has no field for it.
   */
  private View view2131231539;

  private View view2131230978;

  private View view2131230997;

  private View view2131230982;

  private View view2131231053;

  private View view2131231057;

  private View view2131231054;

  private View view2131231056;

  private View view2131231055;

  private View view2131231058;

  private View view2131231034;

  private View view2131231038;

  private View view2131230991;

  /**
   * Views are bound in layout order. findRequiredView throws IllegalStateException naming the
   * field and method from the description string if the id is missing under source. castView
   * throws if the view found is not of the field's class. So a layout edit that drops or retypes
   * one of these views fails here rather than later with a null.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for every clickable lookup, so it must be copied into its view… field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Kept here rather than read back from target.tvUserName because unbind() nulls the fragment's
    // field before it clears listeners.
    view2131231539 = view;
    // Every listener in this constructor calls the same onViewClicked, so the fragment must tell
    // sources apart by v.getId(). DebouncingOnClickListener filters out rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_name, "field 'ivChangeName' and method 'onViewClicked'");
    target.ivChangeName = Utils.castView(view, R.id.iv_change_name, "field 'ivChangeName'", ImageView.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as tv_invite_code get a typed lookup and no listener. unbind()
    // therefore only nulls them.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_invite_code, "field 'ivCopyInviteCode' and method 'onViewClicked'");
    target.ivCopyInviteCode = Utils.castView(view, R.id.iv_copy_invite_code, "field 'ivCopyInviteCode'", ImageView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNowGold = Utils.findRequiredViewAsType(source, R.id.tv_now_gold, "field 'tvNowGold'", TextView.class);
    target.tvNowBalance = Utils.findRequiredViewAsType(source, R.id.tv_now_balance, "field 'tvNowBalance'", TextView.class);
    // Bound as a field only; no listener is set here, so any refresh handling has to be attached
    // by the fragment.
    target.mineSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mine_smart_refresh, "field 'mineSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_contribute, "field 'mineContribute' and method 'onViewClicked'");
    // castView checks the class, so if the layout puts a view here that is not a MineAccountItem,
    // binding fails at once.
    target.mineContribute = Utils.castView(view, R.id.mine_contribute, "field 'mineContribute'", MineAccountItem.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Held as a plain View, with no cast and no listener.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    view = Utils.findRequiredView(source, R.id.mine_like, "field 'mineLike' and method 'onViewClicked'");
    target.mineLike = Utils.castView(view, R.id.mine_like, "field 'mineLike'", MineAccountItem.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_down, "field 'mineDown' and method 'onViewClicked'");
    target.mineDown = Utils.castView(view, R.id.mine_down, "field 'mineDown'", MineAccountItem.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_history, "field 'mineHistory' and method 'onViewClicked'");
    target.mineHistory = Utils.castView(view, R.id.mine_history, "field 'mineHistory'", MineAccountItem.class);
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_email, "field 'mineEmail' and method 'onViewClicked'");
    target.mineEmail = Utils.castView(view, R.id.mine_email, "field 'mineEmail'", MineAccountItem.class);
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", MineAccountItem.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold, "field 'll_gold' and method 'onViewClicked'");
    target.ll_gold = Utils.castView(view, R.id.ll_gold, "field 'll_gold'", LinearLayout.class);
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_now_balance, "field 'll_now_balance' and method 'onViewClicked'");
    target.ll_now_balance = Utils.castView(view, R.id.ll_now_balance, "field 'll_now_balance'", LinearLayout.class);
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_msg has a click handler but no field. unbind() clears its listener without nulling
    // anything on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    view2131230991 = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so the fragment keeps no view references. Any later use of these
    // fields by the fragment sees null.
    target.tvUserName = null;
    target.ivChangeName = null;
    target.ivPhoto = null;
    target.tvInviteCode = null;
    target.ivCopyInviteCode = null;
    target.tvNowGold = null;
    target.tvNowBalance = null;
    target.mineSmartRefresh = null;
    target.mineContribute = null;
    target.lineOne = null;
    target.mineLike = null;
    target.mineDown = null;
    target.mineHistory = null;
    target.mineEmail = null;
    target.mineSetting = null;
    target.ll_gold = null;
    target.ll_now_balance = null;

    // Each anonymous listener captured the final target parameter, so removing the listener breaks
    // the link from the view back to the fragment. Each view… field is then nulled so this object
    // holds no views either.
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
