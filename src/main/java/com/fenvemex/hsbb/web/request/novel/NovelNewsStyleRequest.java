/*
 * Asks the CMS service for news mixed with matching novels, and the reply is parsed as
 * HSCMSNewsStytleNovelResult. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSNewsStytleNovelResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取新闻和适配小说
 */
public class NovelNewsStyleRequest extends CMSRequestBase<HSCMSNewsStytleNovelResult>{
    
    public NovelNewsStyleRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/booknews", false, true);
    }
    
}
