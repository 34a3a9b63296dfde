/*
 * Lets the caller set the sign-in screen's title, update its VIP button from an ad, a SignObj and
 * a sign string, report today's sign-in with its count, and ask whether the screen came from main.
 */
package com.fenvemex.hsbb.interfaces.view;

import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.db.entity.sign.SignObj;

/**
 * View contract of the daily sign-in screen (SignActivity).
 */
public interface ISignActivity extends HSViewer {

    void showTitleTop(String titleText);

    void updateGetVipBtn(boolean flag, HSDataAD dataAD, SignObj signObj, String sign);

    void todaySign(boolean fromVideoOrTask, int signCount, String data);

    boolean fromMain();
}
