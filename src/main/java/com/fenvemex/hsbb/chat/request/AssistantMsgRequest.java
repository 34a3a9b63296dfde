/*
 * Request for new assistant-message notices, keyed by a conversation id.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChatAssistantMsgResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 助手新消息通知
 * <p>
 */
public class AssistantMsgRequest extends CMSRequestBase<HSCMSChatAssistantMsgResult> {

    public AssistantMsgRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/messages", false, true);
    }

    @Override
    public void addParams(Object... objects) {
        // Callers must pass the cid as the first argument; an empty argument array throws.
        addParam("cid", objects[0]);
    }
}
