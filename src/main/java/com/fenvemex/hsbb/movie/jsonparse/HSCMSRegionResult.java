package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import java.util.List;
import com.fenvemex.hsbb.movie.bean.Region;

/**
 * Reply to the city list request.
 */
public class HSCMSRegionResult extends HSCMSBase {
    private List<Region> data;

    public List<Region> getData() {
        return data;
    }

    public void setData(List<Region> data) {
        this.data = data;
    }

    public List<Region> getRegionList() {
        return data;
    }
}
