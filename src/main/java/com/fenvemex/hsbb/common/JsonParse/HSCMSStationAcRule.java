/*
 * Response wrapper on HSCMSBase whose data payload is a list of StationAcRule; the setter stores
 * the given list reference and the getter returns that same reference.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.StationAcRule;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

public class HSCMSStationAcRule extends HSCMSBase {
    private List<StationAcRule> data;

    public List<StationAcRule> getData() {
        return data;
    }

    public void setData(List<StationAcRule> data) {
        this.data = data;
    }
}
