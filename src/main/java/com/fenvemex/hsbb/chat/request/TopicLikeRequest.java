/*
 * Sends a like action on a topic, keyed by newsId, with a type chosen by the caller.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 点赞
 * <p>
 */

public class TopicLikeRequest extends CMSRequestBase<HSCMSBase> {

    public TopicLikeRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/topic/like", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Arguments: the news id first, the like type second.
        addParam("newsId", params[0]);
        addParam("type", params[1]);

    }
}
