/*
 * Binds one gold-coin entry inside a date group: a highlighted "+N 金币" amount, the task label and
 * the time. The outer date adapter sets the showDivider flag, and each row reads it when it binds.
 */
package com.app.yikeshijie.adapter;

import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.MyGoldDetailDateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.util.SpanUtils;

public class GoldDetailItemAdapter extends BaseQuickAdapter<MyGoldDetailDateBean.ListBeanX.ListBean, BaseViewHolder> {
    public GoldDetailItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoldDetailDateBean.ListBeanX.ListBean item) {
        helper.setVisible(R.id.v_divider, showDivider);
        TextView tvCoin = helper.getView(R.id.tv_gold);
        // Only the "+N" part is colored; for a coin number of 20 the text is "+20 金币" and "+20" is
        // drawn in blue_2.
        SpanUtils.setHighlightText(mContext, tvCoin, "+" + item.getCoinNumber() + " 金币", "+" + item.getCoinNumber(), mContext.getResources().getColor(R.color.blue_2));
        helper.setText(R.id.tv_task_name,item.getTaskLabel());
        helper.setText(R.id.tv_time,item.getTimeStr());
    }

    /**
     * The flag defaults to false. It is read on each bind, and setting it does not refresh rows
     * already bound.
     */
    boolean showDivider;
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
