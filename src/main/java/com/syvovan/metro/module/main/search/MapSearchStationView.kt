/*
 * Declares what a station search screen must provide: showing result rows, filling the line and
 * station wheels, finding the station nearest a coordinate, and moving to or marking route start
 * and end stations.
 */
package com.syvovan.metro.module.main.search

import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation

interface MapSearchStationView {
    fun updateSearchStation(stationLevel : List<SearchStationBean>)
    fun updateLineWheel(lineArray: List<String>, defaultSelectLine : Int = 0)
    fun updateStationWheel(stationArray: List<String>, defaultSelectStation: Int = 0)
    /**
     * The nullable result means callers must handle the case where no station comes back.
     */
    fun getNearStations(latitude: Double, longitude: Double) : MetroStat?
    fun updateNearAddressDistance(latitude: Double, longitude: Double)
    fun updateStationWheelNearStation(nearStationName: String)
    fun moveToStation(selectStation: MetroStat, selectLine: MetroLine)
    fun setStartOrEndPosition(
        selectStation: MetroStat,
        isStartStation: Boolean,
        routePlanningPathNavigation: RoutePlanningPathNavigation? = null
    )
}
