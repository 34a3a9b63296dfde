/*
 * Posts a like on a podcast to the zan path with the podcast id and a type value, and reads the
 * reply as HSCMSBase. sendPostReq builds, fills and posts the request.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/*点赞*/
public class PodcastLikeRequest extends CMSRequestBase<HSCMSBase> {
    public PodcastLikeRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/zan", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("podcastId", params[0]);
        addParam("type", params[1]);
    }

    /**
     * The ccId argument is sent under the key podcastId.
     */
    public static void sendPostReq(Context context, int ccId, int type, CMSRequestListener<HSCMSBase> listener) {
        PodcastLikeRequest podcastLikeRequest = new PodcastLikeRequest(context);
        podcastLikeRequest.addParams(ccId, type);
        podcastLikeRequest.post(HSCMSBase.class, listener);
    }
}
