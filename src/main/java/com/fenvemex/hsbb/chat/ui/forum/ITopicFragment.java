/*
 * View contract for a topic fragment that adds only a getter for an Activity.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface ITopicFragment extends HSViewer {

    Activity getMainActivity();
}
