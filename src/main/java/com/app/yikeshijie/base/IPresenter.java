package com.app.yikeshijie.base;

/**
 * Presenter 标记接口
 */
public interface IPresenter {
}
