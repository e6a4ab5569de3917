/*
 * Callbacks for a user's own video list with an edit mode; a deletion reports the removed ids as a
 * list.
 */
package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;

import java.util.List;

public interface MineVideoListView extends IBaseView {

    /** 显示视频列表 */
    void showVideoList(AboutMineListVideoListBean list);

    /** 进入编辑模式 */
    void enterEditMode();

    /** 退出编辑模式 */
    void exitEditMode();

    void onVideosDeleted(List<Integer> videoId);
}
