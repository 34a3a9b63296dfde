/*
 * Adds a plain string data field to what HSCMSBase carries; it is null until setData sets it.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply to claiming a reading-time prize.
 */
public class HSCMSBookPrizeReceive extends HSCMSBase {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
