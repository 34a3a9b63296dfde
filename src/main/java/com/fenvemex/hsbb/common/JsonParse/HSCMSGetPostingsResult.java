/*
 * Response that stores string data after uncompress and parses the text into a GetPostingsResult
 * held in dataBean.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.GetPostingsResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSGetPostingsResult extends HSCMSBase {
    private String data;
    private GetPostingsResult dataBean;

    public String getData() {
        return data;
    }

    /**
     * Each call replaces both fields; setDataBean can later swap the parsed object while data
     * keeps the text it came from.
     */
    public void setData(String data) {
        this.data = HSCMSGetPostingsResult.uncompress(data);
        dataBean = (GetPostingsResult) JsonBuilder.getObjectFromJsonString(this.data, GetPostingsResult.class);
    }

    public GetPostingsResult getDataBean() {
        return dataBean;
    }

    public void setDataBean(GetPostingsResult dataBean) {
        this.dataBean = dataBean;
    }
}
