/*
 * Posts to whatever address the caller gives instead of a fixed path, and passes two flags to
 * CMSRequestBase unchanged.
 */
package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSDuibaUrl;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 兑吧商城：用给定地址换取登录后的商城地址
 */
public class DuibaUrlRequest extends CMSRequestBase<HSCMSDuibaUrl> {

    public DuibaUrlRequest(Context context, String url) {
        super(context, url, false, true);
    }
}
