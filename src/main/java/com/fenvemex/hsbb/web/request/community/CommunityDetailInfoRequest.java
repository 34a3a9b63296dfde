/*
 * Loads community item details: sendPostReq sends the integer communityId together with a
 * commentId string and delivers an HSCMSCommunityDetailResult to the listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityDetailResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 说明：社区详情
 */
public class CommunityDetailInfoRequest extends CMSRequestBase<HSCMSCommunityDetailResult> {

    public CommunityDetailInfoRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/detailInfo", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("communityId", paramsObj[0]);
        addParam("commentId", paramsObj[1]);
    }

    public static void sendPostReq(Context context, int communityId, String commentId, CMSRequestListener<HSCMSCommunityDetailResult> listert) {
        CommunityDetailInfoRequest request = new CommunityDetailInfoRequest(context);
        request.addParams(communityId, commentId);
        request.post(HSCMSCommunityDetailResult.class, listert);
    }

}
