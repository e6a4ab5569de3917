/*
 * Fetches one page of videos for a category and, when the app's config allows, splices native
 * express feed ads into it before handing it to the view. loadVideoList issues the request, and
 * its success path passes the list to insertFeedAds. insertFeedAds either shows the list at once
 * or waits for the ad load and then shows the list with ad rows added. The list object from the
 * response is changed in place, and mRootView receives the result.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.app.Activity;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.mvp.contract.RecommendVideoView;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.DensityUtils;
import com.app.yikeshijie.util.ad.AdManager;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class HomeVideoListPresenter extends BasePresenter<RecommendVideoView> implements IPresenter {
    private CommentApi model;
    private Activity activity;

    public HomeVideoListPresenter(Activity activity) {
        this.activity = activity;
        model = new CommentApi();

    }

    /**
     * Ads are skipped and the list is shown as is when total is 0, the page holds fewer than 6
     * items, or either ConfigUtils check is false. The size check also keeps list.add(6, ...) in
     * range.
     */
    private void insertFeedAds(List<CommonVideoListBean.ListBean> list, int total) {
        if (total == 0 || list.size() < 6 || !ConfigUtils.isHidden(activity) || !ConfigUtils.shouldShowAd(activity)) {
            mRootView.showVideos(list, total);
            return;
        }

        // Ad width is the screen width in dp minus 40, so a 360 dp screen asks for 320 dp-wide
        // ads, with 0 passed as the height.
        float width = DensityUtils.px2dp(activity, DensityUtils.getScreenWidth(activity)) - 40;
        // Ads go in at position 6, and at position 13 when a second ad came back and the page is full
        AdManager.getInstance().loadNativeExpressAd(width, 0, "YOUR_AD_CODE_ID", 2, new AdManager.NativeExpressCallback() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    if (mRootView != null) mRootView.showVideos(list, total);
                    return;
                }
                // Ad rows are ListBean entries marked with item type 1 that carry the
                // TTNativeExpressAd. A full page of 12 videos becomes 13 entries after the first
                // insert, so a second ad is appended at index 13, the end. A page of 8 becomes 9
                // and gets only one ad.
                CommonVideoListBean.ListBean bean = new CommonVideoListBean.ListBean();
                bean.setItemType(1);
                bean.setTTFeedAd(ads.get(0));
                list.add(6, bean);

                if (ads.size() >= 2 && list.size() == 13) {
                    CommonVideoListBean.ListBean bean1 = new CommonVideoListBean.ListBean();
                    bean1.setItemType(1);
                    bean1.setTTFeedAd(ads.get(1));
                    list.add(13, bean1);
                }
                // The view may have detached while the ad loaded, so it is checked before use.
                if (mRootView == null) {
                    return;
                }
                mRootView.showVideos(list, total);
            }

            @Override
            public void onError(int code, String message) {
                if (mRootView != null) mRootView.showVideos(list, total);
            }
        });
    }

    /**
     * Requests the given page with 12 items per page and an empty keyword filter. A page size of
     * 12 is what lets the second ad's size-13 check succeed on a full page.
     */
    public void loadVideoList(int category, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyWords", "");
        params.put("catId", category);
        Map<String, Object> pagerParams = new HashMap<>();
        pagerParams.put("page", page);
        pagerParams.put("pageSize", 12);
        params.put("pager", pagerParams);
        model.getVideoList(params, new RequestObserver<>(new HttpCallback<CommonVideoListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, CommonVideoListBean data, String msg) {
                // hideLoading runs as soon as insertFeedAds returns, so while ads are loading, the
                // loading state ends before the list appears.
                insertFeedAds(data.getList(), data.getTotal());
                mRootView.hideLoading();

            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                mRootView.hideLoading();
            }
        }));
    }
}
