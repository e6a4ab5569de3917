/*
 * Binds a system notification row: its title, message, creation time and avatar, plus a link shown
 * only when the notice refers to a video. Taps on the link reach the adapter's child-click
 * listener.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.MessageInteractiveBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;

public class NotificationMessageAdapter extends BaseQuickAdapter<MessageInteractiveBean.ListBean, BaseViewHolder> {
    public NotificationMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInteractiveBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getMessage());
        helper.setText(R.id.tv_time, item.getCreatedAt());
        ImageLoader.getInstance().loadAvatar(mContext, item.getHeaderImg(), ((ImageView) helper.getView(R.id.iv_head)));
        // The link shows only for a notice about a video.
        helper.setGone(R.id.tv_msg_link_url, item.getVideoId() > 0);
        // The link's click is registered even when the link is collapsed. A videoId of 0 or less
        // leaves the link GONE.
        helper.addOnClickListener(R.id.tv_msg_link_url);

    }
}
