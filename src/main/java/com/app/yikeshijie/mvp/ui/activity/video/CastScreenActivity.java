/*
 * Lists cast receivers found by the Lelink SDK and connects to the one the user taps, with a help
 * page shown in a web view. initView registers the browse listener and then starts a search,
 * showing a loading dialog that the listener dismisses when results arrive; the restart button
 * repeats the same show-and-search steps. The listener stores each non-empty result in
 * serviceInfos and hands it to the adapter, so a row position indexes that same list when a device
 * is picked. Picking a device connects to it, posts an event bean with code 6 and closes the
 * screen.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.DeviceListAdapter;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.view.LoadingDialog;
import com.app.yikeshijie.view.LollipopFixedWebView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class CastScreenActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerCastScreen)
    RecyclerView mRecyclerCastScreen;
    @BindView(R.id.mWebCastScreen)
    LollipopFixedWebView mWebCastScreen;
    @BindView(R.id.mTvRightTextBase)
    ImageView mTvRightTextBase;//右边View
    @BindView(R.id.mTvEmptyView)
    TextView mTvEmptyView;//空视图

    private LoadingDialog loadingDialog;
    private DeviceListAdapter castDeviceAdapter;
    private List<LelinkServiceInfo> serviceInfos;
    /**
     * Runs on each search result. An empty or null result only shows the empty view; serviceInfos
     * and the adapter keep whatever list they held before.
     */
    private IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> infos) {
            loadingDialog.dismiss();
            if (infos == null || infos.size() == 0) {
                mTvEmptyView.setVisibility(View.VISIBLE);
            } else {
                mTvEmptyView.setVisibility(View.GONE);
                serviceInfos = infos;
                castDeviceAdapter.setNewData(serviceInfos);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cast_screen;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        castDeviceAdapter = new DeviceListAdapter(R.layout.item_cast_device_list);
        castDeviceAdapter.setOnItemClickListener(this);
        mRecyclerCastScreen.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCastScreen.setAdapter(castDeviceAdapter);
        // The listener is set before startBrowse so that the first search's results reach it.
        LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
        loadingDialog.show();
        LelinkSourceSDK.getInstance().startBrowse();
    }

    @Override
    public void initData() {
        mWebCastScreen.loadUrl("http://cdn.hpplay.com.cn/h5/app/helpGuide.html");
        mWebCastScreen.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same web view, and returning true keeps the system
                // from handling the navigation elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.mIvCloseCastScreen, R.id.mTvRestartBrowse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvCloseCastScreen:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.mTvRestartBrowse:
                // The browse listener dismisses this dialog when the new results come in.
                loadingDialog.show();
                LelinkSourceSDK.getInstance().startBrowse();//开始搜索
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // serviceInfos is the list last given to the adapter, so the tapped position maps to that
        // device.
        LelinkServiceInfo info = serviceInfos.get(position);
        LelinkSourceSDK.getInstance().connect(info);
        EventBusUtils.post(new BaseEventBean(6));
        AppManager.getInstance().finishCurrentActivity();
    }
}
