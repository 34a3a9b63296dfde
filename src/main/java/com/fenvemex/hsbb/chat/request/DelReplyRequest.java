/*
 * Deletes a comment by post id and level; sendPostReq builds the request, fills its parameters and
 * posts it in one call.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class DelReplyRequest extends CMSRequestBase<HSCMSBase> {

    public DelReplyRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/comment/del", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("postId", params[0]);
        addParam("level", params[1]);
    }


    /**
     * The level is boxed into params[1], so the argument order postId, level must match addParams.
     */
    public static void sendPostReq(Context ctx, String postId, int level, CMSRequestListener<HSCMSBase> listener) {
        DelReplyRequest req = new DelReplyRequest(ctx);
        req.addParams(postId, level);
        req.post(HSCMSBase.class, listener);
    }
}
