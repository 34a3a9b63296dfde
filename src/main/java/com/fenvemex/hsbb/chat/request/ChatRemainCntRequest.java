/*
 * Fetches the remaining chat count into HSCMSChatRemainCntResult; it adds no parameters itself, so
 * callers supply any that are needed.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChatRemainCntResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 聊天次数剩余
 * <p>
 */
public class ChatRemainCntRequest extends CMSRequestBase<HSCMSChatRemainCntResult> {

    public ChatRemainCntRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/remainCnt", false, true);
    }
}
