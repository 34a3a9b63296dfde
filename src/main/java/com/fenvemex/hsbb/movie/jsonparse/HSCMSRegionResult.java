package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.bean.Region;

import java.util.List;

/**
 * Reply to the city list request. The list is also kept in the app settings under this class's
 * name, where the city chooser and the movie tab read it back.
 */
public class HSCMSRegionResult extends HSCMSBase {
    private List<Region> data;

    public List<Region> getData() {
        return data;
    }

    public void setData(List<Region> data) {
        this.data = data;
        if (data != null) {
            AppSettingUtil.getInstant().saveString(HSCMSRegionResult.class.getName(), JsonBuilder.getStringFromModel(data));
        }
    }

    public List<Region> getRegionList() {
        return data;
    }
}
