/*
 * Fetches a user's community posts, filtered by loadType and otherUserId, and publishes the list
 * to the fragment through communityListData. The fragment sets both fields before it calls
 * loadCommunityData. A successful response with a body emits the parsed list, while a null body or
 * a failure emits through call() with no list. Every outcome therefore reaches the observer, which
 * ends the refresh.
 */
package com.fenvemex.hsbb.views.mine

import android.app.Application

import com.fenvemex.hsbb.common.JsonParse.HSCMSWifiCommunityResult
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.entity.WifiCommunityBean
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.data.DataRepository

class UserFavoriteCommunityViewModel(application: Application) : BaseViewModel<DataRepository>(application) {
    var loadType = UserFavoriteCommunityFragment.TYPE_FAVORITE
    var otherUserId = ""

    val communityListData: SingleLiveEvent<List<WifiCommunityBean>> = SingleLiveEvent()

    fun loadCommunityData() {
        val communityListReq = CMSRequestBase<HSCMSWifiCommunityResult>(ContextManager.appContext, "https://cms.app.example/uSystem/v1/dynamic/communityList", false, true)
        // Both parameters are read when the request is built, so later changes to loadType or
        // otherUserId affect only later requests.
        communityListReq.addParam("type", loadType)
        communityListReq.addParam("userId", otherUserId)
        communityListReq.post(HSCMSWifiCommunityResult::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSWifiCommunityResult> {
            override fun onReponseSuccess(result: HSCMSWifiCommunityResult?) {
                if (result != null) {
                    communityListData.value = result.getDataList()
                } else {
                    // Emits even without data, so the fragment's observer still runs and finishes
                    // the refresh.
                    communityListData.call()
                }
            }

            override fun onReponseFailure(result: HSCMSWifiCommunityResult?) {
                communityListData.call()
            }
        })
    }
}
