/*
 * Asks the CMS service for the time-limited free books, and the reply is parsed as
 * HSCMSLimitedResult. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSLimitedResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 限时免费
 */
public class BookTimeFreeRequest extends CMSRequestBase<HSCMSLimitedResult>{

    public BookTimeFreeRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/timeFree", false, true);
    }
    
}
