package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply of CreditsUrlRequest: data is the credits shop's logged-in address.
 */
public class HSCreditsUrl extends HSCMSBase {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
