/*
 * Loads the interaction message list. sendPostReq posts a new request directly, without calling
 * addParams, and delivers an HSCMSCommunityMsgListResult.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityMsgListResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 说明：互动消息列表接口
 */
public class CommunityMsgListRequest extends CMSRequestBase<HSCMSCommunityMsgListResult> {

    public CommunityMsgListRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/msgList", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
    }

    public static void sendPostReq(Context context, CMSRequestListener<HSCMSCommunityMsgListResult> listert) {
        CommunityMsgListRequest request = new CommunityMsgListRequest(context);
        request.post(HSCMSCommunityMsgListResult.class, listert);
    }

}
