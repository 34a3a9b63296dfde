package com.fenvemex.hsbb.chat.ui.chatting;

import android.view.View;

import com.fenvemex.hsbb.common.base.HSPresenter;

/**
 * Presenter of the video/forum tab (VideoFragment). The tab's header holds no clickable view of its
 * own, so a click is only passed on to the base presenter.
 */
public class ChatFragmetPresenter extends HSPresenter<IChatFragment> {

    public ChatFragmetPresenter(IChatFragment viewer) {
        super(viewer);
    }

    @Override
    public void onClick(View view) {
    }
}
