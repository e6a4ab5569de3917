/*
 * Binds comment rows that carry an attached image, which is loaded from imgUrl into cover_img. The
 * rows also show avatar, nickname, text, update time and a like count with its icon. The report,
 * delete and like views are child click targets handled by the host screen.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentWithImageAdapter extends BaseQuickAdapter<CommentManagementBean.ListBean, BaseViewHolder> {

    public CommentWithImageAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentManagementBean.ListBean item) {
        helper.addOnClickListener(R.id.tvReport);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.btn_thumbs_up);
        // getCustomerInfo() must return a bean, because its header image and nickname are read
        // without a check.
        ImageLoader.getInstance().loadImage(mContext, item.getCustomerInfo().getHeaderImg(), (ImageView) helper.getView(R.id.user_icon));
        helper.setText(R.id.expert_study_txt, item.getCustomerInfo().getCustomerNickname());
        helper.setText(R.id.inner_comment_txt, item.getContent());
        helper.setText(R.id.time_txt, item.getUpdatedAt());

        ImageLoader.getInstance().loadCover(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.cover_img));

        // Appending "" converts the like count to a String so it is displayed as text.
        helper.setText(R.id.btn_thumbs_up, item.getUpTime() + "");

        TextView upTimeTxt = helper.getView(R.id.btn_thumbs_up);
        // An upDown of 0 picks the up icon; any other value picks upselect.
        if (item.getUpDown() == 0) {
            upTimeTxt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.up), null, null, null);
        } else {
            upTimeTxt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.upselect), null, null, null);
        }

    }

}
