package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.CommonVideoListBean;

import java.util.List;

/**
 * Same shape as VideoListView: a page of videos and the total the server counts.
 */
public interface FeedVideoView extends VideoListView {

    /** 显示视频列表 */
    void showVideos(List<CommonVideoListBean.ListBean> list, int total);

    /** 加载结束 */
    void hideLoading();
}
