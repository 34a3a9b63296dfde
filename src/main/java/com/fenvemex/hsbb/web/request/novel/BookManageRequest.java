/*
 * Sends a book operation to the CMS service, and the reply is parsed as the plain HSCMSBase.
 * addParams expects two arguments in order: the operation type, then the book ids.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 操作书籍。
 *
 */
public class BookManageRequest extends CMSRequestBase<HSCMSBase> {

    public BookManageRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/manage", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("type", params[0]);
        // A call with fewer than two arguments throws ArrayIndexOutOfBoundsException here, after
        // type has already been added.
        addParam("bids", params[1]);
    }
    
}
