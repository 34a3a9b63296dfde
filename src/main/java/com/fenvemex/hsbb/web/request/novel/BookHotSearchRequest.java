/*
 * Asks the CMS service for its hot-search book list, and the reply is parsed as
 * HSCMSBookHotResult. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookHotResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取热搜书籍。
 *
 */
public class BookHotSearchRequest extends CMSRequestBase<HSCMSBookHotResult> {

    public BookHotSearchRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/hotSearch", false, true);
    }
    
}
