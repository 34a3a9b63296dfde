/*
 * Drives the nearby-station screen. getNearbyStation() registers this presenter as the location
 * listener and starts locating. A location in a known city triggers a request for stations near
 * its coordinates. Any other outcome becomes an error message on the view. Successful results are
 * patched with locally stored station records before reaching the view, and onDestroy stops
 * location updates.
 */
package com.syvovan.metro.module.search.main

import android.app.Activity
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieSimpleBeanObserver
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GetNearbystatRequest
import com.syvovan.metro.service.metro.response.MetroNearbyStatInfo
import com.syvovan.metro.util.LocationController
import com.syvovan.metro.util.LocationUtils
import com.syvovan.metro.util.OnLocationListener

class NearbyStationPresenter(view: NearbyStationView) : AbstractPresenter<NearbyStationView>(view), OnLocationListener {

    /**
     * Created on first access; onDestroy also touches it, so it is created there if locating was
     * never started.
     */
    private val locationUtils: LocationController by lazy { LocationUtils().getLocationController() }

    override fun onLocationChanged(locationInfo: ALocation) {
        // Any earlier error layout is cleared before the city check decides what to show next.
        view.hideErrorLayout()
        // Stations are only requested when the located city code is in CityManager.mapCityCode;
        // otherwise an error is shown with go set to false.
        if (CityManager.mapCityCode.contains(locationInfo.cityCode)) {
            getNearbyStation(locationInfo)
        } else {
            view.updateError("您不在当前城市", false)
        }
    }

    override fun onLocationError(locationInfo: ALocation) {
        // Error code 12 gets its own message, and every other code shares one retry message; both
        // pass go as false.
        if (locationInfo.errorCode == 12) {
            view.updateError("无法获取您的位置，请打开系统定位权限", false)
        } else {
            view.updateError("无法获取您的位置，请重试", false)
        }
    }

    override fun getActivity(): Activity {
        return view.currentActivity
    }

    override fun onPermissionDeny() {
        // This is the only error here that passes go as true.
        view.updateError("请开启定位权限，点击开启", true)
    }

    fun getNearbyStation() {
        locationUtils.setLocationListener(this)
        locationUtils.startLocation()
    }

    fun getNearbyStation(locationInfo: ALocation) {
        // Longitude is passed before latitude in the request.
        MetroServiceImpl().getNearbystat(mCompositeDisposable, GetNearbystatRequest(locationInfo.longitude, locationInfo.latitude), object : MovieSimpleBeanObserver<List<MetroNearbyStatInfo>>(this) {

            override fun onBusinessSuccess(response: MovieBaseResponse<List<MetroNearbyStatInfo>>, bean: List<MetroNearbyStatInfo>) {
                super.onBusinessSuccess(response, bean)
                if (bean.isEmpty()) {
                    showLoadingEmpty()
                } else {
                    //使用当前地图本地库中的站点信息
                    for (nearbyStat in bean) {
                        // If no local record matches the current city, data time, map and station
                        // id, the server's station is kept; the list is changed in place before
                        // reaching the view.
                        MetroStatDao().findFirstByStatid(CityManager.cityId, CityManager.metroDataTime, CityManager.mapId, nearbyStat.stat.statid)?.let {
                            nearbyStat.stat = it
                        }
                    }
                    view.updateNearbyStation(bean)
                }
            }

            override fun isNeedShowEmptyWhenBizErrorEmpty(): Boolean {
                return true
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        locationUtils.stopLocation()
    }
}
