/*
 * Sends a like on a comment as a POST through CMSRequestBase and types the response as HSCMSBase.
 * The static sendPostReq builds the request, adds the comment id, level and type in that order,
 * then posts it with the listener.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/*评论点赞*/
public class PodcastCommentLikeRequest extends CMSRequestBase<HSCMSBase> {
    public PodcastCommentLikeRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/commentZan", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Values are read by position, so fewer than three params throws
        // ArrayIndexOutOfBoundsException.
        addParam("commentId", params[0]);
        addParam("level", params[1]);
        addParam("type", params[2]);
    }

    public static void sendPostReq(Context context, String commentId,int level,int type, CMSRequestListener<HSCMSBase> listener) {
        PodcastCommentLikeRequest commentLikeRequest = new PodcastCommentLikeRequest(context);
        commentLikeRequest.addParams(commentId,level,type);
        commentLikeRequest.post(HSCMSBase.class, listener);
    }
}
