/*
 * Contract, extending HSViewer, for a login screen that supplies the entered phone number and
 * password, reports rule agreement, shows tips, toggles password visibility and confirms exit.
 */
package com.fenvemex.hsbb.interfaces.view.login;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface ILoginActivity extends HSViewer {

    void confirmExit();

    void setPassword(String password);

    void setPhoneNum(String phoneNum);

    void showLoginTip(String tip);

    void changePasswordVisible();

    void showExitConfirmDialog();

    boolean isAgreeRule();

    String getLoginPhoneNum();

    String getPassword();

}
