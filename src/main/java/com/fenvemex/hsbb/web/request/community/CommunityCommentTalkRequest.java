/*
 * Loads one comment conversation: sendPostReq sends nid and talkId and delivers the response as an
 * HSCMSCommunityCommentResult.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityCommentResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 对话
 */
public class CommunityCommentTalkRequest extends CMSRequestBase<HSCMSCommunityCommentResult> {

    public CommunityCommentTalkRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/commenttalk/list", false,true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("nid", paramsObj[0]);
        addParam("talkId", paramsObj[1]);
    }
   

    public static void sendPostReq(Context context, String nid, String talkId, CMSRequestListener<HSCMSCommunityCommentResult> listert) {
        CommunityCommentTalkRequest request = new CommunityCommentTalkRequest(context);
        request.addParams(nid, talkId);
        request.post(HSCMSCommunityCommentResult.class, listert);
    }

}
