/*
 * Contract extending HSViewer that supplies a phone number and verify code, reports rule
 * agreement, shows tips, and runs a timer while switching verify-code fetching on or off.
 */
package com.fenvemex.hsbb.interfaces.view.login;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IRegisterActivity extends HSViewer {

    String getRegisterPhoneNum();

    void startTimer(int timer);

    void enableFetchVerifyCode();

    void disableFetchVerifyCode();

    void showRegisterTip(String tip);

    String getVerifyCode();

    boolean isAgreeRule();
}
