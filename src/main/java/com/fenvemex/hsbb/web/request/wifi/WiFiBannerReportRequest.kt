/*
 * Reports a click on a link-page banner by posting its id. Both callbacks are empty, so the result
 * is never read and a failed report is not retried.
 */
package com.fenvemex.hsbb.web.request.wifi

import android.content.Context
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase

class WiFiBannerReportRequest(context: Context):CMSRequestBase<HSCMSBase>(context,
    "http://api.vendor.example/v1/linkpagebanner/countClick",false,true){
    fun Report(bannerId:Int){
        addParam("bannerId", bannerId)

        post(HSCMSBase::class.java,object :CMSRequestListener<HSCMSBase>{
            override fun onReponseSuccess(t:HSCMSBase?) {
            }

            override fun onReponseFailure(t:HSCMSBase?) {
            }
        })

    }
}
