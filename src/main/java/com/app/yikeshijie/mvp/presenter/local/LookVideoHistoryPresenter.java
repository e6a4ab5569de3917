package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;
import com.app.yikeshijie.mvp.contract.MineVideoView;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 历史记录: pages of /customer/history, edit mode (showEmpty = on, showLoadError = off) and deleting
 * the checked rows through customer/history_delete.
 */
public class LookVideoHistoryPresenter extends BasePresenter<MineVideoView> implements IPresenter {

    private final Context context;
    private final ApiClient userModel;

    public LookVideoHistoryPresenter(Context context) {
        this.context = context;
        userModel = new ApiClient();
    }

    public void loadVideoList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 10);
        userModel.subscribe(userModel.getApiService().getHistory(RequestBodyUtils.create(map)), new RequestObserver<>(new HttpCallback<AboutMineListVideoListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, AboutMineListVideoListBean data, String msg) {
                mRootView.showVideoList(data);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    /** "编辑" turns edit mode on; any other right-title text ("完成") turns it off. */
    public void switchEditMode(String rightText) {
        if ("编辑".equals(rightText)) {
            mRootView.showEmpty();
        } else {
            mRootView.showLoadError();
        }
    }

    public void deleteSelected(List<AboutMineListVideoListBean.ListBean> videos) {
        List<Integer> ids = new ArrayList<>();
        for (AboutMineListVideoListBean.ListBean video : videos) {
            if (video.isCheck()) {
                ids.add(video.getId());
            }
        }
        if (ids.isEmpty()) {
            mRootView.showToast("请选择要删除的记录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        userModel.subscribe(userModel.getApiService().deleteHistory(RequestBodyUtils.create(map)), new RequestObserver<>(context, new HttpCallback<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.onVideosDeleted(ids);
                mRootView.showLoadError();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }
}
