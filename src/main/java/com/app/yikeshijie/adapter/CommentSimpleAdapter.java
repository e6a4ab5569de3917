/*
 * Binds compact comment rows: avatar, an optional badge icon, nickname, text, like icon and count,
 * and update time. The like and delete views are registered as child click targets for the host
 * screen. showBadge applies to the whole adapter and is read on every bind.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentSimpleAdapter extends BaseQuickAdapter<CommentManagementBean.ListBean, BaseViewHolder> {

    private boolean showBadge = true;

    public CommentSimpleAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentManagementBean.ListBean item) {
        ImageLoader.getInstance().loadIcon(mContext, item.getCustomerInfo().getHeaderImg(), (ImageView) helper.getView(R.id.user_icon));
        // In this adapter library, setGone shows the view when the flag is true and sets it to
        // GONE when it is false, so the default true shows vip_icon on every row.
        helper.setGone(R.id.vip_icon, showBadge);
        helper.setText(R.id.expert_study_txt, item.getCustomerInfo().getCustomerNickname());
        helper.setText(R.id.inner_comment_txt, item.getContent());

        TextView upTimeTxt = helper.getView(R.id.btn_thumbs_up);
        // An upDown of 0 shows the plain up icon; any other value shows the selected one.
        if (item.getUpDown() == 0) {
            upTimeTxt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.up), null, null, null);
        } else {
            upTimeTxt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.upselect), null, null, null);
        }

        helper.setText(R.id.btn_thumbs_up, item.getUpTime() + "");
        helper.setText(R.id.time_txt, item.getUpdatedAt());

        helper.addOnClickListener(R.id.btn_thumbs_up).addOnClickListener(R.id.tvDelete);
    }

    /**
     * Only stores the flag and does not notify, so rows already on screen keep the old badge state
     * until they are rebound.
     */
    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
