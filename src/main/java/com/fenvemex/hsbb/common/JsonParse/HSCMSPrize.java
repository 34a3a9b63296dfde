/*
 * Response wrapper on HSCMSBase whose data payload is a single Prize, stored by the setter and
 * returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Prize;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSPrize extends HSCMSBase {
    private Prize data;

    public Prize getData() {
        return data;
    }

    public void setData(Prize data) {
        this.data = data;
    }
}
