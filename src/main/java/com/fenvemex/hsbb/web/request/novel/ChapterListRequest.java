/*
 * Fetches a book's chapter list from the CMS service's v2 endpoint, and the reply is parsed as
 * HSCMSChapterResult. The first argument to addParams is sent as bid.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChapterResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 章节列表
 */
public class ChapterListRequest extends CMSRequestBase<HSCMSChapterResult>{
    
    public ChapterListRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v2/book/chapterList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // The base addParams gets every argument before bid is added.
        super.addParams(params);
        addParam("bid", params[0]);
    }
    
}
