/*
 * Requests one page of the podcast list from the CMS API, passing the page number as the only
 * parameter.
 */
package com.fenvemex.hsbb.web.request.podcast

import android.content.Context

import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastListResult
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase

class PodcastListRequest(context: Context) : CMSRequestBase<HSCMSPodcastListResult>(context, "https://cmsapi.sample-app.example/uSystem/v1/podcast/list", false, true) {
    override fun addParams(vararg param: Any?) {
        addParam("page", param[0])
    }
}
