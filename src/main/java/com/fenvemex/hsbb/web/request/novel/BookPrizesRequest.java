/*
 * Asks the CMS service for the prize list, and the reply is parsed as HSCMSBookGiftPrizeResult.
 * The first argument to addParams is sent as cityName.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookGiftPrizeResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 查看奖品列表。
 *
 */
public class BookPrizesRequest extends CMSRequestBase<HSCMSBookGiftPrizeResult> {

    public BookPrizesRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/prizes", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Any arguments after the first are ignored, and an empty call throws
        // ArrayIndexOutOfBoundsException.
        addParam("cityName", params[0]);
    }


}
