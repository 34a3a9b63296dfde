/*
 * Response wrapper on HSCMSBase whose data payload is a single ReadDurationBean, stored by the
 * setter and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ReadDurationBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSReadDuration extends HSCMSBase {
    private ReadDurationBean data;

    public ReadDurationBean getData() {
        return data;
    }

    public void setData(ReadDurationBean data) {
        this.data = data;
    }
}
