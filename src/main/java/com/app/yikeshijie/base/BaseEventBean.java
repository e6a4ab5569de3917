package com.app.yikeshijie.base;

/**
 * EventBus 事件: 1 登录/资料变化, 2 评论已删除, 3 点赞切换, 4 回到首页, 6 投屏已连接, 7 已退出登录, 8 在别处登录被踢下线
 */
public class BaseEventBean<T> {
    private final int code;
    private T data;

    public BaseEventBean(int code) {
        this.code = code;
    }

    public BaseEventBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
