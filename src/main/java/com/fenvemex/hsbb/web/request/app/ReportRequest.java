/*
 * Builds the task report request: addParams first clears any earlier parameters, then sends the
 * first argument as taskType and the second as type.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSPrize;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class ReportRequest extends CMSRequestBase<HSCMSPrize> {

    public ReportRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/task/report", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        // With fewer than two arguments the index exception is caught, printed and passed to
        // StatisticsManager.errorLog. The request then keeps only taskType, or nothing at all.
        try{
            cleanParams();
            addParam("taskType",paramsObj[0]);
            addParam("type",paramsObj[1]);
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }



}
