/*
 * Contract extending HSViewer for a user center: callers push login state, avatar URL, user name,
 * point count, level title, unread count and red-dot flags for cards, service messages and
 * downloads, and can trigger auto-refresh, handle back, and read a lack-money string.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IUserCenterFragment extends HSViewer {

    void onBackPressed();

    void updateUserAvatarBackground(String pictureUrl);

    void updateLoginState(boolean isLogin);

    void updateUserNameText(String text);

    void updateUserNameTextDrawables();

    void updatePointCountText(int count);

    void updateUserLevelTitle(String title);

    void updateUnMsgCount(int count);

    void autoRefresh();

    void updateCardRed(boolean isShow);

    void updateKeFuMsgRed(boolean isShow);

    void updateDownloadPointRed(boolean isShowRedPoint);

    String getLackMoney();

}
