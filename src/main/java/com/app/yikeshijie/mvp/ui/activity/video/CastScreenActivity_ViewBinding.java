/*
 * Connects CastScreenActivity to its layout: it looks up the four bound views and assigns them to
 * the activity's fields, and wires the restart and close views to onViewClicked through debouncing
 * click listeners. unbind undoes this, clearing the fields and the listeners and dropping the
 * target, and may run only once.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.app.yikeshijie.view.LollipopFixedWebView;

public class CastScreenActivity_ViewBinding implements Unbinder {
    private CastScreenActivity target;

    @UiThread
    public CastScreenActivity_ViewBinding(CastScreenActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or the view has another type.
        target.mRecyclerCastScreen = Utils.findRequiredViewAsType(source, R.id.mRecyclerCastScreen, "field 'mRecyclerCastScreen'", RecyclerView.class);
        target.mWebCastScreen = Utils.findRequiredViewAsType(source, R.id.mWebCastScreen, "field 'mWebCastScreen'", LollipopFixedWebView.class);
        target.mTvRightTextBase = Utils.findRequiredViewAsType(source, R.id.mTvRightTextBase, "field 'mTvRightTextBase'", ImageView.class);
        target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.mTvEmptyView, "field 'mTvEmptyView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvRestartBrowse, "method 'onViewClicked'");
        // Kept in a field so unbind can remove the listener later.
        restartBrowseView = view;
        // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvCloseCastScreen, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    private View restartBrowseView;

    private View closeView;

    @CallSuper
    @Override
    public void unbind() {
        CastScreenActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerCastScreen = null;
        target.mWebCastScreen = null;
        target.mTvRightTextBase = null;
        target.mTvEmptyView = null;

        restartBrowseView.setOnClickListener(null);
        restartBrowseView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
