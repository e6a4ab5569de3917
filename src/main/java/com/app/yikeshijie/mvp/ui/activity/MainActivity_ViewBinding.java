/*
 * Binds MainActivity's bottom navigation views from an inflated layout and later releases them.
 * The constructor looks up five radio buttons and two radio groups by resource id and stores them
 * in the activity's fields. Clicks on each radio button go to the activity's single onViewClicked
 * through a debouncing listener. The binding keeps its own references to the five clicked views so
 * that unbind can detach their listeners. It holds the target until unbind clears it, so unbind
 * works only once.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four View fields serve
   * the same purpose.
   */
  private View radBtnMainView;

  private View radBtnGoldView;

  private View radBtnMineView;

  private View mRadBtnMainReviewView;

  private View mRadBtnMineReviewView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and this description, naming both
    // the field and the handler, goes into that error.
    view = Utils.findRequiredView(source, R.id.rad_btn_main, "field 'radBtnMain' and method 'onViewClicked'");
    target.radBtnMain = Utils.castView(view, R.id.rad_btn_main, "field 'radBtnMain'", RadioButton.class);
    radBtnMainView = view;
    // All five buttons share onViewClicked, which must tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_btn_gold, "field 'radBtnGold' and method 'onViewClicked'");
    target.radBtnGold = Utils.castView(view, R.id.rad_btn_gold, "field 'radBtnGold'", RadioButton.class);
    radBtnGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_btn_mine, "field 'radBtnMine' and method 'onViewClicked'");
    target.radBtnMine = Utils.castView(view, R.id.rad_btn_mine, "field 'radBtnMine'", RadioButton.class);
    radBtnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The groups get no listener, so a combined lookup-and-cast is enough and no view reference is
    // kept for them.
    target.mRadioGroupMain = Utils.findRequiredViewAsType(source, R.id.radio_group_main, "field 'mRadioGroupMain'", RadioGroup.class);
    target.mRadioGroupReview = Utils.findRequiredViewAsType(source, R.id.radio_group_review, "field 'mRadioGroupReview'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rad_btn_main_review, "field 'mRadBtnMainReview' and method 'onViewClicked'");
    target.mRadBtnMainReview = Utils.castView(view, R.id.rad_btn_main_review, "field 'mRadBtnMainReview'", RadioButton.class);
    mRadBtnMainReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_btn_mine_review, "field 'mRadBtnMineReview' and method 'onViewClicked'");
    target.mRadBtnMineReview = Utils.castView(view, R.id.rad_btn_mine_review, "field 'mRadBtnMineReview'", RadioButton.class);
    mRadBtnMineReviewView = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call fails the check above.
    this.target = null;

    target.radBtnMain = null;
    target.radBtnGold = null;
    target.radBtnMine = null;
    target.mRadioGroupMain = null;
    target.mRadioGroupReview = null;
    target.mRadBtnMainReview = null;
    target.mRadBtnMineReview = null;

    // Removing the listeners stops the views holding the anonymous listeners, which capture the
    // activity.
    radBtnMainView.setOnClickListener(null);
    radBtnMainView = null;
    radBtnGoldView.setOnClickListener(null);
    radBtnGoldView = null;
    radBtnMineView.setOnClickListener(null);
    radBtnMineView = null;
    mRadBtnMainReviewView.setOnClickListener(null);
    mRadBtnMainReviewView = null;
    mRadBtnMineReviewView.setOnClickListener(null);
    mRadBtnMineReviewView = null;
  }
}
