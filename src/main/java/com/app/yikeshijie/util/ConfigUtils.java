/*
 * Reads and writes app state kept in SpUtils. The server config is stored as JSON under
 * "config_info", and the logged-in user's token and id are stored under "userToken" and "userId".
 * Each config getter parses the stored JSON afresh through GsonUtils. When that yields no bean,
 * the getter falls back to a fixed default, so callers get a value even before saveConfig has run.
 * Login state depends only on the token: saveUserToken makes isLoggedIn true, and clearUser
 * empties both user keys and posts events 7 and 1.
 */
package com.app.yikeshijie.util;

import android.content.Context;
import android.net.Uri;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.bean.ConfigBean;
import com.google.gson.Gson;

public class ConfigUtils {
    /**
     * Returns null whenever GsonUtils yields no bean, so callers must check the result; both
     * branches return the same value.
     */
    public static ConfigBean getConfigBean(Context mContext) {
        String config = (String) SpUtils.get(mContext, "config_info", "");
        ConfigBean mConfigBean = GsonUtils.fromJson(config, ConfigBean.class);
        if (mConfigBean != null) {
            return mConfigBean;
        } else {
            return null;
        }
    }

    /**
     * 客服协议
     */
    public static String getCustomerProtocol(Context mContext) {
        String config = (String) SpUtils.get(mContext, "config_info", "");
        ConfigBean mConfigBean = GsonUtils.fromJson(config, ConfigBean.class);
        if (mConfigBean != null) {
            // The fallback when no bean is available is an empty string, not null, so callers can
            // use the result directly.
            return mConfigBean.getProtocol().getCustomerProtocol();
        } else {
            return "";
        }
    }


    /**
     * 隐私协议
     */
    public static String getPrivateProtocol(Context mContext) {
        String config = (String) SpUtils.get(mContext, "config_info", "");
        ConfigBean mConfigBean = GsonUtils.fromJson(config, ConfigBean.class);
        if (mConfigBean != null) {
            return mConfigBean.getProtocol().getPrivateProtocol();
        } else {
            return "";
        }
    }

    /**
     * 返回分享的url
     */
    public static String getShareUrl(Context mContext, int vid, String photo, String content) {
        String config = (String) SpUtils.get(mContext, "config_info", "");
        ConfigBean mConfigBean = GsonUtils.fromJson(config, ConfigBean.class);
        // Both branches append the same videoId, img and desc query; only the base differs, either
        // the configured shareUrl or AppConfig.BASE_URL plus "page/share".
        String mUrl;
        if (mConfigBean != null) {
            // Example: vid 12, photo "a b.jpg", content "hi" gives shareUrl +
            // "?videoId=12&img=a%20b.jpg&desc=hi"; Uri.encode escapes spaces and reserved
            // characters so each value stays one parameter.
            mUrl = mConfigBean.getShareUrl() + "?videoId=" + vid + "&img=" + Uri.encode(photo) + "&desc=" + Uri.encode(content);
        } else {
            //默认的地址
            mUrl = AppConfig.BASE_URL + "page/share?videoId=" + vid + "&img=" + Uri.encode(photo) + "&desc=" + Uri.encode(content);
        }
        return mUrl;
    }

    /**
     * 返回是否隐藏
     */
    public static boolean isHidden(Context mContext) {
        // With no config this returns true, so anything gated on it stays hidden until a config
        // with show set to true is saved.
        String config = (String) SpUtils.get(mContext, "config_info", "");
        ConfigBean mConfigBean = GsonUtils.fromJson(config, ConfigBean.class);
        boolean isHidden;
        if (mConfigBean != null) {
            //属性字段 show 表示是否显示   取反代表是否隐藏
            isHidden = !mConfigBean.isShow();
        } else {
            //返回不显示
            isHidden = true;
        }
        return isHidden;
    }

    /**
     * 是否显示广告 true 显示 false 不显示
     */
    public static boolean shouldShowAd(Context mContext) {
        // Reads showAd, a flag separate from the adEnabled flag behind isAdEnabled; with no config
        // both report false.
        String config = (String) SpUtils.get(mContext, "config_info", "");
        ConfigBean mConfigBean = GsonUtils.fromJson(config, ConfigBean.class);
        boolean isShowAd;
        if (mConfigBean != null) {
            isShowAd = mConfigBean.isShowAd();
        } else {
            //默认不显示广告
            isShowAd = false;
        }
        return isShowAd;
    }

    /**
     * 是否开启广告（无配置时不开启）
     */
    public static boolean isAdEnabled(Context mContext) {
        // The && short-circuits, so a missing config returns false without touching the bean.
        ConfigBean mConfigBean = getConfigBean(mContext);
        return mConfigBean != null && mConfigBean.isAdEnabled();
    }

    /**
     * 是否开启开屏广告（无配置时不开启）
     */
    public static boolean isSplashAdEnabled(Context mContext) {
        ConfigBean mConfigBean = getConfigBean(mContext);
        return mConfigBean != null && mConfigBean.isSplashAdEnabled();
    }

    /**
     * 获取user_id
     */
    public static int getUserId(Context mContext) {
        // Defaults to 0 when no id is saved, which is also the value clearUser writes.
        return (int) SpUtils.get(mContext, "userId", 0);
    }

    /**
     * 获取token
     */
    public static String getUserToken(Context mContext) {
        return (String) SpUtils.get(mContext, "userToken", "");
    }

    /**
     * 是否已登录
     */
    public static boolean isLoggedIn(Context mContext) {
        // Only the token decides login, so a saved id with an empty token still counts as logged
        // out.
        return !StringUtils.isEmpty(getUserToken(mContext));
    }

    /**
     * 保存配置
     */
    public static void saveConfig(Context mContext, ConfigBean configBean) {
        Gson gson = new Gson();
        String config = gson.toJson(configBean);

        // The whole bean replaces the previous config string, and every getter re-parses it on its
        // next call.
        SpUtils.put(mContext, "config_info", config);
    }

    /**
     * 清空用户信息
     */
    public static void clearUser(Context mContext) {
        // Token and id are reset before the events go out, so any listener that reads ConfigUtils
        // sees the cleared values.
        SpUtils.put(mContext, "userToken", "");
        SpUtils.put(mContext, "userId", 0);
        // Posts event 7, then event 1; BindPhoneActivity also posts 1 after a bind, so both
        // clearing and binding reach subscribers to 1.
        EventBusUtils.post(new BaseEventBean<>(7));
        EventBusUtils.post(new BaseEventBean<>(1));
    }

    /**
     * 保存userId
     */
    public static void saveUserId(Context mContext, int userId) {
        SpUtils.put(mContext, "userId", userId);
    }

    /**
     * 保存用户token
     */
    public static void saveUserToken(Context mContext, String token) {
        SpUtils.put(mContext, "userToken", token);
    }
}
