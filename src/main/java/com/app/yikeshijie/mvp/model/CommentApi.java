/*
 * Groups the video, category, search and comment requests. Each method wraps the caller's map with
 * ApiClient.body, takes the Observable from the shared ApiService and subscribes through
 * ApiClient.subscribe, so callbacks run on the main thread. Some methods are aliases that forward
 * to another method here, so both names reach the same endpoint with the same body.
 */
package com.app.yikeshijie.mvp.model;

import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.bean.FindListTitleBean;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.app.yikeshijie.bean.PublicationThemeBean;
import com.app.yikeshijie.bean.SearchUserListBean;
import com.app.yikeshijie.bean.VideoDetailBean;
import com.app.yikeshijie.net.RequestObserver;

import java.util.Map;

/** Videos, comments, categories and search. */
public class CommentApi {
    /**
     * The shared singleton, so the service and token header are the same as for every other
     * caller.
     */
    private final ApiClient client = ApiClient.getInstance();

    /** {keyWords, catId, pager:{page, pageSize}} */
    public void getVideoList(Map<String, Object> params, RequestObserver<CommonVideoListBean> observer) {
        // pager is a map nested inside the body, not flat page and pageSize keys.
        client.subscribe(client.getApiService().getVideoList(ApiClient.body(params)), observer);
    }

    /**
     * Same endpoint and body shape as getVideoList; only the contents of the map, such as
     * keyWords, differ.
     */
    public void searchVideos(Map<String, Object> params, RequestObserver<CommonVideoListBean> observer) {
        getVideoList(params, observer);
    }

    /**
     * Users have their own endpoint and answer type, unlike video search.
     */
    public void searchUsers(Map<String, Object> params, RequestObserver<SearchUserListBean> observer) {
        client.subscribe(client.getApiService().searchUsers(ApiClient.body(params)), observer);
    }

    /**
     * Uses getCategories, while fetchThemes uses getVideoCategories; these are separate endpoints
     * with separate answer types.
     */
    public void fetchFindTitles(Map<String, Object> params, RequestObserver<FindListTitleBean> observer) {
        client.subscribe(client.getApiService().getCategories(ApiClient.body(params)), observer);
    }

    public void fetchThemes(Map<String, Object> params, RequestObserver<PublicationThemeBean> observer) {
        client.subscribe(client.getApiService().getVideoCategories(ApiClient.body(params)), observer);
    }

    /**
     * The answer is a VideoDetailBean whose like flag and like count the screen can later set
     * locally.
     */
    public void getVideoDetail(Map<String, Object> params, RequestObserver<VideoDetailBean> observer) {
        client.subscribe(client.getApiService().getVideoDetail(ApiClient.body(params)), observer);
    }

    public void recordVideoView(Map<String, Object> params, RequestObserver<Object> observer) {
        // The answer's data is untyped, so the observer learns little beyond success or failure.
        client.subscribe(client.getApiService().playVideo(ApiClient.body(params)), observer);
    }

    /** Likes videoId, or takes the like back. */
    public void likeVideo(Map<String, Object> params, RequestObserver<Object> observer) {
        client.subscribe(client.getApiService().likeVideo(ApiClient.body(params)), observer);
    }

    /** Follows customerId, or unfollows if already followed. */
    public void followCustomer(Map<String, Object> params, RequestObserver<Object> observer) {
        // Uses the same follow endpoint as ApiClient.changeFollowState, so both classes toggle the
        // same state.
        client.subscribe(client.getApiService().follow(ApiClient.body(params)), observer);
    }

    public void getGuessYouLike(Map<String, Object> params, RequestObserver<GuessYouLkeBean> observer) {
        client.subscribe(client.getApiService().getGuessYouLike(ApiClient.body(params)), observer);
    }

    public void getRecommendVideos(Map<String, Object> params, RequestObserver<GuessYouLkeBean> observer) {
        // Shares its answer type with getGuessYouLike but calls its own endpoint.
        // GoldCoinsPresenter also calls getRecommendVideos directly, with flat page and pageSize
        // keys.
        client.subscribe(client.getApiService().getRecommendVideos(ApiClient.body(params)), observer);
    }

    /** {videoId, commentId}: replies of commentId when > 0, else the comments of videoId */
    public void fetchComments(Map<String, Object> params, RequestObserver<CommentManagementBean> observer) {
        // Example: videoId 12 with commentId 0 asks for video 12's comments, while commentId 5
        // asks for the replies of comment 5.
        client.subscribe(client.getApiService().getComments(ApiClient.body(params)), observer);
    }

    /** {videoId, content} */
    public void addComment(Map<String, Object> params, RequestObserver<Object> observer) {
        client.subscribe(client.getApiService().commentVideo(ApiClient.body(params)), observer);
    }

    /**
     * Alias of addComment: same endpoint, same body.
     */
    public void addVideoComment(Map<String, Object> params, RequestObserver<Object> observer) {
        addComment(params, observer);
    }

    /** {commentId, content} */
    public void replyComment(Map<String, Object> params, RequestObserver<Object> observer) {
        client.subscribe(client.getApiService().replyComment(ApiClient.body(params)), observer);
    }

    /**
     * Alias of replyComment: same endpoint, same body.
     */
    public void addReply(Map<String, Object> params, RequestObserver<Object> observer) {
        replyComment(params, observer);
    }

    /** {commentId, type}: likes the comment, or takes the like back */
    public void toggleCommentLike(Map<String, Object> params, RequestObserver<Object> observer) {
        // type is passed through unchanged from the caller; this class gives it no meaning.
        client.subscribe(client.getApiService().voteComment(ApiClient.body(params)), observer);
    }
}
