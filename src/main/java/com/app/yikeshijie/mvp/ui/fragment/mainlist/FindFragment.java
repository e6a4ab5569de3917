/*
 * Shows a tabbed pager of video categories whose titles come from one network request, along with
 * a search entry and a gold button whose action is passed to a listener registered by the host.
 * initView builds the adapter, ties the TabLayout to the ViewPager and creates the api. initData
 * then calls loadTitles, so api and pagerAdapter must exist before initData runs. The request's
 * Disposable goes to addSubscription so the base fragment can track it.
 */
package com.app.yikeshijie.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.ad.AdSdkHelper;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.bean.FindListTitleBean;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.adapter.FindTabPagerAdapter;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.activity.video.SearchVUCListActivity;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FindFragment extends MBaseFragment {
    @BindView(R.id.tab_video)
    TabLayout tabVideo;
    @BindView(R.id.viewpager_video)
    ViewPager viewpagerVideo;

    @BindView(R.id.btn_to_gold)
    ImageView btn_to_gold;

    private FindTabPagerAdapter pagerAdapter;
    private CommentApi api;
    /**
     * Optional and set by the host. When it is null, a logged-in tap on the gold button does
     * nothing.
     */
    private OnGoldClickListener goldClickListener;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    public void setOnGoldClickListener(OnGoldClickListener listener) {
        this.goldClickListener = listener;
    }

    /**
     * Sends an empty parameter map. On success the adapter receives the whole title bean and the
     * pager moves to index 1. On error the server message is shown as a toast and the request is
     * not retried.
     */
    private void loadTitles() {
        //首页导航栏目标题
        HashMap<String, Object> map = new HashMap<>();
        api.fetchFindTitles(map, new RequestObserver<>(context, new HttpCallback<FindListTitleBean>() {
            @Override
            public void onSuccess(int code, FindListTitleBean bean, String msg) {
                pagerAdapter.setTitleBean(bean);
                // Posted rather than called directly, so the page change runs on a later pass of
                // the main loop, after setTitleBean has returned. Index 1 is the second tab, and
                // ViewPager clamps an index that is out of range.
                viewpagerVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        viewpagerVideo.setCurrentItem(1);//设置刷新后停留的页面item
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    @Override
    public void initData() {
        loadTitles();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_short_play;
    }

    @Override
    public void initView(View view) {
        // The gold button is shown only when ConfigUtils.isHidden returns true.
        if (ConfigUtils.isHidden(context)) {
            btn_to_gold.setVisibility(View.VISIBLE);
        }else {
            btn_to_gold.setVisibility(View.GONE);
        }
        AdSdkHelper.getAdManager().requestPermissionIfNecessary(context);
        //初始化ViewPager+Fragment适配器
        pagerAdapter = new FindTabPagerAdapter(getChildFragmentManager());
        viewpagerVideo.setAdapter(pagerAdapter);
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps tab selection
        // and page selection in step.
        tabVideo.setupWithViewPager(viewpagerVideo);//indicator
        api = new CommentApi();

        // Keeps up to three pages on each side of the current page alive, so switching between
        // nearby category tabs does not recreate their fragments.
        viewpagerVideo.setOffscreenPageLimit(3);

        // An extra listener that jumps to the selected page with smooth scrolling off, so tapping
        // a distant tab switches at once instead of scrolling through the pages in between.
        tabVideo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab select) {
                int position = select.getPosition();
                viewpagerVideo.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * No presenter. Requests go through api directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * For the gold button, login is checked first: a guest is sent to LoginInWxActivity and the
     * listener is not called. The search view always opens SearchVUCListActivity.
     */
    @OnClick({R.id.btn_to_gold,R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                AppManager.getInstance().startActivity(SearchVUCListActivity.class);
                break;
            case R.id.btn_to_gold:
                if (!ConfigUtils.isLoggedIn(context)) {
                    AppManager.getInstance().startActivity(LoginInWxActivity.class);
                    return;
                }else {
                    if (goldClickListener != null) {
                        goldClickListener.onGoldClick();
                    }
                }
                break;
        }
    }
    /**
     * Callback the host implements to handle a gold-button tap from a logged-in user.
     */
    public interface OnGoldClickListener {
        void onGoldClick();
    }
}
