/*
 * Decodes the payload as soon as it is set: setData uncompresses the string and parses it into a
 * StationDetailInfoBean, while getData returns the uncompressed text.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.StationDetailInfoBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSStationResult extends HSCMSBase{
    private String data;
    private StationDetailInfoBean resultBean;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // Uncompressing comes first because the parse reads this.data, not the raw argument;
        // reversing the two steps would parse the unprocessed string.
        this.data=uncompress(data);
        resultBean= (StationDetailInfoBean) JsonBuilder.getObjectFromJsonString(this.data,
                StationDetailInfoBean.class);
    }

    public StationDetailInfoBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(StationDetailInfoBean resultBean) {
        this.resultBean = resultBean;
    }
}
