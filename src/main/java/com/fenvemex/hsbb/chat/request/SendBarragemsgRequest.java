/*
 * Sends a barrage message to one user and parses the generic base response.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 发送弹幕信息
 * <p>
 */

public class SendBarragemsgRequest extends CMSRequestBase<HSCMSBase> {

    public SendBarragemsgRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/addBarrage", false, true);
    }


    @Override
    public void addParams(Object... params) {
        // Positional arguments: the receiver user id first, then the message content.
        addParam("receiveUserId", params[0]);
        addParam("content", params[1]);

    }
}
