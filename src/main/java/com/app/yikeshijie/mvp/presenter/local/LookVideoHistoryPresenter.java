/*
 * Plugs the history endpoints into the shared editable-list presenter: getHistory serves each page
 * and deleteHistory removes the checked rows, whose answer is typed as Object and not read.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;

import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** 历史记录: pages of /customer/history; the checked rows go through customer/history_delete. */
public class LookVideoHistoryPresenter extends EditableVideoListPresenter<Object> {

    public LookVideoHistoryPresenter(Context context) {
        super(context);
    }

    @Override
    protected Observable<BaseBean<AboutMineListVideoListBean>> listCall(RequestBody body) {
        return userModel.getApiService().getHistory(body);
    }

    @Override
    protected Observable<BaseBean<Object>> deleteCall(RequestBody body) {
        return userModel.getApiService().deleteHistory(body);
    }

    @Override
    protected String nothingSelectedTip() {
        // Shown by deleteSelected when no row is checked.
        return "请选择要删除的记录";
    }
}
