/*
 * Decodes the payload as soon as it is set: setData uncompresses the string and parses it into a
 * RankObjBean that getDataObj returns.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.RankObjBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSRank extends HSCMSBase {
    private String data;
    private RankObjBean dataObj;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // data is replaced by its uncompressed form before parsing, so getData returns the same
        // text that dataObj was built from.
        this.data = uncompress(data);
        dataObj = (RankObjBean) JsonBuilder.getObjectFromJsonString(this.data, RankObjBean.class);
    }

    public RankObjBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(RankObjBean dataObj) {
        this.dataObj = dataObj;
    }
}
