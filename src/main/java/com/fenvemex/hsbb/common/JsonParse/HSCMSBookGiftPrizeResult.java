/*
 * Response whose data field is a BookGiftPrizeResult; the setter assigns it directly and getData
 * returns the same object reference.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BookGiftPrizeResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 礼物
 */
public class HSCMSBookGiftPrizeResult extends HSCMSBase {

    private BookGiftPrizeResult data;

    public BookGiftPrizeResult getData() {
        return data;
    }

    public void setData(BookGiftPrizeResult data) {
        this.data = data;
    }
}
