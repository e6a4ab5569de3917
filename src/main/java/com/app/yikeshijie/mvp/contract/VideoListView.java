/*
 * Callbacks for a paged video list: a list of ListBean entries plus a total count, then
 * hideLoading.
 */
package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.CommonVideoListBean;

import java.util.List;

public interface VideoListView extends IBaseView {

    /** 显示视频列表 */
    void showVideos(List<CommonVideoListBean.ListBean> beans, int total);

    /** 加载结束 */
    void hideLoading();
}
