/*
 * Looks up place tips for typed text and tags each with its distance from the device's latest
 * location. startLocation keeps lat and lng updated from fixes. search sends an asynchronous tips
 * query, and its callback builds CommunitySearchAddress items and posts them on tipsEvent.
 * Distances use whichever fix arrived last before the results came back.
 */
package com.fenvemex.hsbb.views.community

import android.app.Application
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.fenvemex.hsbb.bean.CommunitySearchAddress
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.movie.data.DataRepository

class CommunityAddressViewModel @Throws(Exception::class) constructor(application: Application) : BaseViewModel<DataRepository>(application),AMapLocationListener,Inputtips.InputtipsListener{

    val tipsEvent = SingleLiveEvent<List<CommunitySearchAddress>>()

    val mlocationClient = AMapLocationClient(getApplication())

    /**
     * Stay 0.0 until the first successful fix, which buildDistance relies on to leave the distance
     * empty.
     */
    private var lng = 0.0
    private var lat = 0.0

    fun search(value:String){
        val inputquery = InputtipsQuery(value, HsRegionManager.getCacheCity())
        // Limits tips to the city from HsRegionManager's cache.
        inputquery.cityLimit = true
        val inputTips = Inputtips(getApplication(), inputquery)
        inputTips.setInputtipsListener(this)
        inputTips.requestInputtipsAsyn()
    }
    override fun onGetInputtips(tprs: MutableList<Tip>?, rCode: Int) {
        // Results are used only when rCode is 1000; any other code posts nothing, so the screen
        // keeps its old list.
        if (rCode == 1000) {
            val list = mutableListOf<CommunitySearchAddress>()
            tprs?.forEach {
                // Tips without a point are skipped, since no coordinates or distance can be built
                // for them.
                if(it.point!=null) {
                    val name = it.name
                    val address = it.address
                    val lat = it.point.latitude
                    val lng = it.point.longitude
                    val distance = buildDistance(it.point.latitude,it.point.longitude)
                    val communitySearchAddress = CommunitySearchAddress(name, address, lat, lng,distance)
                    list.add(communitySearchAddress)
                }
            }
            tipsEvent.value = list
        }
    }

    fun buildDistance(lat:Double,lng:Double):String{
        // Before any fix both fields are 0.0 and equal, so no distance is shown.
        if(this.lat==this.lng)
            return ""
        val distance = AMapUtils.calculateLineDistance(LatLng(this.lat,this.lng), LatLng(lat, lng))
        // The distance is in meters: 850.5 becomes "850.5米", while 2340 becomes 2340 / 1000 =
        // 2.34, shown as "2.34公里".
        return if (distance < 1000) {
            "${distance}米"
        } else {
            val format = String.format("%.2f", (distance / 1000f))
            "${format}公里"
        }
    }

    fun startLocation() {
        val mLocationOption = AMapLocationClientOption()
        mlocationClient.setLocationListener(this)
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Requests a fix every 2000 ms, so lat and lng keep following the device while the client
        // runs.
        mLocationOption.interval = 2000
        mlocationClient.setLocationOption(mLocationOption)
        mlocationClient.startLocation()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {

        aMapLocation?.let {
            // Only fixes with error code 0 update the position; failed fixes keep the last good
            // one.
            if (it.errorCode == 0) {
                lat = it.latitude
                lng = it.longitude
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mlocationClient?.stopLocation()
    }

    // The view model outlives a recreated screen, whose initData starts location again, so the
    // client is destroyed only when the view model itself goes.
    override fun onCleared() {
        super.onCleared()
        mlocationClient.unRegisterLocationListener(this)
        mlocationClient.onDestroy()
    }



}
