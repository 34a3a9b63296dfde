/*
 * Asks the CMS service's v4 endpoint for featured novels, and the reply is parsed as
 * HSCMSBookChoiceResult. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookChoiceResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 小说精选
 */
public class NovelChoiceRequest extends CMSRequestBase<HSCMSBookChoiceResult>{
    
    public NovelChoiceRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v4/book/choice", false, true);
    }
    
}
