/*
 * Binds one gold-coin task row: an icon, an intro, a "+N" reward and an action button whose label,
 * background and clickability come from two status codes. Tasks that can be repeated show their
 * progress after the title.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.GoldTaskListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;

public class GoldTaskAdapter extends BaseQuickAdapter<GoldTaskListBean.ListBean, BaseViewHolder> {
    public GoldTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldTaskListBean.ListBean item) {
        ImageLoader.getInstance().loadAvatar(mContext, item.getImg(), ((ImageView) helper.getView(R.id.iv_icon)));
        helper.setText(R.id.tv_desc, item.getIntro());
        helper.setText(R.id.tv_coin_count, "+" + item.getCoinCount());
        TextView tvGo = helper.getView(R.id.tv_go);
        int taskStatus = item.getTaskStatus();
        int customerTaskStatus = item.getCustomerTaskStatus();
        // Status 0 shows "去完成>" and status 1 shows "去领取>". Both use the blue background and
        // register the button for child clicks.
        if (taskStatus == 0) {
            tvGo.setText("去完成>");
            helper.addOnClickListener(R.id.tv_go);
            tvGo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_3));
        }
        if (taskStatus == 1) {
            tvGo.setText("去领取>");
            helper.addOnClickListener(R.id.tv_go);
            tvGo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_3));
        }
        // With status 2, the customer-side status decides the button. A value of 1 still offers
        // "去完成>".
        if (taskStatus == 2 && customerTaskStatus == 1) {
            tvGo.setText("去完成>");
            helper.addOnClickListener(R.id.tv_go);
            tvGo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_3));
        }
        // A value of 2 shows a gray "完成" button and registers no click listener for it.
        if (taskStatus == 2 && customerTaskStatus == 2) {
            tvGo.setText("完成");
            tvGo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_3));
        }

        // A max of 0 or 1 shows the plain title. Otherwise the progress is appended, so 2 finished
        // out of 5 gives "Title(2/5)".
        if (item.getMaxTime() == 1||item.getMaxTime() == 0) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_title, item.getTitle() + "(" + item.getFinishCount() + "/" + item.getMaxTime() + ")");
        }


    }
}
