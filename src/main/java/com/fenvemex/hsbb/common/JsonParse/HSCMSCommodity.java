/*
 * Response whose data is a CommodityBean, set and read back through the accessor pair with no
 * processing.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CommodityBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 商品详情
 */
public class HSCMSCommodity extends HSCMSBase {
    private CommodityBean data;

    public CommodityBean getData() {
        return data;
    }

    public void setData(CommodityBean data) {
        this.data = data;
    }
}
