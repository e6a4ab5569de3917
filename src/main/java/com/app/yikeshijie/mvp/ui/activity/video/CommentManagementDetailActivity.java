/*
 * Shows one comment, passed in by bundle from the list screen, above the list of its replies, with
 * a box for sending a new reply. Actions on the top comment use commentId and the type "top",
 * while actions on a reply record clickedPosition and use the type "list"; the presenter's success
 * callbacks tell the two apart by that type. Deleting the top comment posts event code 2 and
 * closes the screen, and liking it posts code 3, which the list screen applies to the row it
 * opened. The like count and icon of the top comment live in likeCount and isLiked and are drawn
 * by toggleLike.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.CommentSimpleAdapter;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.mvp.contract.CommentManageView;
import com.app.yikeshijie.mvp.presenter.local.CommentManagementPresenter;
import com.app.yikeshijie.mvp.ui.activity.user.ReportReasonListActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.view.CommentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentManagementDetailActivity extends MBaseActivity<CommentManagementPresenter> implements BaseQuickAdapter.OnItemChildClickListener, CommentManageView, CommentView.OnSendCommentClickListener {

    @BindView(R.id.mRecyclerCommentManagementDetail)
    RecyclerView mRecyclerCommentManagementDetail;
    @BindView(R.id.mSmartRefreshCommentManagementDetail)
    SmartRefreshLayout mSmartRefreshCommentManagementDetail;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivImageCover)
    ImageView ivImageCover;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.mViewComment)
    CommentView mViewComment;

    private CommentSimpleAdapter replyAdapter;
    private List<CommentManagementBean.ListBean> replies;
    /**
     * commentId is the top comment's id; clickedPosition is the reply row last deleted or liked.
     */
    private int commentId, clickedPosition;
    private int likeCount;
    /**
     * 1 when the user has liked the top comment, 0 when not.
     */
    private int isLiked;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment_management_detail;
    }

    @Override
    public void initView() {
        setPageTitle("评论详情");
        replyAdapter = new CommentSimpleAdapter(R.layout.item_comment_manage_reply);
        mRecyclerCommentManagementDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCommentManagementDetail.setAdapter(replyAdapter);
        replyAdapter.setOnItemChildClickListener(this);
        mSmartRefreshCommentManagementDetail.setEnableRefresh(false);
        mSmartRefreshCommentManagementDetail.setEnableOverScrollDrag(true);
        mSmartRefreshCommentManagementDetail.setEnableOverScrollBounce(true);
        replyAdapter.setOnItemChildClickListener(this);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_default_page_header, null);
        replyAdapter.addFooterView(headerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        replyAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        replies = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("CommentManagementDetailActivity");
        int videoId = bundle.getInt("videoId");
        // The bundle key must match the third argument the list screen passes when it starts this
        // activity.
        commentId = bundle.getInt("commentId");
        String photo = bundle.getString("photo");
        String imageCover = bundle.getString("imageCover");
        String userName = bundle.getString("userName");
        String content = bundle.getString("content");
        String time = bundle.getString("time");
        // isLiked is set to the opposite of the passed state so the toggleLike call below flips it
        // back and draws the matching icon. With like 8 and isLke 1, likeCount is 7, isLiked
        // starts at 0, and toggleLike sets 1 and shows 8 in red; with like 5 and isLke 0 it shows
        // 5 with the plain icon.
        likeCount = bundle.getInt("like") - bundle.getInt("isLke");
        isLiked = 1 - bundle.getInt("isLke");
        toggleLike();
        ImageLoader.getInstance().loadAvatar(this, photo, ivPhoto);
        ImageLoader.getInstance().loadImage(this, imageCover, ivImageCover);
        tvUserName.setText(userName);
        tvContent.setText(content);
        tvTime.setText(time);
        // Writes the same number toggleLike just showed, likeCount plus the restored isLiked.
        tvLike.setText(String.valueOf(likeCount + isLiked));
        // Called with zero and the comment id, the reverse of the list screen's call;
        // onCommentsChanged repeats this call.
        mPresenter.loadComments(0, commentId);
        mViewComment.setOnSendCommentClick(this);
    }

    @OnClick({R.id.tvDelete, R.id.tvReport, R.id.tvLike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                mPresenter.deleteComment("top", commentId);
                break;
            case R.id.tvReport:
                Bundle bundle = new Bundle();
                bundle.putInt("commentId", commentId);
                bundle.putInt("videoId", 0);
                bundle.putInt("reportType", 3);
                AppManager.getInstance().startActivity(ReportReasonListActivity.class, bundle, "ReportReasonListActivity");
                break;
            case R.id.tvLike:
                // On success onVoteSuccess gets "top" and toggles the like locally.
                mPresenter.voteComment("top", commentId, 1);
                break;
        }
    }

    @Override
    public CommentManagementPresenter createPresenter() {
        return new CommentManagementPresenter(this);
    }

    @Override
    public void showComments(List<CommentManagementBean.ListBean> comments) {
        replyAdapter.isUseEmpty(false);
        // Replaced wholesale so clickedPosition indexes the same list the adapter shows.
        replies = comments;
        replyAdapter.setNewData(replies);
    }

    @Override
    public void onCommentsChanged() {
        // Reloads the reply list with the same arguments initData used.
        mPresenter.loadComments(0, commentId);
    }

    @Override
    public void showNoComments() {
        replyAdapter.isUseEmpty(true);
    }

    // "list": 回复列表中的评论；其他: 顶部的当前评论
    @Override
    public void onDeleteSuccess(String type) {
        // contains matches any type that includes "list", while onVoteSuccess tests with equals.
        if (type.contains("list")) {
            replies.remove(clickedPosition);
            replyAdapter.notifyItemRemoved(clickedPosition);
        } else {
            // Code 2 makes the list screen remove the row it opened before this screen closes.
            EventBusUtils.post(new BaseEventBean(2));
            AppManager.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void onVoteSuccess(String type) {
        if (type.equals("list")) {
            // With upDown 0 and upTime 2 the reply becomes 3 and 1; a second like brings it back
            // to 2 and 0.
            if (replies.get(clickedPosition).getUpDown() == 0) {
                replies.get(clickedPosition).setUpTime(replies.get(clickedPosition).getUpTime() + 1);
                replies.get(clickedPosition).setUpDown(1);
            } else {
                replies.get(clickedPosition).setUpTime(replies.get(clickedPosition).getUpTime() - 1);
                replies.get(clickedPosition).setUpDown(0);
            }
            replyAdapter.setData(clickedPosition, replies.get(clickedPosition));
        } else {
            toggleLike();
            // Code 3 makes the list screen flip the like state of the row it opened, keeping the
            // two screens' counts the same.
            EventBusUtils.post(new BaseEventBean(3));
        }
    }

    @Override
    public void onSendComment(String content) {
        // Sends the text as a reply to the top comment, not to a reply row.
        mPresenter.replyComment(commentId, content);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tvDelete:
                // Recorded before the request because the success callbacks for "list" edit the
                // reply at clickedPosition.
                clickedPosition = position;
                mPresenter.deleteComment("list", replies.get(position).getID());
                break;
            case R.id.btn_thumbs_up:
                clickedPosition = position;
                mPresenter.voteComment("list", replies.get(position).getID(), 1);
                break;
        }
    }

    // 切换点赞状态，并更新点赞数和图标
    private void toggleLike() {
        // likeCount is the count without my own like, so the text shows it plus one when liked. For
        // example, with 7 it shows 8 when liked and 7 when unliked.
        if (isLiked == 0) {
            isLiked = 1;
            tvLike.setText(String.valueOf(likeCount + 1));
            // The icon is set as the left compound drawable at its intrinsic size.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_thumb_up_red);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            isLiked = 0;
            tvLike.setText(String.valueOf(likeCount));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_thumb_up);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
