/*
 * Response wrapper on HSCMSBase whose data payload is a single WxOrderResultBean, stored by the
 * setter and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.WxOrderResultBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSWxpayResult extends HSCMSBase {
    private WxOrderResultBean data;

    public WxOrderResultBean getData() {
        return data;
    }

    public void setData(WxOrderResultBean data) {
        this.data = data;
    }
}
