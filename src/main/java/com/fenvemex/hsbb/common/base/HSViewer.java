/*
 * View contract that presenters call for toasts, dialogs, loading indicators and download progress
 * updates.
 */
package com.fenvemex.hsbb.common.base;

/**
 * 封装一些基本的操作 <br/>
 */
public interface HSViewer extends IBaseViewer {

    void showDialog(String... message);

    void showDialog();

    void cancelDialog();

    void showLoading(String msg);

    void cancelLoading();

    void showToast(String msg);

    void updateDownloadUI(String url, long appId, int status,
                          String text, float progress, int downloadType);

}
