package com.app.yikeshijie.base;

/**
 * 所有 View 契约的父接口
 */
public interface IBaseView {
    void showToast(String msg);
}
