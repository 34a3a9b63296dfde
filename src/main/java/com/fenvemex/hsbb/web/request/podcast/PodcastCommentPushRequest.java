/*
 * Posts a new comment to the pushComment path and parses the reply as
 * HSCMSCommunityCommentPushResult. sendPostReq creates the request, fills its four parameters and
 * posts it with the listener.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityCommentPushResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/* 评论*/
public class PodcastCommentPushRequest extends CMSRequestBase<HSCMSCommunityCommentPushResult> {
    public PodcastCommentPushRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/pushComment", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("type", params[0]);
        addParam("nid", params[1]);
        addParam("content", params[2]);
        addParam("targetId", params[3]);
    }

    public static void sendPostReq(Context context, String nid, String content, int type, String targetId,
                                   CMSRequestListener<HSCMSCommunityCommentPushResult> listener) {
        PodcastCommentPushRequest commentPushRequest = new PodcastCommentPushRequest(context);
        // The method takes nid, content, type and targetId in that order, but addParams reads type
        // first, so the arguments are reordered here; if either order changes alone, the keys
        // receive the wrong values.
        commentPushRequest.addParams(type, nid, content, targetId);
        commentPushRequest.post(HSCMSCommunityCommentPushResult.class, listener);
    }
}
