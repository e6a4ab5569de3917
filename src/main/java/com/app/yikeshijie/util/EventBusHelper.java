/*
 * Hands out one shared MutableLiveData per string key, created on first request, so senders and
 * observers meet by name alone.
 */
package com.app.yikeshijie.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称分频道的 LiveData 消息总线 ("5" 登录完成, "7" 打开金币页, "follow_state" 关注状态).
 * 同一名称总是同一个 MutableLiveData, 观察者跟随生命周期, 新观察者会收到最后一个值
 */
public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads asking for the same new key cannot each create a channel.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The double cast only changes the static type; nothing checks values against type, so a
        // wrong type shows up only where an observer uses it.
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }
}
