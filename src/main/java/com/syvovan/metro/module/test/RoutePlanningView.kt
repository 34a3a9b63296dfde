/*
 * Defines the callbacks the route planning screen implements for its presenter. They fill the path
 * adapters and the route header, draw the found route on the metro map from a list of points, and
 * switch between loading, empty and error states. They also bracket picture clipping, with
 * beginClipPicture before clipPictureFinish.
 */
package com.syvovan.metro.module.test

import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.service.metro.response.RoutePlanning
import com.syvovan.metro.service.metro.response.RoutePlanningInfo
import com.syvovan.metro.service.metro.response.RoutePlanningOverTimeWarn
import com.syvovan.metro.service.metro.response.RoutePlanningPath
import com.syvovan.metro.widget.metro.MetroView
import com.syvovan.metro.widget.metro.Point
import com.seldarel.commonlib.mvp.ViewTemplate

interface RoutePlanningView : ViewTemplate {
    fun updateCollectionLineStatus(collection: Boolean)
    fun getMainMetroView(): MetroView?

    fun resetAdapterData(paths: List<RoutePlanningPath>, routePlanningInfo: RoutePlanningInfo, routePlanning: RoutePlanning)

    /**
     * Receives the points of the found route so the view can draw it.
     */
    fun onSearchRoute(line: List<Point>)

    fun resetLineInfoHeader(routePlanning: RoutePlanning, routePlanningInfo: RoutePlanningInfo)

    fun updateLineHeadBeginAndEndStation(startStation: MetroStat, endStation:MetroStat)

    fun clipPictureFinish()

    fun beginClipPicture()

    fun showErrorView()

    fun showEmptyView()

    fun addOverTimeWarn(lastWarn: RoutePlanningOverTimeWarn)

    fun showLoadingStatus()
}
