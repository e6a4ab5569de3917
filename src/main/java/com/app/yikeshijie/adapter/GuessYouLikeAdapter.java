/*
 * Binds a suggested video into a small tile with only a thumbnail and its title. The thumbnail is
 * loaded through the shared ImageLoader.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;

public class GuessYouLikeAdapter extends BaseQuickAdapter<GuessYouLkeBean.ListBean, BaseViewHolder> {
    public GuessYouLikeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessYouLkeBean.ListBean item) {
        // The image goes through loadThumbnail, not the loadCover call used by the larger video
        // rows.
        ImageLoader.getInstance().loadThumbnail(mContext, item.getCoverImg(), ((ImageView) helper.getView(R.id.iv_video)));
        helper.setText(R.id.tv_name, item.getTitle());

    }
}
