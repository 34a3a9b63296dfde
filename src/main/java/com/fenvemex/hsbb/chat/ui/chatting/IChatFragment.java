/*
 * Adds to the HSViewer contract a getter that returns an Activity.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Activity;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IChatFragment extends HSViewer {

    Activity getMainActivity();

}
