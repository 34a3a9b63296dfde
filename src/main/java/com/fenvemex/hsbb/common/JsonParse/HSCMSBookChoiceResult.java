/*
 * Response that receives its data as a string, runs it through uncompress, then parses the result
 * into a BookChoiceResult kept alongside the text.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BookChoiceResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

/**
 * 免费小说更多
 */
public class HSCMSBookChoiceResult extends HSCMSBase {
    private String data;
    private BookChoiceResult dataBean;

    public String getData() {
        return data;
    }

    /**
     * Order matters: dataBean is parsed from the already processed this.data, not from the raw
     * argument, and each call replaces both fields.
     */
    public void setData(String data) {
        this.data = HSCMSBookChoiceResult.uncompress(data);
        dataBean = (BookChoiceResult) JsonBuilder.getObjectFromJsonString(this.data, BookChoiceResult.class);
    }

    public BookChoiceResult getDataBean() {
        return dataBean;
    }

    public void setDataBean(BookChoiceResult dataBean) {
        this.dataBean = dataBean;
    }

}
