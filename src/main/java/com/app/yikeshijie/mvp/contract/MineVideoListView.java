package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;

import java.util.List;

public interface MineVideoListView extends IBaseView {

    /** 显示视频列表 */
    void showVideoList(AboutMineListVideoListBean list);

    /** 列表为空 */
    void showEmpty();

    /** 加载失败 */
    void showLoadError();

    /**
     * Deleted video ids are Integers here, unlike the String ids in the comment callbacks.
     */
    void onVideosDeleted(List<Integer> videoId);
}
