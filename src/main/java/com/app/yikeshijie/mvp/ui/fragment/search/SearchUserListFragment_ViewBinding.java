/*
 * Links SearchUserListFragment's three view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor fills the fields, so the fragment can use them
 * only after binding; unbind nulls each field and the binding's own target reference.
 */
package com.app.yikeshijie.mvp.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchUserListFragment_ViewBinding implements Unbinder {
	private SearchUserListFragment target;

	@UiThread
	public SearchUserListFragment_ViewBinding(SearchUserListFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view is not of the
		// requested type.
		target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tvUserCount, "field 'tvUserCount'", TextView.class);
		target.recyclerSearchUser = Utils.findRequiredViewAsType(source, R.id.recyclerSearchUser, "field 'recyclerSearchUser'", RecyclerView.class);
		target.smartRefreshSearchUser = Utils.findRequiredViewAsType(source, R.id.smartRefreshSearchUser, "field 'smartRefreshSearchUser'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchUserListFragment target = this.target;
		// A second unbind throws, since the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvUserCount = null;
		target.recyclerSearchUser = null;
		target.smartRefreshSearchUser = null;
	}
}
