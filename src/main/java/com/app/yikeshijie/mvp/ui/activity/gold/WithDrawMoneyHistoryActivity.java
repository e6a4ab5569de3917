/*
 * Shows the user's withdrawal records as one flat list. initView sets the title and creates the
 * ApiClient. It also switches off pull-to-refresh and load-more on the refresh layout, leaving
 * over-scroll drag and bounce on. initData creates the list and adapter, starts the single history
 * request and adds the item decoration. The request uses historyApi from initView, so initView
 * must run first; the page has no presenter, as createPresenter returns null.
 */
package com.app.yikeshijie.mvp.ui.activity.gold;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.MineWithDrawHistoryBean;
import com.app.yikeshijie.bean.WithDrawHistoryBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.adapter.WithDrawHistoryAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.view.item.SectionHeaderDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithDrawMoneyHistoryActivity extends MBaseActivity {
    @BindView(R.id.recycler_withdraw_history)
    RecyclerView mRecyclerWithdrawHistory;
    private WithDrawHistoryAdapter historyAdapter;
    /**
     * Flat rows, one for each withdrawal record, each carrying the date of the group it came from.
     */
    private List<MineWithDrawHistoryBean> historyList;
    @BindView(R.id.smart_refresh_withdraw_history)
    SmartRefreshLayout mSmartRefreshWithdrawHistory;

    private ApiClient historyApi;

    private void loadWithdrawHistory(){
        HashMap<String, Object> param = new HashMap<>();
        historyApi.getWithdrawHistory(
                param
                , new RequestObserver<>(WithDrawMoneyHistoryActivity.this, new HttpCallback<WithDrawHistoryBean>() {
                    @Override
                    public void onSuccess(int code, WithDrawHistoryBean body, String message) {
                        // A null or empty response returns early, leaving the adapter with
                        // whatever it already shows.
                        if(body.getList() == null || body.getList().size() == 0) {
                            return;
                        }
                        // Flattens the date groups into rows. With groups of two records and one
                        // record, three rows are added, and the first two share a date. The coin
                        // number is stored as a string.
                        for(int i=0;i<body.getList().size();i++){
                            for (int j=0;j<body.getList().get(i).getList().size();j++){
                                String date = body.getList().get(i).getDate();
                                String timeStr = body.getList().get(i).getList().get(j).getTimeStr();
                                String coinNumber = String.valueOf(body.getList().get(i).getList().get(j).getCoinNumber());
                                int withdrawStatus = body.getList().get(i).getList().get(j).getWithdrawalStatus();
                                MineWithDrawHistoryBean b = new MineWithDrawHistoryBean(date,timeStr,coinNumber,withdrawStatus);
                                historyList.add(b);
                            }
                        }
                        //设置适配器数据
                        historyAdapter.setHistoryList(historyList);
                    }
                    @Override
                    public void onError(int code, String message) {
                        showToast(message);
                    }
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }
                })
        );
    }
    @Override
    public void initData() {
        historyList = new ArrayList<>();
        mRecyclerWithdrawHistory.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; rows reach it only through setHistoryList in the
        // success callback.
        historyAdapter = new WithDrawHistoryAdapter(this,null);
        mRecyclerWithdrawHistory.setAdapter(historyAdapter);
        loadWithdrawHistory();
        mRecyclerWithdrawHistory.addItemDecoration(new SectionHeaderDecoration(this));
    }

    @Override
    public void initView() {
        setPageTitle("提现记录");
        historyApi = new ApiClient();
        // configure the refresh layout's refresh and load behaviour
        mSmartRefreshWithdrawHistory.setEnableRefresh(false);
        mSmartRefreshWithdrawHistory.setEnableLoadMore(false);
        // Refresh and load-more are off, so over-scroll drag and bounce only give visual feedback
        // and no gesture reloads the list.
        mSmartRefreshWithdrawHistory.setEnableOverScrollDrag(true);
        mSmartRefreshWithdrawHistory.setEnableOverScrollBounce(true);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_with_draw_money_history;
    }
}
