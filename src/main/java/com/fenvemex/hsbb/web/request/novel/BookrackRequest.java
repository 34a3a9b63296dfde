/*
 * Asks the CMS service's v2 endpoint for the bookshelf list, and the reply is parsed as
 * HSCMSBookRackResult. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookRackResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 书架列表
 */
public class BookrackRequest extends CMSRequestBase<HSCMSBookRackResult>{

    public BookrackRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v2/book/rackList", false, true);
    }

}
