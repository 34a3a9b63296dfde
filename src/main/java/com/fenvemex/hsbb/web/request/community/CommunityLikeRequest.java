/*
 * Likes a community item: sendPostReq adds the integer communityId and a type code, then posts and
 * returns an HSCMSBase to the listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 点赞
 */
public class CommunityLikeRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityLikeRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/like", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("communityId", paramsObj[0]);
        addParam("type", paramsObj[1]);
    }


    public static void sendPostReq(Context context, int communityId, int type, CMSRequestListener<HSCMSBase> listert) {
        CommunityLikeRequest request = new CommunityLikeRequest(context);
        request.addParams(communityId, type);
        request.post(HSCMSBase.class, listert);
    }

}
