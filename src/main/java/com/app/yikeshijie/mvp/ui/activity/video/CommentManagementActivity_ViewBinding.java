/*
 * Binds CommentManagementActivity's list and refresh layout from the given view and clears both
 * fields on unbind; it sets no click listeners.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentManagementActivity_ViewBinding implements Unbinder {
    private CommentManagementActivity target;

    @UiThread
    public CommentManagementActivity_ViewBinding(CommentManagementActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.mRecyclerCommentManagement = Utils.findRequiredViewAsType(source, R.id.mRecyclerCommentManagement, "field 'mRecyclerCommentManagement'", RecyclerView.class);
        target.mSmartRefreshCommentManagement = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshCommentManagement, "field 'mSmartRefreshCommentManagement'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommentManagementActivity target = this.target;
        // Unbinding twice throws, since the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerCommentManagement = null;
        target.mSmartRefreshCommentManagement = null;
    }
}
