/*
 * Likes a comment by its post id; sendPostReq creates, fills and posts the request in one call.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class GiveALikeRequest extends CMSRequestBase<HSCMSBase> {

    public GiveALikeRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/comment/like", false, true);
    }


    @Override
    public void addParams(Object... params) {
        // The post id must be the first argument; any further arguments are ignored.
        addParam("postId", params[0]);
    }


    public static void sendPostReq(Context ctx, String postId, CMSRequestListener<HSCMSBase> listener) {
        GiveALikeRequest req = new GiveALikeRequest(ctx);
        req.addParams(postId);
        req.post(HSCMSBase.class, listener);
    }
}
