/*
 * Restates the four MineVideoListView callbacks with identical signatures and adds no members, so
 * implementing it asks exactly what MineVideoListView asks.
 */
package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;

import java.util.List;

public interface MineVideoView extends MineVideoListView {

    /** 显示视频列表 */
    void showVideoList(AboutMineListVideoListBean list);

    /** 进入编辑模式 */
    void enterEditMode();

    /** 退出编辑模式 */
    void exitEditMode();

    /** 视频被删除 */
    void onVideosDeleted(List<Integer> videoId);
}
