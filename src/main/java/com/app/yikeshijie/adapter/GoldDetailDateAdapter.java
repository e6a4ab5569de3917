/*
 * Shows gold-coin records grouped by date, one row per date, with a nested vertical list of that
 * day's entries. The outer adapter builds a GoldDetailItemAdapter for each row and tells it
 * whether to draw dividers. Connector lines are hidden at the list's two ends.
 */
package com.app.yikeshijie.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.MyGoldDetailDateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoldDetailDateAdapter extends BaseQuickAdapter<MyGoldDetailDateBean.ListBeanX, BaseViewHolder> {
    public GoldDetailDateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoldDetailDateBean.ListBeanX item) {
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        RecyclerView rvList = helper.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setNestedScrollingEnabled(false);
        // A new inner adapter is created on every bind, so no inner list state carries over
        // between dates.
        GoldDetailItemAdapter goldDetailAdapter = new GoldDetailItemAdapter(R.layout.item_gold_detail);
        rvList.setAdapter(goldDetailAdapter);
        goldDetailAdapter.setNewData(item.getList());

        // The layout position picks the ends: with 3 dates, row 0 hides the top line and row 2
        // hides the bottom line and the inner dividers.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setVisible(R.id.v_line_top, false);
        } else {
            helper.setVisible(R.id.v_line_top, true);
        }
        if (position == getItemCount() - 1) {
            helper.setVisible(R.id.v_line, false);
            goldDetailAdapter.setShowDivider(false);
        } else {
            helper.setVisible(R.id.v_line, true);
            goldDetailAdapter.setShowDivider(true);
        }
        helper.setText(R.id.tv_date, item.getDate());
    }
}
