/*
 * Lets the caller refresh the more-games list by size, show its footer and show one app's download
 * status, text and progress.
 */
package com.fenvemex.hsbb.interfaces.view;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * 更多游戏页面接口
 */
public interface IGameMore extends HSViewer {

    void refreshList(int size);

    void showFootView(boolean canShowFoot);

    void upadteDownloadUi(int status, long appId, String text, float progress);
}
