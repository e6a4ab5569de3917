/*
 * Fills comment rows with avatar, nickname, text, update time, a like count whose icon reflects
 * the bean's upDown value, and a reply count. The avatar, like, dislike and reply-count views are
 * child click targets, so the hosting screen handles those taps. The icon and counts change only
 * when the bean changes and the row is rebound.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentAdapter extends BaseQuickAdapter<CommentManagementBean.ListBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentManagementBean.ListBean item) {
        ImageLoader.getInstance().loadImage(mContext, item.getCustomerInfo().getHeaderImg(), (ImageView) helper.getView(R.id.user_icon));
        helper.setText(R.id.expert_study_txt, item.getCustomerInfo().getCustomerNickname());
        helper.setText(R.id.inner_comment_txt, item.getContent());
        helper.setText(R.id.time_txt, item.getUpdatedAt());

        // Appending "" turns the count into a String, so it is shown as text.
        helper.setText(R.id.btn_thumbs_up, item.getUpTime() + "");

        TextView upTimeTxt = helper.getView(R.id.btn_thumbs_up);
        // An upDown of 0 shows the plain up icon; any other value, not just 1, shows the selected
        // icon.
        if (item.getUpDown() == 0) {
            upTimeTxt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.up), null, null, null);
        } else {
            upTimeTxt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.upselect), null, null, null);
        }

        // For example, a commentCount of 3 renders as "3条回复>".
        helper.setText(R.id.responseCount, item.getCommentCount() + "条回复>");

        helper.addOnClickListener(R.id.user_icon);
        helper.addOnClickListener(R.id.btn_thumbs_up);
        helper.addOnClickListener(R.id.btn_thumbs_down);
        helper.addOnClickListener(R.id.responseCount);
    }
}
