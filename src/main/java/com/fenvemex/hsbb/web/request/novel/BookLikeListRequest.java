/*
 * Asks the CMS service for a liked-books list, and the reply is parsed as HSCMSBookRank. The first
 * argument to addParams is sent as bid.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookRank;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取收藏列表。
 *
 */
public class BookLikeListRequest extends CMSRequestBase<HSCMSBookRank> {

    public BookLikeListRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/likeList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Any arguments after the first are ignored.
        addParam("bid", params[0]);
    }
    
}
