/*
 * Contract extending HSViewer for a mobile verification step that supplies phone, verify code,
 * applicant name, money and account number, all as strings, and runs a code-fetch timer and tips.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IWalletVerificationMobile extends HSViewer {

    String getVerificationPhoneNum();

    void startTimer(int timer);

    void enableFetchVerifyCode();

    void disableFetchVerifyCode();

    void showRegisterTip(String tip);

    String getVerifyCode();

    String getApplicantName();

    String getMoney();

    String getAccountNumber();
}
