/*
 * Searches books on the CMS service, and the reply is parsed as HSCMSBookSearchResult. The first
 * argument to addParams is sent as keyword.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookSearchResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 搜索书籍。
 *
 */
public class BookSearchRequest extends CMSRequestBase<HSCMSBookSearchResult> {

    public BookSearchRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/search", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Only params[0] is read, so extra arguments have no effect.
        addParam("keyword", params[0]);
    }
    
}
