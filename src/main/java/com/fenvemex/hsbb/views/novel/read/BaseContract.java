/*
 * Declares the presenter attach/detach contract and the view's completion and error callbacks.
 */
package com.fenvemex.hsbb.views.novel.read;

/**
 * description: 基类View 与 Presenter接口管理<p>
 */

public interface BaseContract {

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void complete();
        void showError();
    }
}
