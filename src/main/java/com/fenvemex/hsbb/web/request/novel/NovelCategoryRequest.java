/*
 * Asks the CMS service for books grouped by category, and the reply is parsed as
 * HSCMSCategorylistResult. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCategorylistResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取分类书籍。
 *
 */
public class NovelCategoryRequest extends CMSRequestBase<HSCMSCategorylistResult> {
    
    public NovelCategoryRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/cateList", false, true);
    }
}
