/*
 * Requests one page of a category's videos through CommentApi.getVideoList and hands the list and
 * the total count to the view. The loading indicator is hidden whether the call succeeds or fails.
 * The presenter keeps no page number, so each call stands alone and the caller tracks which page
 * comes next.
 */
package com.app.yikeshijie.mvp.presenter;

import android.app.Activity;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.mvp.contract.VideoListView;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Pages of one category's short-video feed, 10 videos a page (FollowVideoPresenter pages the follow feed the same way).
 */
public class ShortVideoListPresenter extends BasePresenter<VideoListView> implements IPresenter {
    private CommentApi model;

    /**
     * The activity is not stored; only the model is created.
     */
    public ShortVideoListPresenter(Activity activity) {
        model = new CommentApi();
    }

    public void loadVideoList(int categoryId, int page) {
        // Body shape: {keyWords:"", catId, pager:{page, pageSize:10}}. For example,
        // loadVideoList(3, 2) sends catId 3, page 2, pageSize 10.
        Map<String, Object> params = new HashMap<>();
        params.put("keyWords", "");
        params.put("catId", categoryId);
        Map<String, Object> pagerParams = new HashMap<>();
        pagerParams.put("page", page);
        // The page size is fixed at 10 here; changing it changes how many videos each page holds.
        pagerParams.put("pageSize", 10);
        params.put("pager", pagerParams);
        model.getVideoList(params, new RequestObserver<>(new HttpCallback<CommonVideoListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registered with the presenter so it is disposed together with the others.
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, CommonVideoListBean data, String msg) {
                if (mRootView == null) {
                    return;
                }
                // The videos are shown before the loader is hidden, and the view gets the list and
                // the total in one call.
                mRootView.showVideos(data.getList(), data.getTotal());
                mRootView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                // A detached view drops the error just as it drops a success.
                if (mRootView == null) {
                    return;
                }
                mRootView.showToast(msg);
                mRootView.hideLoading();
            }
        }));
    }
}
