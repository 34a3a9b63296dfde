/*
 * Declares the callback through which a presenter pushes a station's train-time list to its
 * screen.
 */
package com.syvovan.metro.module.station.metrotime

import com.syvovan.metro.service.metro.response.MetroTraintimeBean
import com.seldarel.commonlib.mvp.ViewTemplate

interface MetroTimeView : ViewTemplate {

    fun updateMetroTimes(list: List<MetroTraintimeBean>)

}
