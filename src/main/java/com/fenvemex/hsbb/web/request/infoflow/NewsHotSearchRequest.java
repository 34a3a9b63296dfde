/*
 * Requests the hot search words for the cached city. The city is read once, in the constructor, so
 * a new object is needed to pick up a changed city.
 */
package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;

import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 资讯热搜词：data 为热词的 json 数组
 */
public class NewsHotSearchRequest extends CMSRequestBase<HSCMSString> {

    public NewsHotSearchRequest(Context context) {
        super(context, "/news/hotSearch");
        addParam("cityName", HsRegionManager.getCacheCity());
    }
}
