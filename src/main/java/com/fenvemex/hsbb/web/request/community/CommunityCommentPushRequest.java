/*
 * Adds a comment to a community item. sendPostReq builds the request, fills its four parameters
 * and posts it, returning an HSCMSCommunityCommentPushResult to the listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityCommentPushResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 评论添加
 */

public class CommunityCommentPushRequest extends CMSRequestBase<HSCMSCommunityCommentPushResult> {

    public CommunityCommentPushRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/comment/push", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("type", paramsObj[0]);
        addParam("nid", paramsObj[1]);
        addParam("content", paramsObj[2]);
        addParam("targetId", paramsObj[3]);
    }


    public static void sendPostReq(Context context, String nid, String content, int type, String targetId, CMSRequestListener<HSCMSCommunityCommentPushResult> listert) {
        CommunityCommentPushRequest request = new CommunityCommentPushRequest(context);
        request.addParams(type, nid, content, targetId);
        request.post(HSCMSCommunityCommentPushResult.class, listert);
    }

}
