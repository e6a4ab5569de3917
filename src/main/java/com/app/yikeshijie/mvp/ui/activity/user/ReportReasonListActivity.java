/*
 * Loads the report reasons from the server into a single-choice list and tracks the tapped row. On
 * submit it posts the ids read from the launching Bundle together with the chosen reason's id.
 * Both requests pass this activity to RequestObserver, so a loading dialog covers each one, and
 * the shared Callback base handles errors and subscriptions.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.ReportReasonAdapter;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.ReportReasonBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 举报: the reasons from the server, one chosen (the first to begin with), then the report of the comment or video
 * given in the Bundle "ReportReasonListActivity" {commentId, videoId, reportType}.
 */
public class ReportReasonListActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private ReportReasonAdapter adapter;
    private List<ReportReasonBean.ListBean> reasons = new ArrayList<>();
    /**
     * Index into reasons that is sent as reasonId; only row taps change it, and it starts at 0.
     */
    private int selectedIndex;
    private int commentId, videoId, reportType;
    private final ApiClient api = ApiClient.getInstance();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_reason_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; the activity calls ApiClient itself.
        return null;
    }

    @Override
    public void initView() {
        setPageTitle("举报");
        adapter = new ReportReasonAdapter(R.layout.item_report_reason);
        RecyclerView recycler = findViewById(R.id.recycler_report_reason);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        findViewById(R.id.tv_report_submit).setOnClickListener(v -> report());
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("ReportReasonListActivity");
        commentId = bundle.getInt("commentId");
        videoId = bundle.getInt("videoId");
        reportType = bundle.getInt("reportType");
        api.subscribe(api.getApiService().getReportReasons(RequestBodyUtils.create(new HashMap<>())),
                new RequestObserver<>(this, new Callback<ReportReasonBean>() {
                    @Override
                    public void onSuccess(int code, ReportReasonBean data, String msg) {
                        // Replaces the empty starting list, so report() indexes into the server's
                        // list from here on.
                        reasons = data.getList();
                        adapter.setNewData(reasons);
                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        // The parameter named adapter hides the field, so this.adapter is needed to reach the
        // ReportReasonAdapter that draws the selection.
        this.adapter.setSelectedPosition(position);
    }

    private void report() {
        // Submitting before the reasons arrive, or when the server sends none, does nothing, which
        // keeps reasons.get from running on an empty list.
        if (reasons.isEmpty()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("videoId", videoId);
        params.put("reportType", reportType);
        // After a tap on row 1 this sends the second reason's id.
        params.put("reasonId", reasons.get(selectedIndex).getId());
        api.subscribe(api.getApiService().reportComment(RequestBodyUtils.create(params)), new RequestObserver<>(this, new Callback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                showToast(msg);
                // The screen closes only after the server accepts the report; on an error it stays
                // open with the message toasted, so the user can submit again.
                finish();
            }
        }));
    }

    /**
     * Gives each request the same error toast and hands its Disposable to addSubscription, so each
     * caller writes only onSuccess.
     */
    private abstract class Callback<T> implements HttpCallback<T> {
        @Override
        public void onError(int code, String msg) {
            showToast(msg);
        }

        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }
    }
}
