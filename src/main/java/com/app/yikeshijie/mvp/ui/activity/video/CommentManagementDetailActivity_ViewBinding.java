/*
 * Connects CommentManagementDetailActivity to its layout: it assigns the nine bound views to the
 * activity's fields and routes clicks on the like, delete and report views to onViewClicked. The
 * like view is both a field and a click target, so it is found once, cast to TextView for the
 * field and given a listener from the same lookup. Each click target is kept in a field of this
 * class so unbind can detach its listener; unbind also nulls the activity's fields and throws if
 * run twice.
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
import com.app.yikeshijie.view.CommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentManagementDetailActivity_ViewBinding implements Unbinder {
    private CommentManagementDetailActivity target;

    /**
     * The three views below hold the click targets so unbind can remove their listeners.
     */
    private View tvLikeView;

    private View deleteView;

    private View reportView;

    @UiThread
    public CommentManagementDetailActivity_ViewBinding(CommentManagementDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerCommentManagementDetail = Utils.findRequiredViewAsType(source, R.id.mRecyclerCommentManagementDetail, "field 'mRecyclerCommentManagementDetail'", RecyclerView.class);
        target.mSmartRefreshCommentManagementDetail = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshCommentManagementDetail, "field 'mSmartRefreshCommentManagementDetail'", SmartRefreshLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivImageCover = Utils.findRequiredViewAsType(source, R.id.ivImageCover, "field 'ivImageCover'", ImageView.class);
        // The description names both the field and the method so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.tvLike = Utils.castView(view, R.id.tvLike, "field 'tvLike'", TextView.class);
        tvLikeView = view;
        // Debouncing drops a click that comes right after a handled one, so a fast double tap
        // sends one vote request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mViewComment = Utils.findRequiredViewAsType(source, R.id.mViewComment, "field 'mViewComment'", CommentView.class);
        // Delete and report have no field, only a click target kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReport, "method 'onViewClicked'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommentManagementDetailActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerCommentManagementDetail = null;
        target.mSmartRefreshCommentManagementDetail = null;
        target.ivPhoto = null;
        target.tvUserName = null;
        target.tvContent = null;
        target.tvTime = null;
        target.ivImageCover = null;
        target.tvLike = null;
        target.mViewComment = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // back into the activity.
        tvLikeView.setOnClickListener(null);
        tvLikeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
