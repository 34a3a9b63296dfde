/*
 * Response wrapper on HSCMSBase whose data payload is a single RightsResult, stored by the setter
 * and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.RightsResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSOldCoupon extends HSCMSBase {
    private RightsResult data;

    public RightsResult getData() {
        return data;
    }

    public void setData(RightsResult data) {
        this.data = data;
    }
}
