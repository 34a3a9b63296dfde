/*
 * Response wrapper on HSCMSBase whose data payload is a single OrderSubmitResultBean, stored by
 * the setter and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.OrderSubmitResultBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSOrder extends HSCMSBase {
    private OrderSubmitResultBean data;

    public OrderSubmitResultBean getData() {
        return data;
    }

    public void setData(OrderSubmitResultBean data) {
        this.data = data;
    }
}
