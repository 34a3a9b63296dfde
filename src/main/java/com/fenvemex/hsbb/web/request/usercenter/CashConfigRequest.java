/*
 * Loads cash-out configuration into HSCMSCashConfig. The city name is optional: a null first
 * argument leaves cityName out. An empty argument list, however, throws
 * ArrayIndexOutOfBoundsException.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCashConfig;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class CashConfigRequest extends CMSRequestBase<HSCMSCashConfig> {
    public CashConfigRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/cashConfig", false, true);
    }

    @Override
    public void addParams(Object... params) {
        if (params[0] != null) {
            addParam("cityName", params[0]);
        }
    }
}
