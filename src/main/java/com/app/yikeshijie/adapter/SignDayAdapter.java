/*
 * Binds one day of a sign-in calendar. The coin badge, a small tag above it and the day label show
 * whether the day can be signed, can be doubled, is already signed or is still ahead. A day's
 * position in the list decides its day number and marks the special seventh day. Taps on the coin
 * view are passed to the child-click listener for every day, whatever its state.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.SignDayListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SignDayAdapter extends BaseQuickAdapter<SignDayListBean, BaseViewHolder> {
    public SignDayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDayListBean item) {
        // The layout position is the zero-based day index, and it is used both for the seventh-day
        // check and for the day label.
        int position = helper.getLayoutPosition();
        TextView tvTaskTag = helper.getView(R.id.tv_task_tag);
        TextView tvCoin = helper.getView(R.id.tv_coin);
        TextView tvDay = helper.getView(R.id.tv_day);
        helper.addOnClickListener(R.id.tv_coin);
        // The checks run in order and the first true flag wins. If a day can be signed, the double
        // and signed flags are not looked at.
        if (item.isCanSign()) {
            tvTaskTag.setVisibility(View.INVISIBLE);
            tvCoin.setText(String.valueOf(item.getCoinNumber()));
            tvCoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_coin));
            tvDay.setText("可签");
        } else if (item.isCanDouble()) {
            tvTaskTag.setVisibility(View.VISIBLE);
            tvTaskTag.setTextSize(11);
            tvTaskTag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_double_coin));
            tvTaskTag.setText("+" + String.valueOf(item.getCoinNumber()));
            tvCoin.setText("");
            tvCoin.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sign_lottery));
            tvDay.setText("可翻倍");
        } else if (item.isStatus()) {
            tvTaskTag.setVisibility(View.INVISIBLE);
            tvCoin.setText("");
            tvCoin.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sign_day));
            tvDay.setText("已签");
        } else {
            // the seventh day shows a mystery reward instead of the coin count
            if (position == 6) {
                // The tag's text size drops to 7 here so "神秘奖励" fits in the tag.
                tvTaskTag.setVisibility(View.VISIBLE);
                tvTaskTag.setText("神秘奖励");
                tvTaskTag.setTextSize(7);
                tvTaskTag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_mystery));
                tvCoin.setText("");
                tvCoin.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sign_mysterious));
            } else {
                // Any other future day shows its coin number on the plain coin background.
                tvTaskTag.setVisibility(View.INVISIBLE);
                tvCoin.setText(String.valueOf(item.getCoinNumber()));
                tvCoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_coin));
            }
            // The label is one-based, so position 2 reads "3天".
            tvDay.setText((position + 1) + "天");
        }

    }
}
