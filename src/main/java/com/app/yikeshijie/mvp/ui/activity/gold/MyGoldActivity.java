/*
 * Shows the user's gold figures and a dated list of gold entries. initView sets up the vertical
 * list, its adapter, the ApiClient and an empty goldList. initData then calls loadGoldData once,
 * and its success callback fills the list and the balance, rate, today and total texts.
 * loadGoldData uses goldApi, goldList and goldAdapter from initView, so initView must run before
 * initData. A failed request only shows a toast; the back row closes the page through AppManager
 * and the withdraw text opens WithDrawMoneyActivity.
 */
package com.app.yikeshijie.mvp.ui.activity.gold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.MyGoldDetailDateBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.presenter.local.MyGoldPresenter;
import com.app.yikeshijie.adapter.GoldDetailDateAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGoldActivity extends MBaseActivity<MyGoldPresenter> implements IBaseView {

    @BindView(R.id.recycler_gold_date)
    RecyclerView mRecyclerGoldDate;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_text_balance)
    TextView mTvTextBalance;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_text_rate)
    TextView mTvTextRate;
    @BindView(R.id.tv_to_withdraw)
    TextView mTvToWithdraw;
    @BindView(R.id.tv_gold_today)
    TextView mTvGoldToday;
    @BindView(R.id.tv_gold_total)
    TextView mTvGoldTotal;
    /**
     * Rows handed to goldAdapter; each successful response appends its entries here.
     */
    private List<MyGoldDetailDateBean.ListBeanX> goldList;
    private GoldDetailDateAdapter goldAdapter;
    private ApiClient goldApi;

    private void loadGoldData(){
        HashMap<String, Object> param = new HashMap<>();
        // Sends an empty parameter map; the RequestObserver, tied to this activity, passes the
        // outcome to the callback below.
        goldApi.getGoldDetail(
                param,
                new RequestObserver<>(MyGoldActivity.this, new HttpCallback<MyGoldDetailDateBean>() {
                    @Override
                    public void onSuccess(int code, MyGoldDetailDateBean body,
                                          String message) {
                        // The response entries are appended and the whole list goes to setNewData,
                        // so the adapter always gets goldList itself.
                        goldList.addAll(body.getList());
                        //设置适配器数据
                        goldAdapter.setNewData(goldList);
                        mTvBalance.setText(String.valueOf(body.getDetail().getBalance()));
                        // Wraps the rate in a bracketed label; a coin rate of 100 gives "(100金币=
                        // 1元)".
                        mTvTextRate.setText("("+body.getCoinRate()+"金币= 1元)");
                        mTvGoldToday.setText(String.valueOf(body.getDetail().getTodayAmount()));
                        mTvGoldTotal.setText(String.valueOf(body.getDetail().getTotalAmount()));
                    }
                    @Override
                    public void onError(int code, String message) {
                        showToast(message);
                    }
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Passes the request's Disposable to the base activity through
                        // addSubscription.
                        addSubscription(disposable);
                    }
                })
        );
    }

    @Override
    public void initData() {
        loadGoldData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_gold;
    }

    @Override
    public MyGoldPresenter createPresenter() {
        return new MyGoldPresenter(this);
    }

    @Override
    public void initView() {
        goldAdapter = new GoldDetailDateAdapter(R.layout.item_gold_detail_date);
        mRecyclerGoldDate.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerGoldDate.setAdapter(goldAdapter);
        goldApi = new ApiClient();
        // goldList has to exist before loadGoldData's callback appends to it, which is one reason
        // initView must come first.
        goldList = new ArrayList<>();
    }

    @OnClick({R.id.ll_back, R.id.tv_to_withdraw})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch; any other id would fall through
        // without action.
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_to_withdraw:
                AppManager.getInstance().startActivity(WithDrawMoneyActivity.class);
                break;
        }
    }
}
