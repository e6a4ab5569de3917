/*
 * Shows a short-video feed mixed with feed ads, with the row layout chosen by each bean's item
 * type. Video rows show cover, author avatar and nickname, title, topic label, play count and
 * duration, and register five child click targets that the host screen tells apart by view id. The
 * share button's text depends on ConfigUtils.isHidden. Ad rows put the bean's express ad view into
 * the cover_img container and render it.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.LogUtils;
import com.app.yikeshijie.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<CommonVideoListBean.ListBean, BaseViewHolder> {

    public VideoListAdapter(List<CommonVideoListBean.ListBean> data) {
        super(data);
        // Type 0 maps to adapter_video_list and type 1 to expressview, matching the switch in
        // convert.
        addItemType(0, R.layout.adapter_video_list);
        addItemType(1, R.layout.expressview);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonVideoListBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                LogUtils.d("TVSeriesListAdapter", "加载视频item");
                ImageLoader.getInstance().loadImage(mContext, item.getCoverImg(), (ImageView) helper.getView(R.id.cover_img));
                // getCustomer() must return a bean, because its avatar and nickname are read
                // without a check.
                ImageLoader.getInstance().loadIcon(mContext, item.getCustomer().getHeaderImg(), (ImageView) helper.getView(R.id.user_icon));
                helper.setText(R.id.theme_txt, item.getTitle());
                helper.setText(R.id.nickname_txt, item.getCustomer().getCustomerNickname());
                helper.setText(R.id.label_txt, " / #" + item.getCatLabel());
                helper.setText(R.id.play_count_txt, item.getPlayCount() + "次播放");
                // Made visible on every bind, so a recycled row always shows the share button.
                helper.setVisible(R.id.skip_btn, true);
                // The duration is formatted from getVideoTime through TimeUtils.formatDuration.
                helper.setText(R.id.duration, TimeUtils.formatDuration(item.getVideoTime()));

                helper.addOnClickListener(R.id.user_icon);
                helper.addOnClickListener(R.id.skip_btn);
                helper.addOnClickListener(R.id.cover_img);
                helper.addOnClickListener(R.id.share_to_friend);
                helper.addOnClickListener(R.id.theme_txt);

                // When isHidden is true the button reads "分享领金币"; otherwise it reads "分享给好友". It
                // is set on each bind, so recycled rows pick up the current setting.
                if (ConfigUtils.isHidden(mContext)) {
                    helper.setText(R.id.skip_btn, "分享领金币");
                }else {
                    helper.setText(R.id.skip_btn, "分享给好友");
                }
                break;
            case 1:
                // The ad layout's cover_img is cast to a FrameLayout and used as the ad container.
                FrameLayout adContainer = helper.getView(R.id.cover_img);
                //ViewParent,每个view都会有一个
                View expressView = item.getTTFeedAd().getExpressAdView();
                // The ad is attached only when its view exists and has no parent, since Android's
                // addView rejects a view that already has one. Clearing the container first drops
                // an ad left by a recycled holder.
                if (expressView != null) {
                    //把第三方广告添加到容器中
                    if (expressView.getParent() == null) {
                        adContainer.removeAllViews();
                        adContainer.addView(expressView);
                        //主动调用渲染接口
                        item.getTTFeedAd().render();
                    }
                }
                break;
        }
    }

}
