/*
 * Deletes a comment on a community item: sendPostReq adds the comment id and its level, then posts
 * and hands back an HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * CMS 删除图文评论。
 */
public class CommunityDeleteRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityDeleteRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/comment/del", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("commentId", paramsObj[0]);
        addParam("level", paramsObj[1]);
    }


    public static void sendPostReq(Context context, String commentId, int level, CMSRequestListener<HSCMSBase> listert) {
        CommunityDeleteRequest request = new CommunityDeleteRequest(context);
        request.addParams(commentId, level);
        request.post(HSCMSBase.class, listert);
    }

}
