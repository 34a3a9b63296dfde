/*
 * Favorites a community item: sendPostReq adds the integer communityId and a type code, then posts
 * and returns an HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 收藏图文
 */
public class CommunityFavoritesRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityFavoritesRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/favorites", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("communityId", paramsObj[0]);
        addParam("type", paramsObj[1]);
    }


    public static void sendPostReq(Context context, int communityId, int type, CMSRequestListener<HSCMSBase> listert) {
        CommunityFavoritesRequest request = new CommunityFavoritesRequest(context);
        request.addParams(communityId, type);
        request.post(HSCMSBase.class, listert);
    }


}
