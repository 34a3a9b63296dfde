/*
 * Defines what a screen must provide to the list helpers: its activity, finishing, a loading
 * dialog, a stored LoadingView and its bundle.
 */
package com.seldarel.commonlib.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldarel.commonlib.mvp.loadingView.LoadingView;

public interface ViewTemplate extends BaseView {
    /**
     * 获取当前的activity
     */
    AppCompatActivity getCurrentActivity();

    void finish();

    /**
     * 显示加载进度条
     * @param text
     * @param flag
     */
    void showLoadingDialog(String text, boolean flag);

    LoadingView getLoadingView();

    /**
     * AutoListHelper.init passes its built LoadingViewBuilder here when it was given a view
     * template.
     */
    void setLoadingView(LoadingView loadingView);

    /**
     * 隐藏加载进度条
     */
    void hideLoadingDialog();

    Bundle getBundle();
}
