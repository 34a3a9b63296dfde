/*
 * Reports a community post or comment: sendPostReq adds the ccId, the posting user's id, the
 * level, the type and the postType, then posts and hands the HSCMSBase result to the listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * CMS 图文评论举报
 */
public class CommunityTipOffRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityTipOffRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/tipoff", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("ccId", paramsObj[0]);
        addParam("postUserId", paramsObj[1]);
        addParam("level", paramsObj[2]);
        addParam("type", paramsObj[3]);
        addParam("postType", paramsObj[4]);
    }


    public static void sendPostReq(Context context, String ccId, String postUserId, int level, int type, int postType, CMSRequestListener<HSCMSBase> listert) {
        CommunityTipOffRequest request = new CommunityTipOffRequest(context);
        request.addParams(ccId, postUserId, level, type, postType);
        request.post(HSCMSBase.class, listert);
    }

}
