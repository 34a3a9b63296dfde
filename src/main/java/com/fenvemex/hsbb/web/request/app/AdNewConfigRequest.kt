/*
 * Fetches the ad configuration by POST and saves the response's data string in app settings under
 * the key SPKEY_TOP_INFO_NEW. A null response or an empty data field leaves the stored value as it
 * was, and failures are ignored.
 */
package com.fenvemex.hsbb.web.request.app

import android.content.Context
import android.text.TextUtils
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AppSettingUtil

class AdNewConfigRequest(private val mCt: Context) : CMSRequestBase<HSCMSString>(mCt, "http://api.vendor.example/v3/adNew/config", false, true) {

    fun adRequest() {
        post(HSCMSString::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSString> {
            override fun onReponseSuccess(adConfig: HSCMSString?) {
                if (adConfig != null) {
                    if (!TextUtils.isEmpty(adConfig.data)) {
                        // Any exception from the save is printed and dropped, so it never reaches
                        // the caller.
                        try {
                            val data = adConfig.data
                            AppSettingUtil.getInstant().saveString("SPKEY_TOP_INFO_NEW", data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            override fun onReponseFailure(hscmsAdConfig: HSCMSString?) {

            }
        })
    }

}
