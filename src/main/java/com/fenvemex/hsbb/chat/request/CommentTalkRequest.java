/*
 * Loads the comment-talk list for one post, keyed by nid and postId.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCommentResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 新增评论的评论tlak
 * <p>
 */
public class CommentTalkRequest extends CMSRequestBase<HSCMSCommentResult> {

    public CommentTalkRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/commentTalk/list", false, true);

    }

    @Override
    public void addParams(Object... params) {
        // Arguments are positional, nid first and then postId; fewer than two throws.
        addParam("nid", params[0]);
        addParam("postId", params[1]);
    }
}
