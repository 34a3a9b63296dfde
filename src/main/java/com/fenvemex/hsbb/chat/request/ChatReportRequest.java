/*
 * Reports the start of a chat with another user; only the generic base response comes back.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ChatReportRequest extends CMSRequestBase<HSCMSBase> {

    public ChatReportRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/startChat", false, true);
    }


    @Override
    public void addParams(Object... params) {
        // The receiver id must be the first argument.
        addParam("receiveId", params[0]);

    }
}
