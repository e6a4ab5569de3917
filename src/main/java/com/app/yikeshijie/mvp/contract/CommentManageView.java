/*
 * Callbacks a presenter drives for a comment list: a page or an empty state, then the results of
 * reply, vote and delete, with the last two passing back a tag.
 */
package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.CommentManagementBean;

import java.util.List;

public interface CommentManageView extends IBaseView {

    /** 展示评论列表 */
    void showComments(List<CommentManagementBean.ListBean> list);

    /** 回复成功，评论有了变化 */
    void onCommentsChanged();

    /** 没有评论 */
    void showNoComments();

    /** 点赞或取消点赞成功 */
    void onVoteSuccess(String tag);

    /** 删除成功 */
    void onDeleteSuccess(String tag);
}
