package com.fenvemex.hsbb.interfaces.view.login;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * Contract extending HSViewer that supplies a phone number and verify code, shows tips, starts a
 * timer and switches verify-code fetching on or off.
 */
public interface ISMSVerification extends HSViewer {

    String getRegisterPhoneNum();

    void startTimer(int timer);

    void enableFetchVerifyCode();

    void disableFetchVerifyCode();

    void showRegisterTip(String tip);

    String getVerifyCode();
}
