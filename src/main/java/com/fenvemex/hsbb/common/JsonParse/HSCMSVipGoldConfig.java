package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.GoldPageObjBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Response of the gold records request: one page of records as its objData.
 */
public class HSCMSVipGoldConfig extends HSCMSBase {
    private GoldPageObjBean objData;

    public GoldPageObjBean getObjData() {
        return objData;
    }

    public void setObjData(GoldPageObjBean objData) {
        this.objData = objData;
    }
}
