package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.Material;

import java.util.List;

public interface MaterialView extends IBaseView {

    /** 展示素材列表 */
    void showMaterials(List<Material> materials);

    void hideLoading();

    /**
     * Detail gets the URL, the thumbnail path and the last-modified time as a long.
     */
    void showMaterialDetail(String url, String thumbPath, long lastModifiedTime);
}
