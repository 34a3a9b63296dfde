/*
 * Callbacks the line-station presenter uses to deliver loaded stations and the line color.
 */
package com.syvovan.metro.module.search.main

import com.syvovan.commonmodel.model.MetroStat
import com.seldarel.commonlib.mvp.ViewTemplate

interface LineStationView : ViewTemplate {

    fun updateStations(list : List<MetroStat>)
    fun updateSwitchColor(lineColor: Int)

}
