/*
 * Shows a row of episode numbers and highlights the one whose layout position equals
 * selectedPosition. That row gets colorPrimary and every other row gets black3.
 */
package com.app.yikeshijie.adapter;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.VideoDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EpisodeAdapter extends BaseQuickAdapter<VideoDetailBean.EpisodeListBean, BaseViewHolder> {
    /**
     * Compared with each row's layout position; the default 0 highlights the first episode before
     * any call.
     */
    private int selectedPosition = 0;

    public EpisodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailBean.EpisodeListBean item) {
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.num_txt, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.num_txt, mContext.getResources().getColor(R.color.black3));
        }

        helper.setText(R.id.num_txt, String.valueOf(item.getEpisode()));

    }

    /**
     * A full notify is needed so that both the old and the new highlighted rows repaint. No range
     * check is made, so a value outside the list highlights nothing.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

}
