/*
 * Reports a click on a community item: sendPostReq creates the request, adds the integer
 * communityId and posts it, passing the HSCMSBase result to the listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 图文点击
 */
public class CommunityCountClickRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityCountClickRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/countClick", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("communityId", paramsObj[0]);
    }


    public static void sendPostReq(Context context, int communityId, CMSRequestListener<HSCMSBase> listert) {
        CommunityCountClickRequest request = new CommunityCountClickRequest(context);
        request.addParams(communityId);
        request.post(HSCMSBase.class, listert);
    }

}
