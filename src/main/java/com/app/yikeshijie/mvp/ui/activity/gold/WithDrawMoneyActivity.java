/*
 * Lets the user choose a withdrawal amount and withdraw gold to WeChat. Each onResume asks
 * WithdrawPresenter for the withdraw config and the gold balance. showWithdrawConfig and
 * showGoldInfo then fill in the WeChat binding state, the amount grid and the balance. A tap on a
 * usable amount sets selectedIndex, and the withdraw button needs a selection before it opens
 * confirmDialog. onConfirm sends the chosen entry's ID and coin number, with the balance shown on
 * screen, to the presenter. Unbound users can start a WeChat authorization from the account view
 * or the bind view.
 */
package com.app.yikeshijie.mvp.ui.activity.gold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.GoldInfoBean;
import com.app.yikeshijie.bean.WithDrawConfigBean;
import com.app.yikeshijie.mvp.contract.WithdrawView;
import com.app.yikeshijie.mvp.presenter.local.WithdrawPresenter;
import com.app.yikeshijie.adapter.WithDrawConfigAdapter;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.SpUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.view.dialog.ConfirmDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WithDrawMoneyActivity extends MBaseActivity<WithdrawPresenter> implements WithdrawView, BaseQuickAdapter.OnItemClickListener, ConfirmDialog.ConfirmDialogListener {
    private WithDrawConfigAdapter amountAdapter;
    private List<WithDrawConfigBean.ListBean> configList;
    @BindView(R.id.recycler_with_money)
    RecyclerView mRecyclerWithMoney;
    @BindView(R.id.tv_text_need_gold)
    TextView mTvTextNeedGold;
    /**
     * Index of the chosen entry in configList; 999 means nothing is chosen. That value is checked
     * before configList is indexed in showWithdrawConfig and before the confirm dialog can open.
     */
    private int selectedIndex = 999;
    @BindView(R.id.tv_to_setting_wx_accounts)
    TextView mTvToSettingWxAccounts;
    @BindView(R.id.tv_to_bind_wx)
    TextView mTvToBindWx;
    @BindView(R.id.tv_now_gold)
    TextView mTvNowGold;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    private IWXAPI wxApi;
    private ConfirmDialog confirmDialog;
    private void launchWechatAuth(){
        // The bind marker is stored before the install check, so it is written even when no WeChat
        // app is found.
        SpUtils.put(this,"wx_action","wx_action_bind");
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {//发送授权登录请求
            SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope; the state string is sent with the request and WeChat
            // returns it in the response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_yikeshijie";
            wxApi.sendReq(req);
        }
    }

    @Override
    public void showGoldInfo(GoldInfoBean body){
        mTvNowGold.setText(String.valueOf(body.getCoinNumber()));
    }

    /**
     * Item click from amountAdapter, registered with setOnItemClickListener in initView. Taps on unusable entries are
     * ignored and keep the earlier selection.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!configList.get(position).isUsable()){
            return;
        }
        selectedIndex = position;
        amountAdapter.setSelectedPosition(selectedIndex);
        // Shows the chosen entry's gold cost; an entry whose coin number is 1000 shows "1000".
        mTvTextNeedGold.setText(String.valueOf(configList.get(selectedIndex).getCoinNumber()));
    }

    @Override
    public void onWithdrawSuccess(){
        // After a successful withdrawal the history page is opened, so the new record can be seen
        // there.
        AppManager.getInstance().startActivity(WithDrawMoneyHistoryActivity.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setPageTitle("提现");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        amountAdapter = new WithDrawConfigAdapter(R.layout.item_with_money);
        amountAdapter.setOnItemClickListener(this);
        // Three amounts per row. Nested scrolling is turned off, so the grid does not take nested
        // scroll events itself.
        mRecyclerWithMoney.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerWithMoney.setNestedScrollingEnabled(false);
        mRecyclerWithMoney.setAdapter(amountAdapter);
        // One dialog is created here and reused by every withdraw tap.
        confirmDialog = new ConfirmDialog(this,"确定要提现到微信吗？");
    }

    /**
     * configList and the adapter are only given a non-empty list, so on a null or empty list both
     * keep their earlier items. A new list keeps the chosen amount only where the same usable entry
     * is still offered, found by its ID.
     */
    @Override
    public void showWithdrawConfig(WithDrawConfigBean body){
        tvContent.setText(body.getContent());
        // Once the account is bound, both WeChat views are made unclickable, so taps on them no
        // longer reach onViewClicked. The else branch makes them clickable again for an unbound
        // account.
        if (body.isBindWechat()){
            mTvToSettingWxAccounts.setClickable(false);
            mTvToBindWx.setClickable(false);
            mTvToBindWx.setText("已绑定");
            mTvToBindWx.setTextColor(getResources().getColor(R.color.color_green));
            iv_image.setVisibility(View.VISIBLE);
            mTvToSettingWxAccounts.setText(body.getWechatNickname());
            ImageLoader.getInstance().load(this,body.getWechatHeaderImg(), iv_image);
        }else {
            mTvToBindWx.setTextColor(getResources().getColor(R.color.colorPrimary));
            iv_image.setVisibility(View.GONE);
            mTvToSettingWxAccounts.setClickable(true);
            mTvToBindWx.setClickable(true);
            mTvToBindWx.setText("去绑定");
            mTvToSettingWxAccounts.setText("设置微信账户");
        }
        if (body.getList() != null && body.getList().size() != 0) {
            // Keeps the chosen entry's ID from the old list before configList is replaced; -1
            // stands for no selection.
            int selectedId = selectedIndex == 999 ? -1 : configList.get(selectedIndex).getID();
            configList = body.getList();
            selectedIndex = 999;
            // Example: ID 17 was at index 2 and the new list has a usable ID 17 at index 0, so
            // selectedIndex becomes 0. If the ID is missing or unusable, it stays 999 and the
            // need-gold text is cleared. With no break, a repeated ID keeps the last match.
            for (int i = 0; i < configList.size(); i++) {
                if (configList.get(i).getID() == selectedId && configList.get(i).isUsable()) {
                    selectedIndex = i;
                }
            }
            //设置适配器数据
            amountAdapter.setNewData(configList);
            amountAdapter.setSelectedPosition(selectedIndex);
            mTvTextNeedGold.setText(selectedIndex == 999 ? "" : String.valueOf(configList.get(selectedIndex).getCoinNumber()));
        }

    }
    @Override
    public void onResume() {
        // Config and balance are requested on every resume, not in initData, so they are fetched
        // again whenever the page returns to the front.
        super.onResume();
        mPresenter.loadWithdrawConfig ();
        mPresenter.loadGoldInfo();
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_with_draw_money;
    }

    @OnClick({R.id.tv_to_withdraw_history, R.id.tv_to_setting_wx_accounts, R.id.tv_to_bind_wx, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_withdraw_history:
                AppManager.getInstance().startActivity(WithDrawMoneyHistoryActivity.class);
                break;
            case R.id.tv_to_setting_wx_accounts:
            case R.id.tv_to_bind_wx:
                launchWechatAuth();
                break;
            case R.id.tv_withdraw:
                // With no amount chosen only a toast appears, so onConfirm is reached only while
                // selectedIndex points at an entry.
                if (selectedIndex==999) {
                    ToastUtils.showWithAppContext("请选择提现金额");
                    return;
                }
                confirmDialog.showDialog(getSupportFragmentManager(),"withdraw");
                break;
        }
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void onConfirm() {
        confirmDialog.dismiss();
        // The ID and gold cost both come from the same selected entry in the current configList.
        int cid = configList.get(selectedIndex).getID();
        int amount = configList.get(selectedIndex).getCoinNumber();
        // The remaining balance is read back from the text that showGoldInfo wrote and parsed as
        // an int.
        int surplusNumber = Integer.parseInt(mTvNowGold.getText().toString());
        mPresenter.withdraw(cid,amount,surplusNumber);
    }
}
