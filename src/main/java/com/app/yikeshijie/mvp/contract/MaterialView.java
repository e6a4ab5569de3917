package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.Material;

import java.util.List;

public interface MaterialView extends IBaseView {

    /** 展示素材列表 */
    void showMaterials(List<Material> materials);

    void hideLoading();

    /**
     * The uploaded video's id, its cover URL and its length in ms.
     */
    void onVideoUploaded(String videoId, String coverUrl, long videoTime);
}
