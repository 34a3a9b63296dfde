/*
 * Fetches the conversation list under one comment as HSCMSPodcastCommentResult by posting a
 * comment id and a talk id. sendPostReq builds, fills and posts the request in one call.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastCommentResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/* 评论对话列表 */
public class PodcastCommentTalkRequest extends CMSRequestBase<HSCMSPodcastCommentResult> {
    public PodcastCommentTalkRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/commentTalkList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Index 0 becomes commentId and index 1 becomes talkId; a shorter params array throws
        // ArrayIndexOutOfBoundsException.
        addParam("commentId",params[0]);
        addParam("talkId",params[1]);
    }

    public static void sendPostReq(Context context, String commentId, String talkId, CMSRequestListener<HSCMSPodcastCommentResult> listener) {
        PodcastCommentTalkRequest commentTalkRequest = new PodcastCommentTalkRequest(context);
        commentTalkRequest.addParams(commentId,talkId);
        commentTalkRequest.post(HSCMSPodcastCommentResult.class,listener);
    }
}
