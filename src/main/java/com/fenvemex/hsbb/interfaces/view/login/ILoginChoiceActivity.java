/*
 * Contract extending HSViewer that supplies a registration phone number and rule agreement, shows
 * register and login tips, and hands out a TextView.
 */
package com.fenvemex.hsbb.interfaces.view.login;

import android.widget.TextView;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface ILoginChoiceActivity extends HSViewer {

    String getRegisterPhoneNum();

    void showRegisterTip(String tip);

    void showLoginTip(String tip);

    boolean isAgreeRule();

    TextView isLogin();
}
