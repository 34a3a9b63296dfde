/*
 * Records a share of a community item: sendPostReq adds the communityId string and a type code,
 * then posts and returns an HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 分享
 */
public class CommunityShareRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityShareRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/share", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("communityId", paramsObj[0]);
        addParam("type", paramsObj[1]);
    }


    public static void sendPostReq(Context context, String communityId, int type, CMSRequestListener<HSCMSBase> listert) {
        CommunityShareRequest request = new CommunityShareRequest(context);
        request.addParams(communityId, type);
        request.post(HSCMSBase.class, listert);
    }

}
