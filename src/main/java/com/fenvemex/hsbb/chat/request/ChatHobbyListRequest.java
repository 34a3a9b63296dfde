/*
 * Request for the chat hobby list, parsed as HSCMSChatHobbyListResult; it defines no parameters of
 * its own.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChatHobbyListResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ChatHobbyListRequest extends CMSRequestBase<HSCMSChatHobbyListResult> {

    public ChatHobbyListRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/hobbyList", false, true);
    }
}
