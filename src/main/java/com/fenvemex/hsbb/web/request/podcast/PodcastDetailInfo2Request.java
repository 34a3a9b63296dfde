/*
 * Loads a podcast's details from the detailInfo path and parses the reply as
 * HSCMSPodcastDetail2Result. sendPostReq takes the int podcast id, adds it as the only parameter
 * and posts it with the listener.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastDetail2Result;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/*播客详情*/
public class PodcastDetailInfo2Request extends CMSRequestBase<HSCMSPodcastDetail2Result> {
    public PodcastDetailInfo2Request(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/detailInfo", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Only the first argument is read, and any extra values are ignored.
        addParam("podcastId", params[0]);
    }

    public static void sendPostReq(Context context, int podcastId, CMSRequestListener<HSCMSPodcastDetail2Result> listener) {
        PodcastDetailInfo2Request podcastDetailInfoRequest = new PodcastDetailInfo2Request(context);
        podcastDetailInfoRequest.addParams(podcastId);
        podcastDetailInfoRequest.post(HSCMSPodcastDetail2Result.class, listener);
    }
}
