/*
 * Shows a list of submission channels fetched from the server and returns the tapped one to the
 * calling screen. initView builds the adapter, the list and the API client, and initData then
 * fills the themes list through loadThemes. The success callback of loadThemes appends to that
 * list and hands it to the adapter. Once the list is non-empty, a tap marks the row, returns the
 * channel's name under "theme_data" and its id under "theme_Id" with RESULT_OK, and finishes the
 * activity.
 */
package com.app.yikeshijie.mvp.ui.activity.publish;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.PublicationThemeBean;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.adapter.ThemeAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：选择投稿频道
 */
public class ChoosePublicationThemeActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_choose_theme)
    RecyclerView mRecyclerChooseTheme;
    @BindView(R.id.smartRefresh_theme)
    SmartRefreshLayout mSmartRefreshTheme;

    private ThemeAdapter themeAdapter;
    private List<PublicationThemeBean.ListBean> themes;
    private CommentApi commentApi;
    /**
     * Index of the highlighted row. It starts at 0 so the adapter marks the first row before any
     * tap.
     */
    private int selectedIndex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_publication_theme;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter; this screen calls CommentApi itself.
        return null;
    }

    @Override
    public void initData() {
        // Created before loadThemes runs so its success callback has a list to append to.
        themes = new ArrayList<>();
        // This uses commentApi and themeAdapter, both assigned in initView, so initView has to run
        // before this.
        loadThemes();
    }

    @Override
    public void initView() {
        setPageTitle("选择投稿频道");
        //themeAdapter初始化
        themeAdapter = new ThemeAdapter(R.layout.item_theme);

        //给recyclerChooseTheme设置LayoutManager、设置适配器
        mRecyclerChooseTheme.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerChooseTheme.setAdapter(themeAdapter);
        // Applied before any data arrives, so the first theme shows as selected once the list
        // loads.
        themeAdapter.setSelectedPosition(selectedIndex);
        themeAdapter.setOnItemClickListener(this);

        //刷新设置
        mSmartRefreshTheme.setEnableRefresh(false);
        mSmartRefreshTheme.setEnableOverScrollDrag(true);
        mSmartRefreshTheme.setEnableOverScrollBounce(true);

        //给列表添加底部视图
        View footerView = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        // The "no more data" footer is attached right away because the theme list is not paged.
        themeAdapter.addFooterView(footerView);

        commentApi = new CommentApi();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that arrive before the fetch returns are ignored, since get on an empty list would
        // throw.
        if (themes != null && themes.size() != 0) {
            selectedIndex = position;
            themeAdapter.setSelectedPosition(position);
            Intent intent = new Intent();
            int themeId = themes.get(selectedIndex).getId();
            // The caller must read these exact keys: "theme_data" carries the name and "theme_Id"
            // the numeric id.
            intent.putExtra("theme_data", themes.get(selectedIndex).getName());
            intent.putExtra("theme_Id", themeId);
            // setResult has to come before finish so that the caller receives RESULT_OK together
            // with the extras.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //加载频道(投稿分类的数据)
    private void loadThemes() {
        // The request carries no parameters, but an empty map is still passed.
        Map<String, Object> params = new HashMap<>();
        commentApi.fetchThemes(params, new RequestObserver<>(this, new HttpCallback<PublicationThemeBean>() {
            @Override
            public void onSuccess(int code, PublicationThemeBean data, String msg) {
                // The themes are appended to the activity's own list, and that same list is then
                // handed to the adapter.
                themes.addAll(data.getList());
                themeAdapter.setNewData(themes);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the server message is shown, and the list keeps whatever it
                // held.
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // RxJava calls onSubscribe before onSuccess or onError, so the request is
                // registered with the base activity before any result is handled.
                addSubscription(d);
            }
        }));
    }
}
