/*
 * Requests the traffic title list, binding only the endpoint and the HSCMSTrafficTitle response
 * type, with no parameters or callbacks of its own.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSTrafficTitle;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class UserTrafficTitleReq extends CMSRequestBase<HSCMSTrafficTitle> {


    public UserTrafficTitleReq(Context context) {
        super(context, "https://service-api.example/uSystem/v2/trafficTitleList", false, true);
    }
}
