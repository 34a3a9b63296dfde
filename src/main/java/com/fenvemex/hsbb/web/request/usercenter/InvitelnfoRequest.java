/*
 * Fetches invitation information into HSCMSInviteInfo. It adds no parameters of its own, leaving
 * all request building to CMSRequestBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSInviteInfo;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class InvitelnfoRequest extends CMSRequestBase<HSCMSInviteInfo> {
    public InvitelnfoRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/InviteInfo", false, true);
    }
}
