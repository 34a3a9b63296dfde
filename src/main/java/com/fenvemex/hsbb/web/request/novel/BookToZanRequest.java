/*
 * Sends a like for one book to the CMS service, and the reply is parsed as the plain HSCMSBase.
 * The first argument to addParams is sent as bid.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 赞书籍。
 *
 */
public class BookToZanRequest extends CMSRequestBase<HSCMSBase> {

    public BookToZanRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/toZan", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Only params[0] is read; an empty call throws ArrayIndexOutOfBoundsException.
        addParam("bid", params[0]);
    }
    
}
