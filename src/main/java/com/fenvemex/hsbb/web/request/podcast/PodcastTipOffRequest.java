/*
 * Files a report through the tipoff path with five values and reads the reply as HSCMSBase.
 * sendPostReq passes its arguments to addParams in the order they are declared, then posts the
 * request.
 */
package com.fenvemex.hsbb.web.request.podcast;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/*举报*/
public class PodcastTipOffRequest extends CMSRequestBase<HSCMSBase> {
    public PodcastTipOffRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/podcast/tipoff", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Each key takes the value at the same position: ccId, postUserId, level, type, postType;
        // fewer than five params throws ArrayIndexOutOfBoundsException.
        addParam("ccId", params[0]);
        addParam("postUserId", params[1]);
        addParam("level", params[2]);
        addParam("type", params[3]);
        addParam("postType", params[4]);
    }

    public static void sendPostReq(Context context, String ccId, String postUserId, int level, int type, int postType, CMSRequestListener<HSCMSBase> listener) {
        PodcastTipOffRequest tipOffRequest = new PodcastTipOffRequest(context);
        tipOffRequest.addParams(ccId, postUserId, level, type, postType);
        tipOffRequest.post(HSCMSBase.class, listener);
    }
}
