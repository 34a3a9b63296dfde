/*
 * Declares the callback a presenter uses to hand a station's exit records to the screen.
 */
package com.syvovan.metro.module.station.staionexit

import com.syvovan.metro.service.metro.response.MetroExitsBean
import com.seldarel.commonlib.mvp.ViewTemplate

interface StaionExitView : ViewTemplate {
    fun updateStationExits(exits: List<MetroExitsBean>)
}
