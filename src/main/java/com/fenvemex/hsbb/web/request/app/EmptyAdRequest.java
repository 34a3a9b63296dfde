/*
 * Declares the empty-ad info endpoint with HSEmptyAd as the response type; it adds no parameters
 * or request method of its own.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.ad.HSEmptyAd;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取空广告
 */
public class EmptyAdRequest extends CMSRequestBase<HSEmptyAd> {


    public EmptyAdRequest(Context context) {
        super(context, "http://cmsapi.example/v1/emptyAd/info", false, true);
    }

}
