/*
 * Asks the CMS service for VIP reading-time information, and the reply is parsed as
 * HSCMSReadDuration. This class adds no parameters of its own.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSReadDuration;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取阅读时长
 */
public class ReadDurationRequest extends CMSRequestBase<HSCMSReadDuration>{

    public ReadDurationRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/vipInfo", false, true);
    }

}
