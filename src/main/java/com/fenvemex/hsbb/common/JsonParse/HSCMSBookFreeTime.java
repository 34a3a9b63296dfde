package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply to the free reading time request: the seconds of reading time not yet claimed.
 */
public class HSCMSBookFreeTime extends HSCMSBase {

    private long data;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
