/*
 * Searches for strangers to chat with through the v2 endpoint, with the search text as the only
 * parameter.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChatStrangersResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ChatStrangersRequest extends CMSRequestBase<HSCMSChatStrangersResult> {

    public ChatStrangersRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v2/chat/strangers", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // params[0] is sent as searchInfo; a call with no arguments throws.
        addParam("searchInfo", params[0]);
    }
}
