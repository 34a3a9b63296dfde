/*
 * Builds the member activity list request on the plain WebRequestObject base, against a different
 * host than the CMS requests.
 */
package com.fenvemex.hsbb.web.request.wifi;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCoupon;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;

/**
 * 会员权益活动列表
 *
 */
public class MemberEquityRequest extends WebRequestObject<HSCMSCoupon> {

    public MemberEquityRequest(Context context) {
        super(context, "https://member-portal.example/v1/goods/activityList");
    }

    /**
     * Adds the agent key and entry type, then a sign value taken from WifiGlobalInfo at the time
     * of the call.
     */
    public void addParams(String agentKey, int entryType) {
        addParam("agentKey", agentKey);
        addParam("entryType", entryType);
        addParam("sign", WifiGlobalInfo.sign());

    }
}
