/*
 * Binds a recommended video card: the cover, the author's avatar and nickname, the title, a
 * category tag, the play count and a formatted duration. It uses the same item type as the
 * guess-you-like tiles but fills a richer layout.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.TimeUtils;

public class VideoRecommendAdapter extends BaseQuickAdapter<GuessYouLkeBean.ListBean, BaseViewHolder> {
    public VideoRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessYouLkeBean.ListBean item) {
        ImageLoader.getInstance().loadCover(mContext, item.getCoverImg(), ((ImageView) helper.getView(R.id.iv_video)));
        // The customer object is read twice without a null check, so each item needs one.
        ImageLoader.getInstance().loadAvatar(mContext, item.getCustomer().getHeaderImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_nickname, item.getCustomer().getCustomerNickname());
        // The category gets the same " / #" prefix used in the common video rows.
        helper.setText(R.id.tv_flag, " / #" + item.getCatLabel());
        helper.setText(R.id.tv_click, item.getPlayCount() + "次播放");
        helper.setText(R.id.tv_duration, TimeUtils.formatDuration(item.getVideoTime()));
    }
}
