/*
 * Response holding a ContentB as its data payload, stored and returned as given.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ContentB;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSContentB extends HSCMSBase {
    private ContentB data;

    public ContentB getData() {
        return data;
    }

    public void setData(ContentB data) {
        this.data = data;
    }

}
