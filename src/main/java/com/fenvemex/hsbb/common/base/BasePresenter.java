/*
 * Abstract presenter base that keeps its constructor's viewer in a public field.
 */
package com.fenvemex.hsbb.common.base;

/**
 * 业务逻辑层
 */
public abstract class BasePresenter<IV extends IBaseViewer> {

    public IV viewer;

    public BasePresenter(IV viewer){
        this.viewer = viewer;
    }

}
