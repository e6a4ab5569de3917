/*
 * Shows one category's short videos as a vertical list with pull-to-refresh and load-more, and
 * auto-plays the video whose row sits near the middle of the screen. The presenter fetches a page
 * for categoryId and page, then calls back showVideos and hideLoading. The fragment keeps its own
 * copy of each loaded item in videoList, in the adapter's order, so a click position can be looked
 * up there. Scroll events feed a VideoAutoPlayHelper, and the fragment's pause, resume and destroy
 * are passed on to the shared GSYVideoManager player.
 */
package com.app.yikeshijie.mvp.ui.fragment.mainlist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.mvp.contract.FeedVideoView;
import com.app.yikeshijie.mvp.presenter.ShortVideoListPresenter;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.view.photo.SharePopup;
import com.app.yikeshijie.view.video.VideoAutoPlayHelper;
import com.app.yikeshijie.view.video.VideoListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoListFragment extends MBaseFragment<ShortVideoListPresenter>
        implements FeedVideoView, OnRefreshLoadMoreListener, VideoListAdapter.OnActionClickListener {

    protected LinearLayoutManager layoutManager;
    @BindView(R.id.recycler_tv_series_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_tv_series_list)
    SmartRefreshLayout mSmartRefreshTvSeriesList;
    /**
     * Chooses which row plays, using the visible range and the scroll state that the scroll
     * listener passes to it.
     */
    VideoAutoPlayHelper videoPlayHelper;
    /**
     * While true, onScrolled stops passing visible ranges to videoPlayHelper, but scroll-state
     * changes still reach it.
     */
    boolean scrollBlocked = false;
    protected int playingPosition = -1;

    /**
     * The 1-based page number sent with each load. Load-more raises it by one and refresh sets it
     * back to 1.
     */
    private int page = 1;
    private int categoryId;
    private VideoListAdapter adapter;
    private List<CommonVideoListBean.ListBean> videoList;
    private SharePopup shareHelper;

    /**
     * categoryId travels in the arguments under the key "id", which initData reads back.
     */
    public static Fragment newInstance(int categoryId) {
        Fragment fragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        mPresenter.loadVideoList(categoryId, page);
    }

    /**
     * Back to page 1, with videoList and the adapter emptied so the reload starts from nothing.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        videoList.clear();
        adapter.setItems(new ArrayList<>());
        mPresenter.loadVideoList(categoryId, page);
    }

    @Override
    public ShortVideoListPresenter createPresenter() {
        return new ShortVideoListPresenter(getActivity());
    }

    @Override
    public void hideLoading() {
        mSmartRefreshTvSeriesList.finishRefresh();
        mSmartRefreshTvSeriesList.finishLoadMore();
    }

    /**
     * An empty or null page leaves videoList and the adapter unchanged, and total is not used.
     * Otherwise the page is appended to videoList; on page 1 it replaces the adapter's items, and
     * on later pages it is added at the end.
     */
    @Override
    public void showVideos(List<CommonVideoListBean.ListBean> list, int total) {
        if (list == null || list.size() == 0)
            return;
        videoList.addAll(list);
        if (page == 1)
            adapter.setItems(list);
        else
            adapter.appendItems(list);
    }

    /**
     * Relies on newInstance having set the arguments, because getArguments returns null on a
     * fragment created without them.
     */
    @Override
    public void initData() {
        Bundle data = getArguments();
        videoList = new ArrayList<>();
        categoryId = data.getInt("id");
        mPresenter.loadVideoList(categoryId, page);
    }

    @Override
    public void initView(View view) {
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getActivity());
        adapter.setOnActionClickListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshTvSeriesList.setOnRefreshLoadMoreListener(this);
        //列表播放配置初始化
        int firstTop = CommonUtil.getScreenHeight(context) / 2 - CommonUtil.dip2px(context, 50);
        int lastBottom = CommonUtil.getScreenHeight(context) / 2 + CommonUtil.dip2px(context, 50);
        // firstTop and lastBottom mark a band 100dp tall centred on the screen. On a 1920px-high
        // screen at density 3, 50dp is 150px, so the band runs from 810 to 1110. The helper gets
        // this band together with the id of the player view inside each row.
        videoPlayHelper = new VideoAutoPlayHelper(R.id.c_video_player, firstTop, lastBottom);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Every scroll-state change goes to the helper, whether or not scrollBlocked is
                // set.
                videoPlayHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positions are read again on every scroll event. The last argument is the count of
                // visible rows, for example 4 - 1 + 1 = 4.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!scrollBlocked) {
                    videoPlayHelper.updateVisibleRange(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem + 1);
                }
            }
        });
        shareHelper = new SharePopup(getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the fragment is destroyed, every video held by the shared player is released.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player along with the fragment; onResume below resumes it.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    @Override
    public void onActionClick(View view, int position) {
        // Only a tap on the view with id video_duration_tv is handled. It opens the share popup
        // for the row at position, with the row's data read from videoList.
        if (view.getId() == R.id.video_duration_tv) {
            // The link is built from the video's id, cover image and description. The title and
            // description are passed to the popup next to it.
            String shareUrl = ConfigUtils.getShareUrl(context, videoList.get(position).getId(),
                    videoList.get(position).getCoverImg(), videoList.get(position).getDesc());
            shareHelper.showVideoShare("share_video",
                    videoList.get(position).getTitle(), shareUrl, videoList.get(position).getDesc());
        }
    }
}
