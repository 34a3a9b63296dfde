/*
 * Asks the CMS service for one book's details. The first argument to addParams is sent as bid.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookDetailRequest;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取书籍详情。
 *
 */
public class BookDetailRequest extends CMSRequestBase<HSCMSBookDetailRequest> {

    public BookDetailRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/detail", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Only params[0] is read, so calling addParams with no arguments throws
        // ArrayIndexOutOfBoundsException.
        addParam("bid", params[0]);
    }
    
}
