/*
 * Response wrapping a BookIsVipFreeTimeResult as its data payload; nothing is decoded here, and
 * the object is stored and returned as given.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 小说免流
 */
public class HSCMSBookIsVipFreeTimeResult extends HSCMSBase {

    private BookIsVipFreeTimeResult data;

    public BookIsVipFreeTimeResult getData() {
        return data;
    }

    public void setData(BookIsVipFreeTimeResult data) {
        this.data = data;
    }

}
