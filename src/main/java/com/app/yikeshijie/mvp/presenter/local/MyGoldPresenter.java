package com.app.yikeshijie.mvp.presenter.local;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IBaseView;

/**
 * MyGoldActivity loads its ledger itself; this presenter only holds the screen for the base class.
 */
public class MyGoldPresenter extends BasePresenter<IBaseView> {

    public MyGoldPresenter(IBaseView view) {
        attachView(view);
    }
}
