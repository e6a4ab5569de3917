/*
 * Shows report reasons as a single-choice list. The row at selectedPosition gets the selected icon
 * and all other rows get the empty one.
 */
package com.app.yikeshijie.adapter;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.ReportReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportReasonBean.ListBean, BaseViewHolder> {
    public ReportReasonAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Defaults to 0, so the first reason starts out selected.
     */
    private int selectedPosition=0;
    @Override
    protected void convert(BaseViewHolder helper, ReportReasonBean.ListBean item) {
        // The selected row is found by comparing its layout position with the stored index.
        if(selectedPosition == helper.getLayoutPosition()){
            helper.setImageDrawable(R.id.iv_status, mContext.getResources().getDrawable(R.drawable.ic_selected));
        }else {
            helper.setImageDrawable(R.id.iv_status, mContext.getResources().getDrawable(R.drawable.ic_selected_none));
        }
        helper.setText(R.id.tv_reason,item.getTitle());
    }
    /**
     * The full refresh redraws every row, so the old and the new selection both update.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }
}
