/*
 * Request for the official aide message list, parsed as HSCMSMessageAideResu; no parameters are
 * defined here.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSMessageAideResu;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ChatMsgOfficalRequest extends CMSRequestBase<HSCMSMessageAideResu> {

    public ChatMsgOfficalRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/message/aide", false, true);
    }
}
