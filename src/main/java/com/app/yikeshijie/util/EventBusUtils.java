package com.app.yikeshijie.util;

import org.greenrobot.eventbus.EventBus;

/**
 * greenrobot EventBus 封装: 基类页面在 isRegisteredEventBus() 为 true 时注册, 在 onReceiveEvent 收到 BaseEventBean
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
