/*
 * Sends a follow action: sendPostReq adds tagId and a type code and posts to the homepage follow
 * endpoint, returning an HSCMSBase to the listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 关注 。
 */

public class CommunityFollowRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityFollowRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/homepage/follow", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("tagId", paramsObj[0]);
        addParam("type", paramsObj[1]);
    }


    public static void sendPostReq(Context context, String tagId, int type, CMSRequestListener<HSCMSBase> listert) {
        CommunityFollowRequest request = new CommunityFollowRequest(context);
        request.addParams(tagId, type);
        request.post(HSCMSBase.class, listert);
    }

}
