/*
 * Collects the title, description and channel for a video and sends them to the uploadVideo
 * endpoint, either for a fresh upload or for an existing video. initData reads the action from the
 * launch Bundle and, for an edit, fills the fields. The channel picker returns its id and label
 * through onActivityResult. publish checks the form and builds the body from the fields plus
 * Bundle values. On success it closes the local video list and any open publication list, opens a
 * new publication list and finishes itself.
 */
package com.app.yikeshijie.mvp.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.RequestBodyUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 发布作品: the publish form of a new upload (action "editNew": aliVideoId, coverImg, videoTime) or of one of my videos
 * (action "editOld": videoId, title, dec, carId, carStr, coverImg). The channel comes from
 * ChoosePublicationThemeActivity. Once sent, the video is under review and "我的投稿" opens again to show it.
 */
public class PublicationActionActivity extends MBaseActivity {
    /**
     * Request code that onActivityResult matches for the channel picker.
     */
    private static final int REQUEST_THEME = 1;

    private EditText etTitle, etDesc;
    private TextView tvChannel;
    /**
     * The launch Bundle, kept because publish later reads coverImg and either aliVideoId with
     * videoTime or videoId from it.
     */
    private Bundle bundle;
    private boolean editNew;
    /**
     * 0 means no channel chosen; publish will not send while it stays 0.
     */
    private int catId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publication_action;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        etTitle = findViewById(R.id.et_title);
        etDesc = findViewById(R.id.et_desc);
        tvChannel = findViewById(R.id.tv_channel);
        findViewById(R.id.ll_channel).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ChoosePublicationThemeActivity.class), REQUEST_THEME));
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    @Override
    public void initData() {
        // initData requires the launching Intent to carry this Bundle under this key.
        bundle = getIntent().getBundleExtra("PublicationActionActivity");
        // Any action other than "editNew", a missing one included, is handled as editing an
        // existing video.
        editNew = "editNew".equals(bundle.getString("action"));
        setPageTitle(editNew ? "发布作品" : "编辑作品");
        ImageLoader.getInstance().loadCover(this, bundle.getString("coverImg"), findViewById(R.id.iv_cover));
        if (!editNew) {
            etTitle.setText(bundle.getString("title"));
            etDesc.setText(bundle.getString("dec"));
            // An existing video's channel id arrives under the key carId; a missing key gives 0.
            catId = bundle.getInt("carId");
            tvChannel.setText(bundle.getString("carStr"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves the current channel unchanged.
        if (requestCode == REQUEST_THEME && resultCode == RESULT_OK && data != null) {
            // A missing theme_Id defaults to 0, which publish then rejects.
            catId = data.getIntExtra("theme_Id", 0);
            tvChannel.setText(data.getStringExtra("theme_data"));
        }
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        // The title is trimmed first, so one made only of spaces counts as empty; the description
        // may be empty.
        if (title.isEmpty()) {
            showToast("请输入标题");
            return;
        }
        if (catId == 0) {
            showToast("请选择投稿频道");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("desc", etDesc.getText().toString().trim());
        params.put("catId", catId);
        params.put("coverImg", bundle.getString("coverImg"));
        // A new upload sends aliVideoId and videoTime; an edit sends the video's id under "id"
        // instead.
        if (editNew) {
            params.put("aliVideoId", bundle.getString("aliVideoId"));
            params.put("videoTime", bundle.getLong("videoTime"));
        } else {
            params.put("id", bundle.getInt("videoId"));
        }
        ApiClient api = ApiClient.getInstance();
        api.subscribe(api.getApiService().uploadVideo(RequestBodyUtils.create(params)), new RequestObserver<>(this, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                showToast(msg);
                // Closes the local picker list and the old publication list, then opens a fresh
                // MyPublicationActivity so it loads the new entry; this form finishes last.
                AppManager.getInstance().finishActivity(LocalVideoListActivity.class);
                AppManager.getInstance().finishActivity(MyPublicationActivity.class);
                AppManager.getInstance().startActivity(MyPublicationActivity.class);
                finish();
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
}
