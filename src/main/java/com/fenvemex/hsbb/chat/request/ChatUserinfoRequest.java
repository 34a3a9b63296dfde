/*
 * Fetches the barrage list for the user whose id is passed first to addParams, parsed as
 * HSCMSBarrage.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBarrage;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ChatUserinfoRequest extends CMSRequestBase<HSCMSBarrage> {

    public ChatUserinfoRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/getBarrageList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("uId", params[0]);
    }
}
