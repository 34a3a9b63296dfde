/*
 * Response wrapper on HSCMSBase whose data payload is a single LimitedResult, stored by the setter
 * and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.LimitedResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSLimitedResult extends HSCMSBase {
    private LimitedResult data;

    public LimitedResult getData() {
        return data;
    }

    public void setData(LimitedResult data) {
        this.data = data;
    }
}
