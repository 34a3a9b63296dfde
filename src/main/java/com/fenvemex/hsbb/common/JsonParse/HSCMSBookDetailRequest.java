/*
 * Despite its name, holds a BookDetailBean as the data of an HSCMSBase response, stored and
 * returned without processing.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BookDetailBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 小说详情
 */
public class HSCMSBookDetailRequest extends HSCMSBase {

    private BookDetailBean data;

    public BookDetailBean getData() {
        return data;
    }

    public void setData(BookDetailBean data) {
        this.data = data;
    }

}
