/*
 * Shows the comments of one video, read from the bundle that opened the screen, and lets the user
 * open, report, delete or like each one. The presenter loads the list and calls back through the
 * CommentManageView methods; showComments replaces both the local list and the adapter data so
 * positions in the two stay aligned. selectedPosition records which row a request or detail screen
 * is about, and the success callbacks and the event codes posted by the detail screen all update
 * the row at that index. The detail screen's delete and like therefore reach this list only while
 * selectedPosition still points at the row that opened it.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.CommentWithImageAdapter;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.mvp.contract.CommentManageView;
import com.app.yikeshijie.mvp.presenter.local.CommentManagementPresenter;
import com.app.yikeshijie.mvp.ui.activity.user.ReportReasonListActivity;
import com.app.yikeshijie.util.AppManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentManagementActivity extends MBaseActivity<CommentManagementPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, CommentManageView {

    @BindView(R.id.mRecyclerCommentManagement)
    RecyclerView mRecyclerCommentManagement;
    @BindView(R.id.mSmartRefreshCommentManagement)
    SmartRefreshLayout mSmartRefreshCommentManagement;

    private CommentWithImageAdapter commentAdapter;
    /**
     * Holds the same list given to the adapter; replaced wholesale by showComments.
     */
    private List<CommentManagementBean.ListBean> comments;
    /**
     * Index of the row last opened, deleted or liked; every later callback edits the row at this
     * index.
     */
    private int selectedPosition;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment_management;
    }

    @Override
    public void initView() {
        setPageTitle("评论管理");
        commentAdapter = new CommentWithImageAdapter(R.layout.item_comment_management);
        mRecyclerCommentManagement.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCommentManagement.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this);
        // Pull-to-refresh is off; the layout only lets the list over-scroll and bounce.
        mSmartRefreshCommentManagement.setEnableRefresh(false);
        mSmartRefreshCommentManagement.setEnableOverScrollDrag(true);
        mSmartRefreshCommentManagement.setEnableOverScrollBounce(true);
        commentAdapter.setOnItemChildClickListener(this);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_default_page_header, null);
        commentAdapter.addFooterView(headerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        commentAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        // Starts empty so the list exists before the presenter's first callback replaces it.
        comments = new ArrayList<>();
        // The launching intent must carry a bundle under this key with the video id.
        Bundle bundle = getIntent().getBundleExtra("CommentManagementActivity");
        int videoId = bundle.getInt("videoId");
        // Passes the video id with zero as the second argument; the detail screen calls the same
        // method the other way round with its comment id.
        mPresenter.loadComments(videoId, 0);
    }

    @Override
    public CommentManagementPresenter createPresenter() {
        return new CommentManagementPresenter(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Set before opening the detail so events 2 and 3 from that screen update this row.
        selectedPosition = position;
        CommentManagementBean.ListBean comment = comments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("commentId", comments.get(position).getID());
        bundle.putInt("videoId", comment.getVideoId());
        bundle.putString("photo", comment.getCustomerInfo().getHeaderImg());
        bundle.putString("imageCover", comment.getImgUrl());
        bundle.putString("userName", comment.getCustomerInfo().getCustomerNickname());
        bundle.putString("content", comment.getContent());
        bundle.putString("time", comment.getUpdatedAt());
        bundle.putInt("like", comment.getUpTime());
        bundle.putInt("isLke", comment.getUpDown());
        // The detail screen reads this bundle back under the same key string, and uses like and
        // isLke to rebuild its count and icon.
        AppManager.getInstance().startActivity(CommentManagementDetailActivity.class, bundle, "CommentManagementDetailActivity");
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    // 2: 详情页删除了评论；3: 详情页切换了点赞状态
    @Override
    protected void receiveEvent(BaseEventBean event) {
        switch (event.getCode()) {
            case 2:
                comments.remove(selectedPosition);
                commentAdapter.notifyItemRemoved(selectedPosition);
                break;
            case 3:
                // Flips the like state as onVoteSuccess does: with upDown 0 and upTime 4 the row
                // becomes 5 and 1, and tapping again returns it to 4 and 0.
                if (comments.get(selectedPosition).getUpDown() == 0) {
                    comments.get(selectedPosition).setUpTime(comments.get(selectedPosition).getUpTime() + 1);
                    comments.get(selectedPosition).setUpDown(1);
                } else {
                    comments.get(selectedPosition).setUpTime(comments.get(selectedPosition).getUpTime() - 1);
                    comments.get(selectedPosition).setUpDown(0);
                }
                commentAdapter.setData(selectedPosition, comments.get(selectedPosition));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tvToDetail:
                // Opens the comment's detail, as a tap on the row does.
                onItemClick(adapter, view, position);
                break;
            case R.id.tvReport:
                // Reports use the same bundle shape as the detail screen's report button, with the
                // comment id and fixed videoId and reportType.
                Bundle bundle = new Bundle();
                bundle.putInt("commentId", comments.get(position).getID());
                bundle.putInt("videoId", 0);
                bundle.putInt("reportType", 3);
                AppManager.getInstance().startActivity(ReportReasonListActivity.class, bundle, "ReportReasonListActivity");
                break;
            case R.id.tvDelete:
                // Recorded before the request because onDeleteSuccess removes the row at
                // selectedPosition.
                selectedPosition = position;
                mPresenter.deleteComment("list", comments.get(position).getID());
                break;
            case R.id.btn_thumbs_up:
                // onVoteSuccess flips the like state of the row at this index.
                selectedPosition = position;
                mPresenter.voteComment("list", comments.get(position).getID(), 1);
                break;
        }
    }

    @Override
    public void showComments(List<CommentManagementBean.ListBean> comments) {
        // Turns the empty view off once a list arrives; showNoComments turns it back on.
        commentAdapter.isUseEmpty(false);
        this.comments = comments;
        commentAdapter.setNewData(comments);
    }

    @Override
    public void onCommentsChanged() {

    }

    @Override
    public void showNoComments() {
        commentAdapter.isUseEmpty(true);
    }

    @Override
    public void onDeleteSuccess(String type) {
        // notifyItemRemoved animates just this row instead of rebinding the whole list.
        comments.remove(selectedPosition);
        commentAdapter.notifyItemRemoved(selectedPosition);
    }

    @Override
    public void onVoteSuccess(String type) {
        // The row changes here, in the presenter's callback, not when the button is tapped.
        if (comments.get(selectedPosition).getUpDown() == 0) {
            comments.get(selectedPosition).setUpTime(comments.get(selectedPosition).getUpTime() + 1);
            comments.get(selectedPosition).setUpDown(1);
        } else {
            comments.get(selectedPosition).setUpTime(comments.get(selectedPosition).getUpTime() - 1);
            comments.get(selectedPosition).setUpDown(0);
        }
        commentAdapter.setData(selectedPosition, comments.get(selectedPosition));
    }
}
