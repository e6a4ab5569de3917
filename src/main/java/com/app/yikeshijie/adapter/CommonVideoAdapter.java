/*
 * Binds one video list item into a row: the cover image, a formatted duration, the description,
 * the author's nickname, a category tag and a play count. Each call to convert fills every one of
 * these views from the item, so a recycled row keeps no text from its previous item.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.TimeUtils;

public class CommonVideoAdapter extends BaseQuickAdapter<CommonVideoListBean.ListBean, BaseViewHolder> {
    public CommonVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonVideoListBean.ListBean item) {
        ImageLoader.getInstance().loadCover(mContext, item.getCoverImg(), ((ImageView) helper.getView(R.id.iv_video)));
        helper.setText(R.id.tv_time, TimeUtils.formatDuration(item.getVideoTime()));
        helper.setText(R.id.tv_video_title, item.getDesc());
        // The item's customer is read without a null check, so each item needs a customer object
        // for the row to bind.
        helper.setText(R.id.tv_author, item.getCustomer().getCustomerNickname());
        // The category is prefixed with " / #" so it reads as a tag after the author name.
        helper.setText(R.id.tv_info, " / #"+item.getCatLabel());
        helper.setText(R.id.tv_play_count, item.getPlayCount() + "次播放");

    }
}
