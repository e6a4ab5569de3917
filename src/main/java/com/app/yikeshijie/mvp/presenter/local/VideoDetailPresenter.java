/*
 * Drives a video detail screen: it loads the detail, chains the related lists and a view record
 * off it, and sends like, follow, comment and reply requests, reporting each result to
 * VideoDetailView. loadVideoDetail is the entry point, and its success fires loadGuessYouLike and
 * recordView. For videos whose type is not 1 it also shows episodes and, for logged-in users,
 * calls loadRecommendVideos. Like and follow check login first and open LoginInWxActivity instead
 * of sending a request. Each request hands its Disposable to addSubscription from BasePresenter
 * and goes through the one CommentApi built in the constructor.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.app.yikeshijie.bean.VideoDetailBean;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.mvp.contract.VideoDetailView;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class VideoDetailPresenter extends BasePresenter<VideoDetailView> implements IPresenter {

    private CommentApi model;
    private Context context;

    public VideoDetailPresenter(Context context) {
        this.context = context;
        model = new CommentApi();
    }

    /**
     * Records a view of the video. Both outcomes are ignored, so a failed record never reaches the
     * user.
     */
    private void recordView(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", id);
        model.recordVideoView(params, new RequestObserver<>(new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        }));
    }

    /**
     * Without a login the request is not sent and the login screen opens instead. The presenter
     * keeps no like state; on success, the view's onLikeToggled decides what changes on screen.
     */
    public void likeVideo(int id) {
        if (!ConfigUtils.isLoggedIn(context)) {
            AppManager.getInstance().startActivity(LoginInWxActivity.class);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", id);
        model.likeVideo(params, new RequestObserver<>(context, new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.onLikeToggled();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    /**
     * Fetches the first page of 10 related videos in the category and hands the whole bean to
     * showRelatedVideos.
     */
    public void loadGuessYouLike(int categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("catId", categoryId);
        Map<String, Object> pagerParams = new HashMap<>();
        pagerParams.put("page", 1);
        pagerParams.put("pageSize", 10);
        params.put("pager", pagerParams);
        model.getGuessYouLike(params, new RequestObserver<>(new HttpCallback<GuessYouLkeBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, GuessYouLkeBean data, String msg) {
                mRootView.showRelatedVideos(data);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    /**
     * Exposes the presenter's CommentApi so callers can issue further requests on the same
     * instance.
     */
    public CommentApi getModel(){

        return model;
    }

    /**
     * Posts a comment under the video. No login check is made here, unlike likeVideo and
     * followCustomer.
     */
    public void addComment(int id, String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", id);
        params.put("content", comment);
        model.addComment(params, new RequestObserver<>(context, new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.onCommentSent();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    /**
     * Replies to an existing comment, keyed by comment id rather than video id. Success is
     * reported through onReplySent.
     */
    public void replyComment(int id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", id);
        params.put("content", content);
        model.replyComment(params, new RequestObserver<>(new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.onReplySent();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    /**
     * Uses the same login gate as likeVideo. The id is sent as customerId, and success calls
     * onFollowToggled.
     */
    public void followCustomer(int id) {
        if (!ConfigUtils.isLoggedIn(context)) {
            AppManager.getInstance().startActivity(LoginInWxActivity.class);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", id);
        model.followCustomer(params, new RequestObserver<>(context, new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.onFollowToggled();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    public void loadVideoDetail(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        model.getVideoDetail(params, new RequestObserver<>(context, new HttpCallback<VideoDetailBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, VideoDetailBean data, String msg) {

                // A successful response with no body shows the server message and stops before any
                // follow-up request.
                if (data == null) {
                    mRootView.showToast(msg);
                    return;
                }
                mRootView.showVideoDetail(data);
                // Guess-you-like is loaded and the view is recorded for every video, whatever its
                // type.
                loadGuessYouLike(data.getCatId());
                recordView(data.getId());
                // Type 1 hides episodes. Any other type shows them and, for a logged-in user,
                // loads the recommendation list; otherwise that section is hidden. For example, a
                // type 2 video viewed while logged out shows episodes and calls hideGuessLike.
                if (data.getVideoType() == 1) {
                    mRootView.hideEpisodes(data);
                } else {
                    mRootView.showEpisodes(data);
                    if (ConfigUtils.isLoggedIn(context)) {
                        loadRecommendVideos(data.getCatId());
                    } else {
                        mRootView.hideGuessLike();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    /**
     * Fetches page 1 of recommended videos in the category, 20 items per page. The result goes to
     * showGuessLike, a different view method from the one loadGuessYouLike uses.
     */
    public void loadRecommendVideos(int catId) {
        Map<String, Object> params = new HashMap<>();
        params.put("catId", catId);
        Map<String, Object> pagerParams = new HashMap<>();
        pagerParams.put("pageSize", 20);
        pagerParams.put("page", 1);
        params.put("pager", pagerParams);
        model.getRecommendVideos(params, new RequestObserver<>(new HttpCallback<GuessYouLkeBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, GuessYouLkeBean data, String msg) {
                mRootView.showGuessLike(data);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }
}
