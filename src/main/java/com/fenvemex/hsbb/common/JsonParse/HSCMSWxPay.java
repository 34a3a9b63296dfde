/*
 * Response wrapper on HSCMSBase whose data payload is a single WxPrepaymentBean, stored by the
 * setter and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.WxPrepaymentBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSWxPay extends HSCMSBase {
    private WxPrepaymentBean data;

    public WxPrepaymentBean getData() {
        return data;
    }

    public void setData(WxPrepaymentBean data) {
        this.data = data;
    }
}
