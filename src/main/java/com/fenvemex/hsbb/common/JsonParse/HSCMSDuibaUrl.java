package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply of DuibaUrlRequest: data is the shop address to open after login.
 */
public class HSCMSDuibaUrl extends HSCMSBase {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
