/*
 * Holds a string payload that setData stores only after passing it through the inherited
 * uncompress.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSString extends HSCMSBase {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = uncompress(data);
    }

}
