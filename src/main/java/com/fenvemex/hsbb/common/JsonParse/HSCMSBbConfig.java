/*
 * Response carrying a BbConfig as its data payload, which the plain accessor pair stores and
 * returns unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BbConfig;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 金币商城配置
 */
public class HSCMSBbConfig extends HSCMSBase {

    private BbConfig data;

    public BbConfig getData() {
        return data;
    }

    public void setData(BbConfig data) {
        this.data = data;
    }
}
