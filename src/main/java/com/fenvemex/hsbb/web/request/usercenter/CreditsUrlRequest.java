/*
 * Targets a login endpoint and parses the reply into HSCreditsUrl. It adds no parameters of its
 * own, so all request building comes from CMSRequestBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCreditsUrl;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class CreditsUrlRequest extends CMSRequestBase<HSCreditsUrl> {
    public CreditsUrlRequest(Context context) {
        super(context, "https://api.service.example/uSystem/duiba/v1/login", false, true);
    }
}
