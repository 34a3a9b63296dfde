/*
 * Contract for the metro map screen's view. A presenter uses it to push map data, city details,
 * station markers, nearest-station hints and route planning. It also gets from it the SDK
 * listener, the handling fragment and the points drawn on the map.
 */
package com.syvovan.metro.module.main

import android.content.Context
import androidx.fragment.app.Fragment

import com.syvovan.commonmodel.model.MetroInfo
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.module.sdk.MetroFragment
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.syvovan.metro.widget.metro.Point
import com.seldarel.commonlib.mvp.ViewTemplate

interface MainView: ViewTemplate {

    /**
     * 更新地铁信息
     */
    fun updateMetroInfo(metroInfo: Pair<MetroInfo, List<Point>>)

    /**
     * 更新城市信息
     */
    fun updateCityInfo(cityName:String, citySlogan:String)

    /**
     * 获取 SDK 需要的 OnMetroListener2 类型 listener 对象
     */
    fun getMetroListener(): MetroFragment.OnMetroListener2?

    /**
     * 获取 SDK 用于处理事件的 fragment
     */
    fun getFragment(): Fragment

    /**
     * 重要，用于在 Activity 中调用跳转 MainActivity
     */
    fun goToMainActivity(context: Context)

    /**
     * Nullable, so callers must handle a view with no map points available.
     */
    fun getMetroViewPointsList(): List<Point>?

    fun switchCity()

    fun judgeIsNeedGetCurrentLocation()

    /**
     * 将指定地铁站定位到屏幕中间
     */
    fun moveToStationCenter(it: MetroStat)

    /**
     * 更新地图界面的 marker 的距离信息
     */
    fun updateStationMarkerDistanceInfo(info: String)

    /**
     * 更新最近站点 marker 的提示（如最近的入口）
     */
    fun updateNearestStationTip(info: String)

    /**
     * 更新站点 marker 的地铁线路信息
     */
    fun updateStationMarkerLineInfo(lineList: List<MetroLine>)

    /**
     * 设置当前选择站点为起点/终点
     *
     * @param isStartStation 是否为起点站
     */
    fun setBeginOrEndStation(stat: MetroStat?, isStartStation: Boolean)

    /**
     * 将地图搜索的起点更新为当前位置的站点
     */
    fun updateMapSearchStartStationToCurrentLocation(startStation: MetroStat)

    /**
     * 显示离当前位置最近的站点
     */
    fun showNearestStation(latitude: Double, longitude: Double, nearestPoints: Point)

    /**
     * Both navigation arguments are optional, so a route view can be shown for the two stations
     * without navigation details.
     */
    fun showRoutePlanningView(stat: MetroStat, lastStat: MetroStat, statNavigation: RoutePlanningPathNavigation?, lastStatNavigation: RoutePlanningPathNavigation?)

}
