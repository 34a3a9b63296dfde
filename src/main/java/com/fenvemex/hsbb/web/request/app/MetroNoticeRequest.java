/*
 * Metro notice list request parsed as HSCMSString; addParams sends args[0] as the city name, so
 * callers must pass at least one argument.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 地铁公告
 */
public class MetroNoticeRequest extends CMSRequestBase<HSCMSString> {


    public MetroNoticeRequest(Context context) {
        super(context, "http://cmsapi.example/v1/dtNotice/list", false, true);
    }

    @Override
    public void addParams(Object... args) {

        addParam("cityName", args[0]);
    }
}
