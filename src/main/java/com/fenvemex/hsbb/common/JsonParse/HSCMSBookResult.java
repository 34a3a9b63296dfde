/*
 * Response that stores its string data after uncompress and parses that text into a BookResult
 * held in dataBean.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BookResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSBookResult extends HSCMSBase {

	private String data;
    private BookResult dataBean;

    public String getData() {
        return data;
    }

    /**
     * Both fields are rewritten on each call; setDataBean can later replace the parsed object
     * without touching data.
     */
    public void setData(String data) {
        this.data = HSCMSBookResult.uncompress(data);
        dataBean = (BookResult) JsonBuilder.getObjectFromJsonString(this.data, BookResult.class);
    }

    public BookResult getDataBean() {
        return dataBean;
    }

    public void setDataBean(BookResult dataBean) {
        this.dataBean = dataBean;
    }
}
