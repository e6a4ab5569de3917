/*
 * Base presenter for the two editable personal video lists. A subclass supplies the list endpoint,
 * the delete endpoint and the empty-selection tip. This class builds the request bodies,
 * subscribes through its own ApiClient and forwards results to the attached MineVideoListView.
 * loadVideoList posts page and pageSize and hands the page to showVideoList. deleteSelected
 * gathers the ids of the checked rows, posts them as ids, then tells the view which ids went and
 * leaves edit mode. The callbacks use mRootView without a null check, so a view must be attached
 * before either call.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;
import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.mvp.contract.MineVideoListView;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * What 历史记录 and 我的下载 share: pages of a video list, edit mode (enterEditMode, exitEditMode) and
 * deleting the checked rows. D is what the delete endpoint answers.
 */
public abstract class EditableVideoListPresenter<D> extends BasePresenter<MineVideoListView> implements IPresenter {

    /**
     * Only the delete request passes this context to RequestObserver; the list request is built
     * without it.
     */
    private final Context context;
    /**
     * Created once per presenter in the constructor; subclasses reach getApiService() through it
     * in listCall and deleteCall.
     */
    protected final ApiClient userModel;

    protected EditableVideoListPresenter(Context context) {
        this.context = context;
        userModel = new ApiClient();
    }

    /**
     * Supplies the Observable for one page; the body it receives already holds page and pageSize.
     */
    protected abstract Observable<BaseBean<AboutMineListVideoListBean>> listCall(RequestBody body);

    /**
     * Supplies the delete request; D only fixes the callback's type, and the answer's data is not
     * read on success.
     */
    protected abstract Observable<BaseBean<D>> deleteCall(RequestBody body);

    /** The tip when nothing is checked. */
    protected abstract String nothingSelectedTip();

    /**
     * page is sent unchanged; the caller keeps track of which page comes next, and pageSize is
     * fixed at 10.
     */
    public void loadVideoList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 10);
        userModel.subscribe(listCall(RequestBodyUtils.create(map)), new RequestObserver<>(new HttpCallback<AboutMineListVideoListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base presenter.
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
            mRootView.enterEditMode();
        } else {
            mRootView.exitEditMode();
        }
    }

    /**
     * Example: rows with ids 5, 8 and 9 where only 5 and 9 are checked send ids [5, 9]; an empty
     * list or no checked row shows the tip and sends nothing.
     */
    public void deleteSelected(List<AboutMineListVideoListBean.ListBean> videos) {
        List<Integer> ids = new ArrayList<>();
        for (AboutMineListVideoListBean.ListBean video : videos) {
            if (video.isCheck()) {
                ids.add(video.getId());
            }
        }
        if (ids.isEmpty()) {
            mRootView.showToast(nothingSelectedTip());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        userModel.subscribe(deleteCall(RequestBodyUtils.create(map)), new RequestObserver<>(context, new HttpCallback<D>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, D data, String msg) {
                // The view gets the same id list that was sent, so it can drop exactly those rows;
                // exitEditMode runs only after a successful delete.
                mRootView.onVideosDeleted(ids);
                mRootView.exitEditMode();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }
}
