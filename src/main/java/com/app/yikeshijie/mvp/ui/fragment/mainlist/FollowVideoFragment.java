/*
 * Shows a paged, pull-to-refresh list of videos for one category, passed in as the "id" argument,
 * and covers it with a login prompt while the user is logged out. initView builds the adapter and
 * the list and must run before initData, which starts the page 1 load through
 * FollowVideoPresenter. The presenter answers through showVideos and hideLoading. pageIndex and
 * videoList hold the shared paging state: a refresh resets them to page 1 and an empty list,
 * load-more advances the index, and showVideos appends each page. The login state is checked again
 * on the "5" EventBusHelper message and on base event code 7.
 */
package com.app.yikeshijie.mvp.ui.fragment.mainlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.mvp.contract.VideoListView;
import com.app.yikeshijie.mvp.presenter.local.FollowVideoPresenter;
import com.app.yikeshijie.adapter.VideoListAdapter;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.view.photo.SharePopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FollowVideoFragment extends MBaseFragment<FollowVideoPresenter> implements OnRefreshListener
        , OnLoadMoreListener, VideoListView, OnRefreshLoadMoreListener
        , BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_tv_series_list)
    RecyclerView recyclerTvSeriesList;
    @BindView(R.id.smart_refresh_tv_series_list)
    SmartRefreshLayout smartRefreshTvSeriesList;
    @BindView(R.id.mRel_not_login)
    RelativeLayout mRelNotLogin;
    private VideoListAdapter videoAdapter;
    /**
     * Page number of the latest request, starting at 1. onLoadMore increments it before sending,
     * so after pages 1 and 2 have loaded it is 2.
     */
    private int pageIndex = 1;
    private int categoryId = 0;
    /**
     * Every item received since the last refresh, in arrival order. Item clicks index into it by
     * adapter position.
     */
    private List<CommonVideoListBean.ListBean> videoList;
    /**
     * Inflated once and added back as the only footer whenever a page comes back empty after
     * earlier pages.
     */
    private View emptyFooterView;
    private SharePopup shareHelper;

    /**
     * initData reads this id back as the category, so the fragment must be created through this
     * method to carry it.
     */
    public static Fragment newInstance(int id) {
        Fragment fragment = new FollowVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Increments pageIndex before the request, so from page 2 the next call asks for page 3 of
     * categoryId.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadVideos(categoryId, ++pageIndex);
    }

    @Override
    public FollowVideoPresenter createPresenter() {
        return new FollowVideoPresenter(getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tv_series_title;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // The list is emptied and the adapter handed an empty list before the request, so rows from
        // before the refresh are not shown while page 1 loads.
        pageIndex = 1;
        videoList.clear();
        videoAdapter.setNewData(null);
        // Turns the empty view off while the list is cleared for the refresh. showVideos turns it
        // back on only if the total comes back empty.
        videoAdapter.isUseEmpty(false);
        mPresenter.loadVideos(categoryId, pageIndex);

    }

    /**
     * Called by the presenter when a request ends. Both finish calls are made because the fragment
     * does not track whether refresh or load-more started the request.
     */
    @Override
    public void hideLoading() {
        smartRefreshTvSeriesList.finishLoadMore();
        smartRefreshTvSeriesList.finishRefresh();
    }

    @Override
    public void showVideos(List<CommonVideoListBean.ListBean> commonVideoListBeans, int total) {
        // Appends before checking, so the test below looks at the running total: zero means no
        // videos in any page since the last refresh.
        videoList.addAll(commonVideoListBeans);
        if (videoList == null || videoList.size() == 0) {

            //显示空
            videoAdapter.isUseEmpty(true);
            // With no items at all, load-more is disabled and the adapter is given the empty list
            // so its empty view shows.
            smartRefreshTvSeriesList.setEnableLoadMore(false);
            videoAdapter.setNewData(videoList);
            return;
        }

        // An empty page after earlier data marks the end of the list: load-more stops and the "no
        // more" footer is shown exactly once, because old footers are removed first. A non-empty
        // page turns load-more back on and drops that footer.
        if (commonVideoListBeans.size() == 0 && videoList.size() > 0) {
            smartRefreshTvSeriesList.setEnableLoadMore(false);
            videoAdapter.removeAllFooterView();
            videoAdapter.addFooterView(emptyFooterView);
        } else {
            smartRefreshTvSeriesList.setEnableLoadMore(true);
            videoAdapter.removeAllFooterView();
        }
        // Page 1 replaces the adapter's data and later pages append to it. For example, a first
        // page of 10 and a second page of 10 leave 20 rows, and videoList also holds 20.
        if (pageIndex == 1) {
            videoAdapter.setNewData(commonVideoListBeans);
        } else {
            videoAdapter.addData(commonVideoListBeans);
        }
    }

    @Override
    public void initData() {
        // Stored in categoryId so refresh and load-more request the same category.
        int id = getArguments().getInt("id");
        categoryId = id;
        mPresenter.loadVideos(id, pageIndex);
        // Any String posted under key "5" triggers a new login check; the value itself is ignored.
        EventBusHelper.getInstance().with("5", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateLoginState();
            }
        });

    }

    @Override
    public void initView(View view) {
        updateLoginState();
        recyclerTvSeriesList.setLayoutManager(new LinearLayoutManager(context));
        // Created with null data; showVideos supplies the rows later.
        videoAdapter = new VideoListAdapter(null);
        videoAdapter.setOnItemChildClickListener(this);
        recyclerTvSeriesList.setAdapter(videoAdapter);
        smartRefreshTvSeriesList.setOnRefreshLoadMoreListener(this);
        // Created here, so the first load in initData and any refresh must come after initView.
        videoList = new ArrayList<>();
        emptyFooterView = LayoutInflater.from(context).inflate(R.layout.no_more_data, null);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.not_yet_list, null);

        // Shown only while isUseEmpty is on, which showVideos sets when the whole list is empty.
        videoAdapter.setEmptyView(emptyView);

        shareHelper = new SharePopup(getActivity());

    }

    /**
     * position is the adapter position and is used directly as an index into videoList, so the two
     * must hold the same items in the same order. The cover and title open the detail page, and
     * the avatar opens the uploader's profile by customer_id. Both share buttons build one share
     * URL from the video's id, cover and description.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.cover_img:
            case R.id.theme_txt:
                PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());

                break;
            case R.id.user_icon:
                Bundle bundle = new Bundle();
                bundle.putInt("customer_id", videoList.get(position).getCustomerId());
                AppManager.getInstance().startActivity(PersonalPageActivity.class, bundle, "PersonalPageActivity");
                break;

            case R.id.skip_btn:
            case R.id.share_to_friend:
                String url = ConfigUtils.getShareUrl(context, videoList.get(position).getId(), videoList.get(position).getCoverImg(), videoList.get(position).getDesc());

                shareHelper.showVideoShare("share_video", videoList.get(position).getTitle(), url, videoList.get(position).getDesc());
                break;
        }
    }

    /**
     * Opts in to the base class's event delivery so that onReceiveEvent is called.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(BaseEventBean event) {
        // Only code 7 is handled; other codes are ignored.
        switch (event.getCode()) {
            case 7:
                updateLoginState();
                break;
        }
    }

    /**
     * Both views are wired to this handler, but only tv_login acts. A tap on the overlay itself is
     * taken by its listener and does nothing.
     */
    @OnClick({R.id.tv_login, R.id.mRel_not_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                AppManager.getInstance().startActivity(LoginInWxActivity.class);
                break;
        }
    }

    /**
     * Shows the not-logged-in overlay whenever ConfigUtils.isLoggedIn returns false.
     */
    private void updateLoginState() {
        if (ConfigUtils.isLoggedIn(context)) {// 已登陆
            mRelNotLogin.setVisibility(View.GONE);
        } else {
            mRelNotLogin.setVisibility(View.VISIBLE);
        }
    }
}
