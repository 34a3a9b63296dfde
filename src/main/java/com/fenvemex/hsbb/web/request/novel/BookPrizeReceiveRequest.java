/*
 * Claims a prize from the CMS service, and the reply is parsed as HSCMSBookPrizeReceive. The first
 * argument to addParams is sent as index to choose the prize.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookPrizeReceive;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 领取奖品
 *
 */
public class BookPrizeReceiveRequest extends CMSRequestBase<HSCMSBookPrizeReceive> {

    public BookPrizeReceiveRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/prizeReceive", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Only params[0] is read; an empty call throws ArrayIndexOutOfBoundsException.
        addParam("index", params[0]);
    }


}
