/*
 * Response holding a BookComboConfig as its data, kept exactly as passed to setData and returned
 * by getData.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BookComboConfig;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSBookCombo extends HSCMSBase {
    private BookComboConfig data;

    public BookComboConfig getData() {
        return data;
    }

    public void setData(BookComboConfig data) {
        this.data = data;
    }
}
