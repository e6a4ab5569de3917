/*
 * Shows the user's liked videos in pages of 10, with pull-to-refresh and load-more. loadVideos
 * posts the page number, then replaces the list on page 1 and appends to it otherwise. It compares
 * the list size with the server's total to turn load-more off and add an end footer. pageNum is
 * advanced before a load-more request and reset to 1 on refresh, and a tap opens the video at that
 * position.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.AboutMineVideoAdapter;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 我的喜欢: the videos the user liked (/customer/favorite), paged; a row opens the video.
 */
public class MyLikeVideoListActivity extends MBaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private AboutMineVideoAdapter adapter;
    /**
     * The adapter is given this same list, so a click position indexes it directly.
     */
    private final List<AboutMineListVideoListBean.ListBean> videoList = new ArrayList<>();
    /**
     * Footer shown once every item is loaded and the list is not empty.
     */
    private View endView;
    private ApiClient userModel;
    /**
     * Last requested page, starting at 1.
     */
    private int pageNum = 1;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_like_video_list;
    }

    @Override
    public void initView() {
        setPageTitle("我的喜欢");
        userModel = new ApiClient();
        refreshLayout = findViewById(R.id.smart_refresh_like_video);
        RecyclerView recyclerView = findViewById(R.id.recycler_like_video);
        adapter = new AboutMineVideoAdapter(R.layout.item_about_mine_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Shown by the adapter while the list is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_video_empty, null));
        endView = LayoutInflater.from(this).inflate(R.layout.layout_load_end_header, null);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        loadVideos(pageNum);
    }

    private void loadVideos(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 10);
        userModel.subscribe(userModel.getApiService().getFavorites(RequestBodyUtils.create(map)), new RequestObserver<>(new HttpCallback<AboutMineListVideoListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, AboutMineListVideoListBean data, String msg) {
                // Both finish calls run whichever gesture started the load, so no spinner is left
                // running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // page is the argument this callback captured, not pageNum, so a later refresh
                // does not change the branch this response takes.
                if (page == 1) {
                    videoList.clear();
                }
                videoList.addAll(data.getList());
                // Example: with a total of 23, pages 1 and 2 bring the list to 20, so load-more
                // stays on; page 3 brings it to 23 and turns it off.
                boolean all = videoList.size() >= data.getTotal();
                refreshLayout.setEnableLoadMore(!all);
                // The footer is removed first, so repeated loads never stack two end views.
                adapter.removeAllFooterView();
                if (all && !videoList.isEmpty()) {
                    adapter.addFooterView(endView);
                }
                adapter.setNewData(videoList);
            }

            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(msg);
            }
        }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Resets the page so the response clears the list before adding rows.
        pageNum = 1;
        loadVideos(pageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Pre-increment: from page 1 the request is for page 2.
        loadVideos(++pageNum);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes videoList, the list the adapter shows.
        PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
    }
}
