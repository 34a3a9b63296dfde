/*
 * Wraps an HSCMSBase response whose data payload is an AliPrepaymentBean, which the setter stores
 * and the getter returns as given.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.AliPrepaymentBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSAliPay extends HSCMSBase {
    private AliPrepaymentBean data;

    public AliPrepaymentBean getData() {
        return data;
    }

    public void setData(AliPrepaymentBean data) {
        this.data = data;
    }
}
