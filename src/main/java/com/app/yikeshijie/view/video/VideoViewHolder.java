/*
 * Base RecyclerView holder for video rows; bindAdapter does nothing unless a subclass overrides
 * it.
 */
package com.app.yikeshijie.view.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoViewHolder(View itemView) {
        super(itemView);
    }

    public void bindAdapter(RecyclerView.Adapter adapter){
    }
}
