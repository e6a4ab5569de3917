package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.CommonVideoListBean;

import java.util.List;

/**
 * Same shape as VideoListView. pageIndex lets the view tell the first page from later ones.
 */
public interface FeedVideoView extends VideoListView {

    /** 显示视频列表 */
    void showVideos(List<CommonVideoListBean.ListBean> list, int pageIndex);

    /** 加载结束 */
    void hideLoading();
}
