package com.app.yikeshijie.base;

/** The server's envelope {code, msg, data}: 200 success, 401 kicked out, anything else an error to show. */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
