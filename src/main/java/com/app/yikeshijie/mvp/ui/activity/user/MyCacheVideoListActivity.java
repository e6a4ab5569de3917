/*
 * Lists the user's downloaded videos in pages, with an edit mode for deleting them. Pages arrive
 * in showVideoList and are appended to videoList, the list the adapter shows; pull-to-refresh
 * clears it and restarts at page 1, while load-more asks for the next page. The right title text
 * goes to the presenter's switchEditMode, and enterEditMode and exitEditMode toggle checkboxes,
 * the bottom bar and the title. Delete goes through a confirm dialog to the presenter, and
 * onVideosDeleted removes the ids it reports. Rows have no tap action here; only the checkbox
 * responds.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.mvp.contract.MineVideoListView;
import com.app.yikeshijie.mvp.presenter.local.MyCacheVideoListPresenter;
import com.app.yikeshijie.adapter.AboutMineVideoAdapter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;
import com.app.yikeshijie.view.dialog.ConfirmDialog;
import com.app.yikeshijie.view.item.EditVideoListBottomView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyCacheVideoListActivity
 * @Description: 我的缓存
 */
public class MyCacheVideoListActivity extends MBaseActivity<MyCacheVideoListPresenter> implements OnRefreshListener, MineVideoListView, EditVideoListBottomView.BottomActionListener, BaseQuickAdapter.OnItemChildClickListener, ConfirmDialog.ConfirmDialogListener, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_cache_video)
    RecyclerView mRecyclerCacheVideo;
    @BindView(R.id.smart_refresh_cache_video)
    SmartRefreshLayout mSmartRefreshCacheVideo;
    @BindView(R.id.ed_bottom)
    EditVideoListBottomView mEdBottom;

    private AboutMineVideoAdapter adapter;

    /**
     * setNewData is given this same list object, so clearing or removing here needs an adapter
     * notify to show.
     */
    private List<AboutMineListVideoListBean.ListBean> videoList;

    /**
     * Page counter that starts at 1; onLoadMore raises it and onRefresh resets it.
     */
    int pageNum = 1;
    private View endView;
    private View emptyView;
    private ConfirmDialog confirmDialog;


    @Override
    public MyCacheVideoListPresenter createPresenter() {
        return new MyCacheVideoListPresenter(this);
    }


    @Override
    public void showVideoList(AboutMineListVideoListBean videoListBeans) {
        // Both spinners stop because this page may answer either a refresh or a load-more.
        mSmartRefreshCacheVideo.finishLoadMore();
        mSmartRefreshCacheVideo.finishRefresh();
        videoList.addAll(videoListBeans.getList());
        if (videoList == null || videoList.size() == 0) {
            // An empty result shows the empty view and stops paging, returning before setNewData.
            adapter.isUseEmpty(true);
            mSmartRefreshCacheVideo.setEnableLoadMore(false);
            return;
        }
        // An exact match with getTotal ends paging: with a total of 12 and pages of 10 and 2, the
        // second call reaches 12, makes endView the only footer and turns load-more off.
        if (videoListBeans.getTotal() == videoList.size()) {
            adapter.removeAllFooterView();
            adapter.addFooterView(endView);
            mSmartRefreshCacheVideo.setEnableLoadMore(false);
        }
        adapter.setNewData(videoList);
    }

    /**
     * Turns edit mode on, shows the bottom bar and sets the right title
     * text to "完成".
     */
    @Override
    public void enterEditMode() {
        adapter.setEditMode(true);
        mEdBottom.show();
        setPageTitle("我的下载", "完成");
    }


    /**
     * Leaves edit mode: checkboxes off, bottom bar hidden, right title back to "编辑".
     */
    @Override
    public void exitEditMode() {
        adapter.setEditMode(false);
        mEdBottom.hide();
        setPageTitle("我的下载", "编辑");
    }


    /**
     * The whole list with its check flags goes to the presenter, and the dialog closes at once
     * rather than waiting for onVideosDeleted.
     */
    @Override
    public void onConfirm() {
        mPresenter.deleteSelected(videoList);
        confirmDialog.dismiss();
    }

    @Override
    public void onDeleteClick() {
        confirmDialog.showDialog(getSupportFragmentManager(),"delete");
    }


    /**
     * Flips the tapped row's check flag and hands that item back to the adapter at the same
     * position so the row redraws.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.checkbox_collect_select) {
            if (videoList.get(position).isCheck()) {
                videoList.get(position).setCheck(false);
            } else {
                videoList.get(position).setCheck(true);
            }
            adapter.setData(position,videoList.get(position));
        }
    }


    @Override
    public void onSelectAllChanged(boolean isAllSelected) {
        adapter.setAllChecked(isAllSelected);
    }

    /**
     * Only the list and rows change here; the title and edit mode stay as they are. Example: ids
     * [3, 6, 8] with 6 deleted: i=1 removes 6 and steps back to 0, then the loop moves to 1, where
     * 8 now sits, leaving [3, 8].
     */
    @Override
    public void onVideosDeleted(List<Integer> deletedIds) {
        for (int i = 0; i < videoList.size(); i++) {
            if (deletedIds.contains(videoList.get(i).getId())) {
                videoList.remove(videoList.get(i));
                adapter.notifyItemRemoved(i);
                // the next item has moved into this index
                i--;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum = pageNum + 1;
        mPresenter.loadVideoList(pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned back on, since a finished or empty list had disabled it.
        pageNum = 1;
        if (videoList != null && videoList.size() > 0) {
            videoList.clear();
            // the adapter holds this same list: it must drop the shown rows too
            adapter.notifyDataSetChanged();
        }
        mPresenter.loadVideoList(pageNum);
        mSmartRefreshCacheVideo.setEnableLoadMore(true);
    }


    @Override
    public void initData() {
        // The list must exist before the first page arrives, because showVideoList appends to it.
        videoList = new ArrayList<>();
        mPresenter.loadVideoList(pageNum);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_dowland_video_history;
    }

    @Override
    public void initView() {
        setPageTitle("我的下载", "编辑");
        adapter = new AboutMineVideoAdapter(R.layout.item_about_mine_video);
        mRecyclerCacheVideo.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCacheVideo.setAdapter(adapter);
        mSmartRefreshCacheVideo.setOnRefreshLoadMoreListener(this);
        mSmartRefreshCacheVideo.setEnableOverScrollDrag(true);
        mSmartRefreshCacheVideo.setEnableOverScrollBounce(true);
        adapter.setOnItemChildClickListener(this);
        // endView goes to the adapter only in showVideoList, once every page has loaded.
        endView = LayoutInflater.from(this).inflate(R.layout.layout_load_end_header, null);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_video_empty, null);
        adapter.setEmptyView(emptyView);
        mEdBottom.setOnViewClickListener(this);
        confirmDialog = new ConfirmDialog(this, "确定删除此下载吗?");
    }

    /**
     * The current right title text, "编辑" or "完成", goes to switchEditMode; with nothing loaded, a
     * toast appears and edit mode is not entered.
     */
    @Override
    protected void onBaseTitleRightTextClick(String text) {
        if (videoList == null || videoList.size() == 0) {
            showToast("暂无可编辑的视频");
            return;
        }
        mPresenter.switchEditMode(text);
    }
}
