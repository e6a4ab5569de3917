/*
 * Lists the user's watch history in pages and lets them delete entries in an edit mode. Pages
 * arrive in showVideoList and are appended to videoList, the list the adapter shows;
 * pull-to-refresh clears it and restarts at page 1, while load-more asks for the next page. The
 * right title text goes to the presenter's switchEditMode, and enterEditMode and exitEditMode
 * switch checkboxes, the bottom bar and the title. Deletion passes through a confirm dialog to the
 * presenter, and the ids it reports come back to onVideosDeleted.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.mvp.contract.MineVideoView;
import com.app.yikeshijie.mvp.presenter.local.LookVideoHistoryPresenter;
import com.app.yikeshijie.adapter.AboutMineVideoAdapter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.base.PageJumpUtil;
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
 * @ClassName: LookVideoHistoryActivity
 * @Description: 历史记录
 */
public class LookVideoHistoryActivity extends MBaseActivity<LookVideoHistoryPresenter> implements OnRefreshListener, MineVideoView, EditVideoListBottomView.BottomActionListener, BaseQuickAdapter.OnItemChildClickListener, ConfirmDialog.ConfirmDialogListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_look_history)
    RecyclerView mRecyclerLookHistory;
    @BindView(R.id.smart_refresh_look_history)
    SmartRefreshLayout mSmartRefreshLookHistory;
    @BindView(R.id.ed_bottom)
    EditVideoListBottomView mEdBottom;

    private AboutMineVideoAdapter adapter;

    /**
     * setNewData receives this very list, so in-place changes here (clear, remove, check flags)
     * need an adapter notify to show.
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
    public LookVideoHistoryPresenter createPresenter() {
        return new LookVideoHistoryPresenter(this);
    }


    @Override
    public void showVideoList(AboutMineListVideoListBean videoListBeans) {
        // Both spinners are stopped because this page may answer either a refresh or a load-more.
        mSmartRefreshLookHistory.finishLoadMore();
        mSmartRefreshLookHistory.finishRefresh();
        videoList.addAll(videoListBeans.getList());
        if (videoList == null || videoList.size() == 0) {
            // An empty result turns on the empty view, stops paging and returns before setNewData.
            adapter.isUseEmpty(true);
            mSmartRefreshLookHistory.setEnableLoadMore(false);
            return;
        }
        // Paging ends only when the loaded count equals getTotal exactly: with a total of 25 and
        // pages of 10, 10 and 5, the third call reaches 25, so all footers are replaced by endView
        // and load-more is turned off.
        if (videoListBeans.getTotal() == videoList.size()) {
            adapter.removeAllFooterView();
            adapter.addFooterView(endView);
            mSmartRefreshLookHistory.setEnableLoadMore(false);
        }
        adapter.setNewData(videoList);
    }

    /**
     * Enters edit mode: checkboxes on, bottom bar shown, right title text
     * "完成".
     */
    @Override
    public void enterEditMode() {
        adapter.setEditMode(true);
        mEdBottom.show();
        setPageTitle("历史记录", "完成");
    }


    /**
     * Leaves edit mode: checkboxes off, bottom bar hidden, right title back to "编辑".
     */
    @Override
    public void exitEditMode() {
        adapter.setEditMode(false);
        mEdBottom.hide();
        setPageTitle("历史记录", "编辑");
    }


    /**
     * The whole list with its check flags goes to the presenter; the dialog stays open until
     * onVideosDeleted dismisses it.
     */
    @Override
    public void onConfirm() {
        mPresenter.deleteSelected(videoList);
    }

    @Override
    public void onDeleteClick() {
        confirmDialog.showDialog(getSupportFragmentManager(),"delete");
    }

    /**
     * Flips the tapped row's check flag in videoList, then hands the same item to the adapter at
     * index position so the row redraws.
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
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
    }

    @Override
    public void onSelectAllChanged(boolean isAllSelected) {
        adapter.setAllChecked(isAllSelected);
    }

    /**
     * Closes the dialog, resets the right title to "编辑", then removes every row whose id is in
     * deletedIds and notifies each removal at its index.
     */
    @Override
    public void onVideosDeleted(List<Integer> deletedIds) {
        confirmDialog.dismiss();
        setPageTitle("历史记录", "编辑");
        // Example: ids [4, 7, 9] with 4 and 7 deleted. At i=0, id 4 is removed and i drops to -1;
        // the loop raises it to 0, where 7 now sits and is removed too, leaving [9].
        for (int i = 0; i < videoList.size(); i++) {
            if (deletedIds.contains(videoList.get(i).getId())) {
                videoList.remove(i);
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
        mSmartRefreshLookHistory.setEnableLoadMore(true);
    }


    @Override
    public void initData() {
        // The list must exist before the first page arrives, because showVideoList appends to it.
        videoList = new ArrayList<>();
        mPresenter.loadVideoList(pageNum);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_look_video_history;
    }

    @Override
    public void initView() {
        setPageTitle("历史记录", "编辑");
        adapter = new AboutMineVideoAdapter(R.layout.item_about_mine_video);
        mRecyclerLookHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerLookHistory.setAdapter(adapter);
        mSmartRefreshLookHistory.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLookHistory.setEnableOverScrollDrag(true);
        mSmartRefreshLookHistory.setEnableOverScrollBounce(true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // endView is a footer from the start; showVideoList removes all footers and re-adds it
        // once every page is loaded.
        endView = LayoutInflater.from(this).inflate(R.layout.layout_load_end_header, null);
        adapter.addFooterView(endView);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_video_empty, null);
        adapter.setEmptyView(emptyView);
        mEdBottom.setOnViewClickListener(this);
        confirmDialog = new ConfirmDialog(this, "确定删除此记录吗?");
    }

    /**
     * The current right title text, "编辑" or "完成", goes to switchEditMode; with nothing loaded, a
     * toast appears instead and edit mode is not entered.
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
