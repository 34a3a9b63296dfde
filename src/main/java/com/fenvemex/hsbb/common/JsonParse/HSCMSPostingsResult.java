/*
 * Decodes the payload as soon as it is set: setData uncompresses the string and parses it into a
 * PostingsResult, so getData returns the uncompressed text.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.PostingsResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSPostingsResult extends HSCMSBase {
    private String data;
    private PostingsResult dataBean;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // data is replaced by its uncompressed form before parsing, so straight after setData,
        // dataBean is built from the very text that getData returns.
        this.data = uncompress(data);
        dataBean = (PostingsResult) JsonBuilder.getObjectFromJsonString(this.data,
                PostingsResult.class);
    }

    public PostingsResult getDataBean() {
        return dataBean;
    }

    public void setDataBean(PostingsResult dataBean) {
        this.dataBean = dataBean;
    }
}
