package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply of the greeting list request: the greetings as a JSON array text.
 */
public class HSCMSHiListResult extends HSCMSBase {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
