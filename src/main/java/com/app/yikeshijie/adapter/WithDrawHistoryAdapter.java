/*
 * A plain RecyclerView adapter for withdrawal records. Each row shows the coins deducted, a status
 * text and a time. getDate and isDateChanged expose each row's date, so a caller can tell where a
 * new date group starts. The list is held by reference and swapped whole through setHistoryList,
 * which refreshes every row.
 */
package com.app.yikeshijie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.MineWithDrawHistoryBean;

import java.util.List;

public class WithDrawHistoryAdapter extends RecyclerView.Adapter<WithDrawHistoryAdapter.WithDrawHistoryViewHolder> {
    private List<MineWithDrawHistoryBean> historyList;
    private Context context;

    public WithDrawHistoryAdapter(Context context, List<MineWithDrawHistoryBean> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    /**
     * No bounds check is made, so pos must be a valid index into the current list.
     */
    public String getDate(int pos) {
        return historyList.get(pos).getDate();
    }

    /**
     * Position 0 always starts a group, and any later row starts one when its date differs from
     * the previous row. For example, dates A, A, B give true, false, true. The previous row's date
     * must be non-null, since equals is called on it.
     */
    public boolean isDateChanged(int position) {
        if (position == 0) {
            return true;
        }
        return !historyList.get(position - 1).getDate().equals(historyList.get(position).getDate());
    }

    public void setHistoryList(List<MineWithDrawHistoryBean> historyList) {
        this.historyList = historyList;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull WithDrawHistoryAdapter.WithDrawHistoryViewHolder holder, int position) {
        // For example, a coinNumber of 500 shows as "-500".
        holder.coinText.setText("-" + historyList.get(position).getCoinNumber());
        // Status 1 shows "提现中", 2 shows "提现失败" and 3 shows "提现成功".
        if (historyList.get(position).getWithdrawalStatus() == 1) {
            holder.statusText.setText("提现中");
        } else if (historyList.get(position).getWithdrawalStatus() == 2) {
            holder.statusText.setText("提现失败");
        } else if (historyList.get(position).getWithdrawalStatus() == 3) {
            holder.statusText.setText("提现成功");
        }
        holder.timeText.setText(historyList.get(position).getTime());
    }


    @NonNull
    @Override
    public WithDrawHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), as RecyclerView attaches the view
        // itself.
        View holder = LayoutInflater.from(context).inflate(R.layout.adapter_withdraw_history, parent, false);
        return new WithDrawHistoryViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before the data arrives.
        return historyList == null ? 0 : historyList.size();
    }

    /**
     * Looks up the three TextViews once, when the holder is created, so binding does not search
     * the view tree again.
     */
    class WithDrawHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView statusText;
        TextView timeText;
        TextView coinText;


        public WithDrawHistoryViewHolder(View holder) {
            super(holder);
            // amount_txt holds the coin amount, time_txt the time and info_txt the status text.
            coinText = holder.findViewById(R.id.amount_txt);
            timeText = holder.findViewById(R.id.time_txt);
            statusText = holder.findViewById(R.id.info_txt);

        }
    }

}
