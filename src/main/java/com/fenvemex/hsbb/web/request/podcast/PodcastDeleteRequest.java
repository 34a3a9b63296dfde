/*
 * Deletes a comment by posting its id and level to the commentDel path, and types the reply as
 * HSCMSBase. sendPostReq creates the request, adds both values and posts it.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/*评论删除*/
public class PodcastDeleteRequest extends CMSRequestBase<HSCMSBase> {
    public PodcastDeleteRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/commentDel", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Values are positional: params[0] is the comment id and params[1] is the level.
        addParam("commentId", params[0]);
        addParam("level", params[1]);
    }

    public static void sendPostReq(Context context, String commentId, int level, CMSRequestListener<HSCMSBase> listener) {
        PodcastDeleteRequest deleteRequest = new PodcastDeleteRequest(context);
        deleteRequest.addParams(commentId, level);
        deleteRequest.post(HSCMSBase.class, listener);
    }
}
