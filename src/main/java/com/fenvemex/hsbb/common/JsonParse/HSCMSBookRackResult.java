/*
 * Response holding a BookRackResult as data, with plain accessors that store and return the same
 * reference.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BookRackResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 我的书架
 */
public class HSCMSBookRackResult extends HSCMSBase {

    private BookRackResult data;

    public BookRackResult getData() {
        return data;
    }

    public void setData(BookRackResult data) {
        this.data = data;
    }
}
