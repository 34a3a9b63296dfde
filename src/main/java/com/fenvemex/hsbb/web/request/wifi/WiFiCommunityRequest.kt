/*
 * Requests a page of the community list. addParams needs at least three arguments, in the order
 * page, city name and community type; with fewer it throws an index-out-of-bounds error.
 */
package com.fenvemex.hsbb.web.request.wifi

import android.content.Context
import com.fenvemex.hsbb.common.JsonParse.HSCMSWifiCommunityResult
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase

class WiFiCommunityRequest(context: Context):CMSRequestBase<HSCMSWifiCommunityResult>(
    context,
    "https://api.vendor.example/uSystem/v1/community/list",false,true){

    override fun addParams(vararg param: Any?) {
        addParam("page",param[0])
        addParam("cityName",param[1])
        addParam("communityType",param[2])
    }
}
