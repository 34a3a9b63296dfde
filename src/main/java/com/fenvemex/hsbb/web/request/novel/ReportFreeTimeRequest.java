/*
 * Reports the remaining free reading time to the CMS service, and the reply is parsed as
 * HSCMSBookIsVipFreeTimeResult. The first argument to addParams is sent as surplusTime.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 阅读上报
 */
public class ReportFreeTimeRequest extends CMSRequestBase<HSCMSBookIsVipFreeTimeResult>{

    public ReportFreeTimeRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/reportTime", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // The base addParams gets every argument before surplusTime is added.
        super.addParams(params);
        addParam("surplusTime", params[0]);
    }

}
