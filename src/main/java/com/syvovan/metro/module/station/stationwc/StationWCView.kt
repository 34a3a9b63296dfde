/*
 * The presenter uses this callback to push the rows to display.
 */
package com.syvovan.metro.module.station.stationwc

import com.seldarel.commonlib.mvp.ViewTemplate

interface StationWCView : ViewTemplate {
    fun updateWCInfo(list: MutableList<String>)
}
