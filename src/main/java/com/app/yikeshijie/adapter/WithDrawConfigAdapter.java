/*
 * Shows withdrawal options as rows with an amount in yuan and a coin price. The background depends
 * first on whether the option is usable and then on whether its layout position is selected. A
 * label is shown only for type 1.
 */
package com.app.yikeshijie.adapter;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.WithDrawConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WithDrawConfigAdapter extends BaseQuickAdapter<WithDrawConfigBean.ListBean, BaseViewHolder> {

    /**
     * Starts at 1999, so no row looks selected until setSelectedPosition is called, unless the
     * list reaches that position.
     */
    private int selectedPosition = 1999;

    public WithDrawConfigAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawConfigBean.ListBean item) {
        int pos = helper.getLayoutPosition();
        // Usability wins: an unusable option stays gray even at the selected position.
        if(!item.isUsable()){
            helper.setBackgroundRes(R.id.bg,R.drawable.draw_config_bg_gray);
        }else {
            if(pos == selectedPosition){
                helper.setBackgroundRes(R.id.bg,R.drawable.draw_config_bg);
            }else {
                helper.setBackgroundRes(R.id.bg,R.drawable.draw_config_bg_unsee);
            }
        }
        if(item.getType() == 1){
            // In this library setVisible toggles between VISIBLE and INVISIBLE, so the label keeps
            // its space when hidden.
            helper.setVisible(R.id.label_txt,true);
        }else {
            helper.setVisible(R.id.label_txt,false);
        }
        // For example, rmbStr "10" and coinNumber 1000 render as "10元" and "售价1000金币".
        helper.setText(R.id.price_txt, item.getRmbStr() + "元");
        helper.setText(R.id.coin_txt, "售价" + item.getCoinNumber() + "金币");

    }

    /**
     * A full notify repaints both the old and the new selected rows; no range check is made.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
