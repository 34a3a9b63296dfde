/*
 * Likes a comment: sendPostReq creates a request, adds the comment id, level and type, then posts
 * it and hands the HSCMSBase result to the listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 评论点赞
 */
public class CommunityCommentLikeRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityCommentLikeRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/comment/like", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("commentId", paramsObj[0]);
        addParam("level", paramsObj[1]);
        addParam("type", paramsObj[2]);
    }

    public static void sendPostReq(Context context, String commentId, int level, int type, CMSRequestListener<HSCMSBase> listert) {
        CommunityCommentLikeRequest request = new CommunityCommentLikeRequest(context);
        request.addParams(commentId, level, type);
        request.post(HSCMSBase.class, listert);
    }

}
