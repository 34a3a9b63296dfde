/*
 * Contract extending HSViewer that supplies a phone number and shows a reset tip.
 */
package com.fenvemex.hsbb.interfaces.view.login;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IResetConfirmAcitivity extends HSViewer {

    void showResetTip(String tip);

    String getPhoneNum();
}
