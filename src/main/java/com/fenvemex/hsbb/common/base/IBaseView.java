/*
 * Setup callbacks that a view runs in order: parameters first, then data, then observers of the
 * ViewModel.
 */
package com.fenvemex.hsbb.common.base;

public interface IBaseView {

    /**
     * 初始化界面传递参数
     */
    void initParam();

    /**
     * 初始化Databinding和ViewModel的数据
     */
    void initData();

    /**
     * 初始化ViewModel的监听回调类
     */
    void initViewObservable();

}
