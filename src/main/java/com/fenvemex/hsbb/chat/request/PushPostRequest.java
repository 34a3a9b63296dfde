/*
 * Publishes a post through the v2 posting endpoint; it defines no parameters, so the caller adds
 * them before posting.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class PushPostRequest extends CMSRequestBase<HSCMSString> {

    public PushPostRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v2/posting/push", false, true);
    }
}
