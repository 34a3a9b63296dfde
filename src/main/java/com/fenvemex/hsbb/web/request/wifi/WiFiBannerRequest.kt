/*
 * Requests the link-page banner list for the cached city. Any arguments passed to addParams are
 * ignored, and only the cityName parameter is set.
 */
package com.fenvemex.hsbb.web.request.wifi

import android.content.Context
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSLinkPageBannerBean
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase

class WiFiBannerRequest(context: Context) : CMSRequestBase<HSCMSLinkPageBannerBean>(
    context,
    "http://api.vendor.example/v1/linkpagebanner/list", false, true
) {

    override fun addParams(vararg param: Any?) {

        addParam("cityName", HsRegionManager.getCacheCity())

    }

}
