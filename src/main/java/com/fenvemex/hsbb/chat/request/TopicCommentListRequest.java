/*
 * Loads the comment list for one post, parsed into HSCMSPostingsResult.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSPostingsResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class TopicCommentListRequest extends CMSRequestBase<HSCMSPostingsResult> {

    public TopicCommentListRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/comment/list", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // nid comes first and postId second; both are required, since fewer arguments throw.
        addParam("nid", params[0]);
        addParam("postId", params[1]);
    }
}
