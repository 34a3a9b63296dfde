/*
 * Fetches the topic list into HSCMSChatNewsListResult; it defines no parameters of its own.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChatNewsListResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class TopicListRequest extends CMSRequestBase<HSCMSChatNewsListResult> {

    public TopicListRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/topic/list", false, true);
    }
}
