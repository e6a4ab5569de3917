/*
 * Sets up the process at start. onCreate stores the singleton and creates a static presenter
 * registry, then starts third-party SDKs, some on the main thread and some on a background thread.
 * Other code reaches the application through getInstance and shares presenters by string key
 * through register, get and remove. A static block fixes the default header and footer of every
 * SmartRefreshLayout before any is built.
 */
package com.app.yikeshijie;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.app.yikeshijie.ad.AdSdkHelper;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.net.OssUploader;
import com.app.yikeshijie.util.DensityUtils;
import com.app.yikeshijie.util.LogUtils;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MApplication extends Application {

    /**
     * Assigned in onCreate and null before that.
     */
    private static MApplication instance;
    /**
     * Created in onCreate, so registerPresenter and getPresenter need onCreate to have run first;
     * a second register under the same name replaces the earlier presenter.
     */
    private static HashMap<String, BasePresenter> presenters;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static void registerPresenter(String name, BasePresenter p) {
        presenters.put(name, p);
    }

    public static void removePresenter(String name) {
        if (presenters.containsKey(name)) {
            presenters.remove(name);
        }
    }

    public static MApplication getInstance() {
        return instance;
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
     * assigns the result, and an unknown name returns null.
     */
    public static <T extends BasePresenter> T getPresenter(String name) {
        return (T) presenters.get(name);
    }

    private void initLelinkSdk() {
        LelinkSourceSDK.getInstance().bindSdk(MApplication.this, "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET", new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean isSuccess) { //初始化结果回调

            }
        });
    }

    private void initWechatAndSdks() {
        // The thread runs initUmeng, the WXAPI registration and the OSS uploader setup in that
        // order, possibly after onCreate has returned, so code on the main thread cannot assume
        // they are finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //友盟SDK初始化

                initUmeng();
                final IWXAPI wechatApi = WXAPIFactory.createWXAPI(instance, "YOUR_WECHAT_APP_ID", true);
                wechatApi.registerApp("YOUR_WECHAT_APP_ID");

                //OSS上传初始化
                OssUploader.getInstance().init(instance);
            }
        }).start();
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setCatchUncaughtExceptions(true);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "VO", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");


        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Each open action keeps the library default, while a custom action shows the message's
        // custom payload as a long toast.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        });
        //注册推送服务 每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.d("MApplicationUmeng", "注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

        //小米通道

        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //OPPO通道
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs the secondary dex files before onCreate runs, so classes outside the main dex
        // can load during start up.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    public void onCreate() {

        super.onCreate();
        // instance is set before any SDK setup because the background thread and the helpers below
        // receive it.
        instance = this;
        presenters = new HashMap<>();

        DensityUtils.init(instance);

        initWechatAndSdks();

        // AdSdkHelper and the Lelink bind run on the main thread and may start before the
        // background thread's SDK setup finishes.
        AdSdkHelper.init(instance);

        initLelinkSdk();

    }


}
