/*
 * Loads and edits comments for the comment management screen. loadComments fetches a list, while
 * deleteComment, voteComment and replyComment each send one change and report back. Deletes and
 * votes hand back the caller's tag; a reply only tells the view that the comments changed. The
 * view is attached in the constructor, but every callback still checks mRootView because the view
 * may be detached before the answer comes.
 */
package com.app.yikeshijie.mvp.presenter.local;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.mvp.contract.CommentManageView;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 评论管理: the comments of one of my videos (or the replies of one comment), delete, like and reply.
 * The tag of delete and vote ("list" or "top") comes back unchanged so the screen knows which row it was.
 */
public class CommentManagementPresenter extends BasePresenter<CommentManageView> {

    /**
     * CommentApi has no delete call, so deleteComment goes to ApiClient directly; every other
     * request goes through this field.
     */
    private final CommentApi commentApi = new CommentApi();

    public CommentManagementPresenter(CommentManageView view) {
        // Because the view is attached at construction, results are shown from the first request
        // on.
        attachView(view);
    }

    /** videoId > 0: the video's comments; commentId > 0: that comment's replies. An empty answer shows the empty view. */
    public void loadComments(int videoId, int commentId) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are always sent, and commentId must be 0 to get a video's comments. For
        // example, loadComments(12, 0) lists video 12's comments, and loadComments(0, 5) lists the
        // replies of comment 5.
        params.put("videoId", videoId);
        params.put("commentId", commentId);
        commentApi.fetchComments(params, new RequestObserver<>(new Callback<CommentManagementBean>() {
            @Override
            public void onSuccess(int code, CommentManagementBean data, String msg) {
                if (mRootView == null) return;
                // A null answer, a null list and an empty list all lead to showNoComments.
                if (data == null || data.getList() == null || data.getList().isEmpty()) mRootView.showNoComments();
                else mRootView.showComments(data.getList());
            }
        }));
    }

    public void deleteComment(final String tag, int commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        // Uses the singleton, so the same token header applies as for the CommentApi calls.
        ApiClient api = ApiClient.getInstance();
        api.subscribe(api.getApiService().deleteComment(RequestBodyUtils.create(params)), new RequestObserver<>(new Callback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                if (mRootView == null) return;
                // The server's msg is shown as the success text before onDeleteSuccess receives
                // the tag.
                mRootView.showToast(msg);
                mRootView.onDeleteSuccess(tag);
            }
        }));
    }

    public void voteComment(final String tag, int commentId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        // type is passed through as given; this class gives it no meaning.
        params.put("type", type);
        commentApi.toggleCommentLike(params, new RequestObserver<>(new Callback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                // Unlike delete and reply, success shows no toast; only the tag goes back to the
                // view.
                if (mRootView != null) mRootView.onVoteSuccess(tag);
            }
        }));
    }

    public void replyComment(int commentId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("content", content);
        commentApi.replyComment(params, new RequestObserver<>(new Callback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                if (mRootView == null) return;
                mRootView.showToast(msg);
                // The view is told the list changed; this presenter does not reload the comments
                // itself.
                mRootView.onCommentsChanged();
            }
        }));
    }

    /** Errors are shown as the server's message. */
    private abstract class Callback<T> implements HttpCallback<T> {
        @Override
        public void onError(int code, String msg) {
            if (mRootView != null) mRootView.showToast(msg);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Every request in this class registers its Disposable through addSubscription.
            addSubscription(d);
        }
    }
}
