/*
 * Presenter contract that attaches a BaseView, detaches it and returns the current view.
 */
package com.calritia.snailshop.view.base;

/**
 * des: 基类presenter
 */

public interface BasePresenter<T extends BaseView> {


    void attachView(T view);

    void detachView();

    T getView();

}
