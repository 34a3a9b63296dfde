/*
 * Declares the callback a presenter uses to hand built facility rows to the screen.
 */
package com.syvovan.metro.module.station.stationequ

import com.syvovan.metro.service.metro.response.MetroEquinfoBeanItem
import com.seldarel.commonlib.mvp.ViewTemplate

interface StationEquView : ViewTemplate {

    fun updateMetroEquinfo(list: List<MetroEquinfoBeanItem>)
}
