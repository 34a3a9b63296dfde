/*
 * Reports a city name to the relative "/corIp" endpoint and ignores the response.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 城市的落地
 */
public class CityReportRequest extends CMSRequestBase<HSCMSBase> {


    public CityReportRequest(Context context) {
        super(context, "/corIp");
    }

    @Override
    public void addParams(Object... args) {

        // Null args send an empty city name; otherwise args[0] is used, so a non-null call needs
        // at least one argument.
        addParam("cityName", args != null ? args[0] : "");
    }

    public void doPost() {


        post(HSCMSBase.class, new CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {

            }

            @Override
            public void onReponseFailure(HSCMSBase response) {

            }
        });
    }

}
