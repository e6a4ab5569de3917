/*
 * Lets the user edit a nickname and send it to the server. initData fills the field from the
 * launching intent. A text watcher registered in initView keeps the confirm label and the clear
 * icon in step with whether the field is empty, and a tap on the confirm label posts the text
 * through submitNick. On success the screen posts an event on the event bus and closes itself; on
 * failure it only shows the server's message and stays open.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.util.KeyboardUtils;
import com.app.yikeshijie.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChangeNickActivity extends MBaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ed_nick)
    EditText edNick;
    @BindView(R.id.iv_clear_edit)
    ImageView ivClearEdit;
    /**
     * Created in initView and used by submitNick, so a confirm tap needs initView to have run.
     */
    private ApiClient userModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_nick;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Precondition: the intent must carry a Bundle under the key "nick", and the name is read
        // from the same key inside that bundle.
        Bundle bundleExtra = getIntent().getBundleExtra("nick");
        String nick = bundleExtra.getString("nick");
        if (!StringUtils.isEmpty(nick)) {
            edNick.setText(nick);
            edNick.requestFocus();
            // Puts the cursor after the last character so typing appends; for "Tom" the selection
            // index is 3.
            edNick.setSelection(nick.length());
        } else {
            // Empty text runs the watcher, which greys and disables the confirm label.
            edNick.setText("");
        }
        KeyboardUtils.showKeyboard(edNick);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarAlpha(0).init();
        edNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText calls from initData and the clear
                // icon. Non-empty text gives the label the theme color, makes it clickable and
                // shows the clear icon; empty text reverses all three.
                if (StringUtils.isEmptyText(edNick)) {
                    tvTitleRight.setTextColor(getResources().getColor(R.color.text_gray8_color));
                    tvTitleRight.setClickable(false);
                    ivClearEdit.setVisibility(View.GONE);
                } else {
                    tvTitleRight.setTextColor(getResources().getColor(R.color.text_theme_color));
                    tvTitleRight.setClickable(true);
                    ivClearEdit.setVisibility(View.VISIBLE);
                }
            }
        });

        userModel = new ApiClient();
    }

    private void submitNick(String nickname) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        // The observer gets this activity along with the callback; onSubscribe hands the request's
        // Disposable to addSubscription so the base activity holds it.
        userModel.updateNickname(map, new RequestObserver<>(this, new HttpCallback() {
            @Override
            public void onSuccess(int code, Object bean, String msg) {
                showToast(msg);
                // The event carries only the code 1, not the new name.
                EventBusUtils.post(new BaseEventBean<>(1));
                AppManager.getInstance().finishCurrentActivity();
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

    @OnClick({R.id.ll_back, R.id.tv_title_right, R.id.iv_clear_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_title_right:
                // The text is sent exactly as typed, with no trimming; the watcher leaves the
                // label clickable only while the field is non-empty.
                String nick = edNick.getText().toString();
                submitNick(nick);
                break;
            case R.id.iv_clear_edit:
                // Clearing fires the watcher, which hides this icon again and disables the confirm
                // label.
                edNick.setText("");
                break;
        }
    }
}
