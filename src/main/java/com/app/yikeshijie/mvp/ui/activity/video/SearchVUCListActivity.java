/*
 * Builds the search screen from three parts: a keyword box, a history list fetched from the
 * server, and a ViewPager whose two tabs hold the video and user result fragments. Every way of
 * searching (the search button, the keyboard's search key, a tap on a history row) goes through
 * search(). search() trims the text, hides the history panel and asks both fragments for page 1.
 * Emptying the box shows the panel again and refetches the history. Clearing asks the server first
 * and empties the list only on success.
 */
package com.app.yikeshijie.mvp.ui.activity.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.TabPagerAdapter;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.SearchListHistoryBean;
import com.app.yikeshijie.mvp.ui.fragment.search.SearchUserListFragment;
import com.app.yikeshijie.mvp.ui.fragment.search.SearchVideoListFragment;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 搜索: the keyword box, the user's recent keywords (tap one to search it again, or clear them), and
 * the results in two tabs, videos and users. The history panel covers the results until a search
 * runs and comes back when the box is emptied.
 */
public class SearchVUCListActivity extends MBaseActivity {

    private EditText etSearch;
    private View llHistory;
    private View llHistoryTitle;
    private SearchVideoListFragment videoFragment;
    private SearchUserListFragment userFragment;
    /**
     * Rows show only each bean's keyword; on a tap the bean is read back from the adapter's data
     * by position.
     */
    private BaseQuickAdapter<SearchListHistoryBean.ListBean, BaseViewHolder> historyAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_vuc_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        llHistory = findViewById(R.id.ll_history);
        llHistoryTitle = findViewById(R.id.ll_history_title);
        // Titles and fragments are added in the same order, so tab 0 is videos and tab 1 is users,
        // paired by index in TabPagerAdapter.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.feeds_tab_video));
        titles.add(getString(R.string.feeds_tab_user));
        videoFragment = new SearchVideoListFragment();
        userFragment = new SearchUserListFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(videoFragment);
        fragments.add(userFragment);
        ViewPager viewpagerSearch = findViewById(R.id.viewpager_search);
        viewpagerSearch.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(R.id.tab_search)).setupWithViewPager(viewpagerSearch);

        historyAdapter = new BaseQuickAdapter<SearchListHistoryBean.ListBean, BaseViewHolder>(R.layout.item_search_history) {
            @Override
            protected void convert(BaseViewHolder helper, SearchListHistoryBean.ListBean item) {
                helper.setText(R.id.tv_keyword, item.getKeyWords());
            }
        };
        RecyclerView recyclerHistory = findViewById(R.id.recycler_history);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyWords = historyAdapter.getData().get(position).getKeyWords();
                etSearch.setText(keyWords);
                // Puts the cursor after the keyword, for example at 5 for "hello", before
                // searching it; the non-empty text does not bring the history panel back.
                etSearch.setSelection(keyWords.length());
                search(keyWords);
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString()));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search; returning false for any other
            // action leaves it to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(etSearch.getText().toString());
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reacts only when the box becomes empty while the panel is hidden, so edits made
                // while the panel is already showing never refetch the history.
                if (s.length() == 0 && llHistory.getVisibility() != View.VISIBLE) {
                    llHistory.setVisibility(View.VISIBLE);
                    // The list is fetched again rather than reused, since searches run while the
                    // panel was hidden may have changed it on the server.
                    loadHistory();
                }
            }
        });
        findViewById(R.id.tv_clear_history).setOnClickListener(v -> clearHistory());
        // Cancel only closes the screen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // Filled once at start; after that only emptying the box or clearing reloads it.
        loadHistory();
    }

    /** Both lists start again at page 1 for the new keywords. */
    private void search(String keyWords) {
        // Whitespace-only input such as "  " trims to empty and gets the hint toast instead of a
        // search.
        keyWords = keyWords.trim();
        if (keyWords.isEmpty()) {
            showToast(getString(R.string.feeds_input_keyword));
            return;
        }
        // Hiding the panel uncovers the result tabs; it stays hidden until the text watcher sees
        // the box emptied.
        llHistory.setVisibility(View.GONE);
        videoFragment.loadVideos(keyWords, 1);
        userFragment.loadUsers(keyWords, 1);
    }

    /** The server keeps the history per user (the searches themselves add to it), so a guest has none. */
    private void loadHistory() {
        if (!ConfigUtils.isLoggedIn(this)) {
            // Going through showHistory also hides the header for a guest.
            showHistory(new ArrayList<>());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        ApiClient.getInstance().subscribe(ApiClient.getInstance().getApiService().getSearchHistory(RequestBodyUtils.create(map)),
                new RequestObserver<>(new HttpCallback<SearchListHistoryBean>() {
                    @Override
                    public void onSuccess(int code, SearchListHistoryBean data, String msg) {
                        // showHistory turns a null list from the server into an empty one.
                        showHistory(data.getList());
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

    /** An empty body clears every keyword. */
    private void clearHistory() {
        Map<String, Object> map = new HashMap<>();
        ApiClient.getInstance().subscribe(ApiClient.getInstance().getApiService().clearSearchHistory(RequestBodyUtils.create(map)),
                new RequestObserver<>(this, new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        // The rows are emptied locally only after the server confirms; on failure
                        // the old rows stay and the message is toasted.
                        showHistory(new ArrayList<>());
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

    /** The "搜索历史 / 清除" header shows only above a non-empty list. */
    private void showHistory(List<SearchListHistoryBean.ListBean> list) {
        if (list == null) {
            // Replacing null keeps setNewData and isEmpty from working on a null list.
            list = new ArrayList<>();
        }
        historyAdapter.setNewData(list);
        llHistoryTitle.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
