/*
 * Asks the CMS service for reading history, and the reply is parsed as HSCMSBookHistoryResult.
 * This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookHistoryResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 阅读记录
 */
public class NovelHistoryRequest extends CMSRequestBase<HSCMSBookHistoryResult>{

    public NovelHistoryRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/history", false, true);
    }
    
}
