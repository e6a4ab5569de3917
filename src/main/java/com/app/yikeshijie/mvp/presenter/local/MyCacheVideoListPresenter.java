/*
 * Plugs the cache endpoints into the shared editable-list presenter. Both the page request and the
 * delete request go to getCache, and only the body tells them apart: page and pageSize in one, ids
 * in the other.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;

import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** 我的下载: pages of /customer/cache; the checked rows go through /customer/cache {ids}. */
public class MyCacheVideoListPresenter extends EditableVideoListPresenter<AboutMineListVideoListBean> {

    public MyCacheVideoListPresenter(Context context) {
        super(context);
    }

    @Override
    protected Observable<BaseBean<AboutMineListVideoListBean>> listCall(RequestBody body) {
        return userModel.getApiService().getCache(body);
    }

    @Override
    protected Observable<BaseBean<AboutMineListVideoListBean>> deleteCall(RequestBody body) {
        return userModel.getApiService().getCache(body);
    }

    @Override
    protected String nothingSelectedTip() {
        // Shown by deleteSelected when no video is checked.
        return "请选择要删除的视频";
    }
}
