package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * Saves the user's greeting list (a JSON array text) on the server.
 */
public class UpdateChatGetHiListRequest extends CMSRequestBase<HSCMSBase> {

    public UpdateChatGetHiListRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/updateUserGreeting", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("greetings", params[0]);
    }
}
