package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.GoldInfoBean;
import com.app.yikeshijie.bean.WithDrawConfigBean;

/**
 * Gold info and withdraw config come in separate callbacks. A done withdrawal has its own.
 */
public interface WithdrawView extends IBaseView {


    void showGoldInfo(GoldInfoBean data);

    void showWithdrawConfig(WithDrawConfigBean data);

    void onWithdrawSuccess();
}
