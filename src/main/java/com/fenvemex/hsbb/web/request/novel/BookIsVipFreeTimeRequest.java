/*
 * Asks the CMS service whether VIP free reading time applies, and the reply is parsed as
 * HSCMSBookIsVipFreeTimeResult. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取vip免费时间
 */
public class BookIsVipFreeTimeRequest extends CMSRequestBase<HSCMSBookIsVipFreeTimeResult>{

    public BookIsVipFreeTimeRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/isVipFreeTime", false, true);
    }
    
}
