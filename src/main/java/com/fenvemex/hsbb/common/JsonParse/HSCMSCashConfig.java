/*
 * Response holding a CashConfigResult as its data payload, passed through the accessor pair
 * without any transformation.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CashConfigResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * 用户提现配置
 */
public class HSCMSCashConfig extends HSCMSBase {
    private CashConfigResult data;

    public CashConfigResult getData() {
        return data;
    }

    public void setData(CashConfigResult data) {
        this.data = data;
    }
}
