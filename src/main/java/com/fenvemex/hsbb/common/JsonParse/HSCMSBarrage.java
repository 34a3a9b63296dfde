/*
 * Response whose data is a BarrageDataBean, held as set with no processing, so getData returns
 * null until setData is called.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BarrageDataBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 弹幕
 */
public class HSCMSBarrage extends HSCMSBase {

    private BarrageDataBean data;

    public BarrageDataBean getData() {
        return data;
    }

    public void setData(BarrageDataBean data) {
        this.data = data;
    }
}
