package com.app.yikeshijie.mvp.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.c_2;

import com.app.yikeshijie.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchUserListFragment_ViewBinding implements Unbinder {
	private SearchUserListFragment target;

	/**
	 * Sets the fragment's three view fields from the views under source, looked up by their ids.
	 */
	@UiThread
	public SearchUserListFragment_ViewBinding(SearchUserListFragment target, View source) {
		this.target = target;

		target.tvUserCount = c_2.c(source, R.id.tvUserCount, "field 'tvUserCount'", TextView.class);
		target.recyclerSearchUser = c_2.c(source, R.id.recyclerSearchUser, "field 'recyclerSearchUser'", RecyclerView.class);
		target.smartRefreshSearchUser = c_2.c(source, R.id.smartRefreshSearchUser, "field 'smartRefreshSearchUser'", SmartRefreshLayout.class);
	}

	/**
	 * Unbinds only once. Because target is cleared first, a second call throws
	 * IllegalStateException. The view fields are null afterwards and must not be used.
	 */
	@Override
	@CallSuper
	public void a() {
		SearchUserListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvUserCount = null;
		target.recyclerSearchUser = null;
		target.smartRefreshSearchUser = null;
	}
}
