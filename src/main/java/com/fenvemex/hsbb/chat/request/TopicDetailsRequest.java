/*
 * Loads post details into HSCMSGetPostingsResult, identified by nid and postId plus an openType.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSGetPostingsResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class TopicDetailsRequest extends CMSRequestBase<HSCMSGetPostingsResult> {

    public TopicDetailsRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/posting/list", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Needs three positional arguments in the order nid, postId, openType.
        addParam("nid", params[0]);
        addParam("postId", params[1]);
        addParam("openType", params[2]);
    }
}
