package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.CommentManagementBean;

import java.util.List;

public interface CommentManageView extends IBaseView {

    /** 展示评论列表 */
    void showComments(List<CommentManagementBean.ListBean> list);

    /** 评论为空 */
    void showEmptyComments();

    /** 刷新加载结束 */
    void onRefreshFinish();

    /** 回复成功 */
    void onReplySuccess(String context);

    /** 删除成功 */
    void onDeleteSuccess(String commentId);
}
