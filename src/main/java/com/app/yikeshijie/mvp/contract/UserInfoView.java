/*
 * Callbacks for the profile: user data, a logged-out state, and hideLoading when a fetch or edit
 * ends.
 */
package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.UserInfoBean;

public interface UserInfoView extends IBaseView {

    /** 显示用户信息 */
    void showUserInfo(UserInfoBean data);

    /** 未登录 */
    void showLoggedOut();

    /** 编辑/拉取结束 */
    void hideLoading();
}
