/*
 * Request for the user greeting list, parsed as HSCMSHiListResult; it defines no parameters of its
 * own.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSHiListResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ChatGetHiListRequest extends CMSRequestBase<HSCMSHiListResult> {

    public ChatGetHiListRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/userGreetingList", false, true);
    }

}
