/*
 * Holds the view between attachView and detachView. detachView sets it to null before running the
 * onDetach hook, so subclasses must null-check it.
 */
package com.fenvemex.hsbb.views.novel.read;

public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        onDetach();
    }

    protected void onDetach() {

    }

    protected void onAttach() {

    }

}
