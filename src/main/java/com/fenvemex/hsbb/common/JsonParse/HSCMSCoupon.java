package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.HomeRightsResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

/**
 * Response wrapper whose data payload is the member rights' activity list.
 */
public class HSCMSCoupon extends HSCMSBase {
    private List<HomeRightsResult> data;

    public List<HomeRightsResult> getData() {
        return data;
    }

    public void setData(List<HomeRightsResult> data) {
        this.data = data;
    }
}
