/*
 * Fetches the content of one chapter from the CMS service's v2 endpoint. addParams expects the
 * book id first and the chapter number second.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChapterContentResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 章节内容
 */
public class ChapterContentRequest extends CMSRequestBase<HSCMSChapterContentResult>{
    
    public ChapterContentRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v2/book/chapterDetail", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // All arguments go to the base addParams first, and then bid and number are added from
        // them.
        super.addParams(params);
        addParam("bid", params[0]);
        addParam("number", params[1]);
    }
    
}
