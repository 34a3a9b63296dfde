/*
 * Requests a podcast's comment list from the commentList path by sending a podcast id and a
 * comment id, and parses the reply as HSCMSPodcastDetailResult. sendPostReq builds and posts the
 * request.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastDetailResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/*播客评论列表*/
public class PodcastDetailInfoRequest extends CMSRequestBase<HSCMSPodcastDetailResult> {
    public PodcastDetailInfoRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/commentList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // The int podcastId comes first and the String commentId second, matching the order in
        // which sendPostReq passes them.
        addParam("podcastId",params[0]);
        addParam("commentId",params[1]);
    }

    public static void sendPostReq(Context context, int podcastId ,String commentId, CMSRequestListener<HSCMSPodcastDetailResult> listener) {
        PodcastDetailInfoRequest podcastDetailInfoRequest = new PodcastDetailInfoRequest(context);
        podcastDetailInfoRequest.addParams(podcastId,commentId);
        podcastDetailInfoRequest.post(HSCMSPodcastDetailResult.class, listener);
    }
}
