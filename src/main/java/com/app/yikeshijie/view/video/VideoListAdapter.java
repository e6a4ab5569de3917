/*
 * Binds a list of video beans to a RecyclerView with two row kinds chosen by each bean's item
 * type: 0 inflates a video row, 1 an ad row that hosts the bean's feed ad view. setItems stores
 * the given list and refreshes everything; appendItems adds to that same list and notifies only
 * the new range, so it does nothing until setItems has run. In video rows the share button goes to
 * the registered listener, the bottom area and the player open the video detail page, and the
 * avatar opens the poster's personal page.
 */
package com.app.yikeshijie.view.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    private List<CommonVideoListBean.ListBean> items = null;
    private Activity activity = null;

    public VideoListAdapter(Activity activity) {
        this.activity = activity;
    }
    public void setOnActionClickListener(VideoListAdapter.OnActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports share-button clicks with the view that was clicked and the adapter position used at
     * bind time.
     */
    public interface OnActionClickListener {
        void onActionClick(View widget, int position);
    }

    public void appendItems(List<CommonVideoListBean.ListBean> items) {
        if (this.items == null) return;
        this.items.addAll(items);
        // The first new position is the size after adding minus the added count: 10 items plus 5
        // appended notifies positions 10 to 14, a count of 5.
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void setItems(List<CommonVideoListBean.ListBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.items == null) return 0;
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so items is set whenever this runs.
        return this.items.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.common_home_layout_item, parent, false);
            viewHolder = new VideoListViewHolder(this.activity, view);
        }

        if (viewType == 1) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.common_ad_layout_item, parent, false);
            viewHolder = new AdViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Null until setOnActionClickListener is called; share clicks are ignored in that case.
     */
    private OnActionClickListener listener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoListViewHolder) {
            VideoListViewHolder viewHolder = (VideoListViewHolder) holder;
            viewHolder.bindAdapter(this);
            viewHolder.bind(position, this.items.get(position));
            // 加载头像
            ImageLoader.getInstance().loadImage(activity, items.get(position).getCustomer().getHeaderImg(), viewHolder.avatarImage);
            viewHolder.titleText.setText(this.items.get(position).getTitle());
            viewHolder.nameText.setText(this.items.get(position).getCustomer().getCustomerNickname());
            viewHolder.labelText.setText(" /#" + this.items.get(position).getCatLabel());
            viewHolder.playCountText.setText(this.items.get(position).getPlayCount() + "次播放");
            // All click listeners are set again on each bind and use the position from this bind
            // to look up the bean.
            viewHolder.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener == null) return;
                    listener.onActionClick(viewHolder.shareText, position);
                }
            });
            // The share label is picked by ConfigUtils.isHidden for the hosting activity.
            if(ConfigUtils.isHidden(activity)) {
                viewHolder.shareText.setText("分享领金币");
            }else{
                viewHolder.shareText.setText("分享给好友");
            }
            viewHolder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumpUtil.VideoDetailActivity(items.get(position).getId());
                }
            });
            //头像点击个人主页
            viewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("customer_id", items.get(position).getCustomerId());
                    AppManager.getInstance().startActivity(PersonalPageActivity.class, bundle, "PersonalPageActivity");
                }
            });
            viewHolder.videoPlayer.setOnItemClickListener(new MyListVideo.ItemClickListener() {
                @Override
                public void onItemClick() {
                    PageJumpUtil.VideoDetailActivity(items.get(position).getId());
                }
            });
        }
        if (holder instanceof AdViewHolder) {
            FrameLayout container  = ((AdViewHolder) holder).adContainer;
            View expressAdView =this.items.get(position).getTTFeedAd().getExpressAdView();
            if (expressAdView != null) {
                // The ad view is moved in only while it has no parent: the container is cleared,
                // the view added and then rendered. If it is already attached, including to this
                // container from an earlier bind, the row is left as it is.
                if (expressAdView.getParent() == null) {
                    container.removeAllViews();
                    container.addView(expressAdView);
                    this.items.get(position).getTTFeedAd().render();
                }
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The container is looked up once per holder and reused on every bind.
            adContainer = (FrameLayout) itemView.findViewById(R.id.container_ad);
        }
    }
}
