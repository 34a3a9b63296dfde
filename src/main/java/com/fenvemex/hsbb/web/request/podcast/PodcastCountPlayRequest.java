/*
 * Reports one play of a podcast by posting its id to the play path, and reads the reply only as
 * HSCMSBase. sendPostReq wraps both building and posting.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

// 播放计数
public class PodcastCountPlayRequest extends CMSRequestBase<HSCMSBase> {
    public PodcastCountPlayRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/play", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("podcastId", params[0]);
    }

    /**
     * The varargs call boxes the int id, which is then sent under the key podcastId.
     */
    public static void sendPostReq(Context context, int postcastID, CMSRequestListener<HSCMSBase> listener) {
        PodcastCountPlayRequest podcastCountPlayRequest = new PodcastCountPlayRequest(context);
        podcastCountPlayRequest.addParams(postcastID);
        podcastCountPlayRequest.post(HSCMSBase.class, listener);
    }
}
