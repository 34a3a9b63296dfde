/*
 * Holds a string payload that is passed through the inherited uncompress when set, so getData
 * returns the processed text rather than the raw input.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSLinkPageConfig extends HSCMSBase {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // Null or empty input is stored as "" without calling uncompress.
        if (StringUtils.isEmpty(data)) {
            this.data = "";
        } else {
            this.data = uncompress(data);
        }
    }
}
