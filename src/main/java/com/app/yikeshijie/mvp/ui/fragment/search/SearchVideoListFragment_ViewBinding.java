/*
 * Links SearchVideoListFragment's list, refresh layout and count text fields to views found by id
 * in the inflated layout, and clears them on unbind. The constructor sets the fields, so the
 * fragment may touch them only after binding; unbind nulls them along with its own target
 * reference.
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

public class SearchVideoListFragment_ViewBinding implements Unbinder {
	private SearchVideoListFragment target;

	@UiThread
	public SearchVideoListFragment_ViewBinding(SearchVideoListFragment target, View source) {
		this.target = target;

		// Each lookup throws when the id is absent from the layout or the view has a different
		// type.
		target.recyclerVideoList = Utils.findRequiredViewAsType(source, R.id.recyclerVideoList, "field 'recyclerVideoList'", RecyclerView.class);
		target.mSmartRefreshSearchVideo = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshSearchVideo, "field 'mSmartRefreshSearchVideo'", SmartRefreshLayout.class);
		target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.mTvVideoCount, "field 'mTvVideoCount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchVideoListFragment target = this.target;
		// Calling unbind twice throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerVideoList = null;
		target.mSmartRefreshSearchVideo = null;
		target.mTvVideoCount = null;
	}
}
