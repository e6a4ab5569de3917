package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;

import java.util.List;

/**
 * Declares the same methods as MineVideoListView. Deleted ids come as Integers.
 */
public interface MineVideoView extends MineVideoListView {

    /** 显示视频列表 */
    void showVideoList(AboutMineListVideoListBean list);

    /** 列表为空 */
    void showEmpty();

    /** 加载失败 */
    void showLoadError();

    /** 视频被删除 */
    void onVideosDeleted(List<Integer> videoId);
}
