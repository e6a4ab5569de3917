/*
 * Shows one category's videos in a three-column grid with pull-to-refresh and load-more, where
 * some rows span the full width. The presenter loads a page for categoryId and page and answers
 * through showVideos and hideLoading. videoList mirrors the adapter's items in the same order,
 * because the span lookup and the click handler both index it by adapter position. An end-of-list
 * footer and the adapter's empty view tell the user when there is nothing more, or nothing at all.
 */
package com.app.yikeshijie.mvp.ui.fragment.mainlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.mvp.contract.RecommendVideoView;
import com.app.yikeshijie.mvp.presenter.local.HomeVideoListPresenter;
import com.app.yikeshijie.adapter.TvSeriesListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TVSeriesFragment extends MBaseFragment<HomeVideoListPresenter> implements OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, RecommendVideoView {

    @BindView(R.id.recycler_tv_series_list)
    RecyclerView recyclerTvSeriesList;
    @BindView(R.id.smart_tv_series_list)
    SmartRefreshLayout smartRefreshTvSeriesList;
    private TvSeriesListAdapter adapter;
    private View emptyView;
    /**
     * Read from the "id" argument in initData and sent with every page request.
     */
    int categoryId;
    int page = 1;
    private List<CommonVideoListBean.ListBean> videoList;

    public static Fragment newInstance(int categoryId) {
        Fragment fragment = new TVSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks for the next page. showVideos then appends it, because page is above 1.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page ++;
        mPresenter.loadVideoList(categoryId, page);
    }

    @Override
    public HomeVideoListPresenter createPresenter() {
        return new HomeVideoListPresenter(getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommend_home;
    }

    /**
     * Back to page 1, with earlier items dropped from videoList and the adapter so the reload
     * rebuilds them.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if(videoList != null && videoList.size()>0)
            videoList.clear();
        adapter.setNewData(null);
        mPresenter.loadVideoList(categoryId, page);
    }

    /**
     * Only items of type 0 open the video detail page with their id. Taps on other items do
     * nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(videoList.get(position).getItemType() == 0){
            PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
        }
    }

    @Override
    public void hideLoading() {
        smartRefreshTvSeriesList.finishLoadMore();
        smartRefreshTvSeriesList.finishRefresh();
    }

    /**
     * The page is added to videoList before any check. If nothing is loaded at all, the empty view
     * shows and load-more stops. An empty later page means the end, so load-more is turned off and
     * the emptyView footer marks the bottom. Any other page removes that footer and keeps
     * load-more on. Then page 1 replaces the adapter data and later pages are appended.
     */
    @Override
    public void showVideos(List<CommonVideoListBean.ListBean> list, int total) {
            videoList.addAll(list);
            if(videoList == null || videoList.size() == 0){
                adapter.isUseEmpty(true);
                smartRefreshTvSeriesList.setEnableLoadMore(false);
                return;
            }
            if(list.size() == 0 && videoList.size() > 0){
                smartRefreshTvSeriesList.setEnableLoadMore(false);
                adapter.removeAllFooterView();
                adapter.addFooterView(emptyView);
            }else{
                smartRefreshTvSeriesList.setEnableLoadMore(true);
                adapter.removeAllFooterView();
            }
            if(page == 1)
                adapter.setNewData(list);
            else
                adapter.addData(list);
    }

    @Override
    public void initData() {
        videoList = new ArrayList<>();
        Bundle data = getArguments();
        categoryId = data.getInt("id");
        mPresenter.loadVideoList(categoryId, page);
    }

    @Override
    public void initView(View view) {
        adapter = new TvSeriesListAdapter(null);
        // Three columns; getSpanSize below decides how many columns each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerTvSeriesList.setLayoutManager(layoutManager);
        recyclerTvSeriesList.setAdapter(adapter);
        smartRefreshTvSeriesList.setOnRefreshListener(this);
        smartRefreshTvSeriesList.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerTvSeriesList);
        // emptyView is the footer shown once a page comes back empty; its cl_remond_empty part is
        // hidden here.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_remond_empty, null);
        emptyView.findViewById(R.id.cl_remond_empty).setVisibility(View.GONE);
        // The adapter shows this when it holds no items, once showVideos turns it on with
        // isUseEmpty.
        adapter.setEmptyView(R.layout.layout_common_empty);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            // A type 0 item takes one of the three columns, so up to three sit side by side. Any
            // other type takes all three and fills a row. For example, types 0, 0, 1, 0 give a row
            // of two, then a full row, then a row holding the last item.
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                if(videoList.get(position).getItemType() == 0) {
                    return 1;
                }else{
                    return 3;
                }
            }
        });
    }

}
