/*
 * Shows a mixed list of TV series entries and feed ads. BaseMultiItemQuickAdapter picks each row's
 * layout from the bean's item type, and convert switches on that same type. Type 0 inflates
 * adapter_tv_series_list and shows title, episode status and cover. Type 1 inflates expressview
 * and places the bean's ad view into its container.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvSeriesListAdapter extends BaseMultiItemQuickAdapter<CommonVideoListBean.ListBean, BaseViewHolder> {

    public TvSeriesListAdapter(List<CommonVideoListBean.ListBean> data) {
        super(data);
        // The keys registered here must match the values the beans return as their item type; a
        // type with no registered layout has no row to inflate.
        addItemType(0, R.layout.adapter_tv_series_list);
        addItemType(1, R.layout.expressview);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonVideoListBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                LogUtils.d("TVSeriesListAdapter", "加载视频item");
                helper.setText(R.id.title, item.getTitle());
                // For example, episodeNum 20 with newest 20 shows "20集全", and newest 12 shows
                // "更新至第12集".
                if (item.getEpisodeNum() == item.getEpisodeNewestNum()){
                    helper.setText(R.id.state_txt, item.getEpisodeNum() + "集全");
                }else {
                    helper.setText(R.id.state_txt, "更新至第" + item.getEpisodeNewestNum() + "集");
                }

                ImageLoader.getInstance().loadCover(mContext, item.getCoverImg(), (ImageView) helper.getView(R.id.cover_img));
                break;
            case 1:
                FrameLayout adContainer = helper.getView(R.id.cover_img);
                // The cover_img view in the ad layout is used as a FrameLayout container for the
                // ad.
                if (adContainer!=null){
                    View expressView = item.getTTFeedAd().getExpressAdView();
                    if (expressView != null) {
                        //把第三方广告添加到容器中
                        if (expressView.getParent() == null) {
                            // Runs only when the ad view has no parent, because Android's addView
                            // throws if the view is already attached. Rebinding the same item
                            // therefore neither re-adds nor re-renders the ad. removeAllViews
                            // first clears any earlier ad left in a recycled container.
                            adContainer.removeAllViews();
                            adContainer.addView(expressView);
                            // render is called after the view is in the container, so the ad draws
                            // into the row that now holds it.
                            item.getTTFeedAd().render();
                            LogUtils.d("TVSeriesListAdapter", "加载广告");
                        }
                    }
                }
                break;
        }
    }

}
