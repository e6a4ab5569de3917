package com.app.yikeshijie.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity 栈管理: 基类 Activity 在创建时入栈、销毁时出栈, 所以这里不需要 Context 就能跳转和关闭页面
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /** Simple names of the login screens closed together after a login succeeds. */
    private static final List<String> LOGIN_SCREENS = Arrays.asList("LoginInWxActivity", "LoginInPhoneActivity");
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Screens left from an earlier Application object (a new one per Robolectric test) are dropped.
        activities.removeIf(a -> a.getApplication() != activity.getApplication());
        activities.add(activity);
        ContextUtils.init(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The last screen created that is still open, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null, null);
    }

    /** The bundle goes in as an extra under extraKey; the target reads getIntent().getBundleExtra(extraKey). */
    public void startActivity(Class<?> cls, Bundle bundle, String extraKey) {
        Context context = currentActivity();
        if (context == null) {
            context = ContextUtils.getContext();
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra(extraKey, bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finish(activity);
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    public void finishLoginActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (LOGIN_SCREENS.contains(activity.getClass().getSimpleName())) {
                finish(activity);
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }
}
