/*
 * Records a share of a podcast by posting its id to the share path and reads the reply as
 * HSCMSBase; sendPostReq does both the build and the post.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/*分享*/
public class PodcastShareRequest extends CMSRequestBase<HSCMSBase> {
    public PodcastShareRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/share", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("podcastId", params[0]);
    }

    /**
     * The id arrives here as a String and is sent under the key podcastId.
     */
    public static void sendPostReq(Context context, String ccId, CMSRequestListener<HSCMSBase> listener) {
        PodcastShareRequest podcastShareRequest = new PodcastShareRequest(context);
        podcastShareRequest.addParams(ccId);
        podcastShareRequest.post(HSCMSBase.class, listener);
    }
}
