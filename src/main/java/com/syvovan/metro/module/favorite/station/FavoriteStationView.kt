/*
 * Declares the callback through which the presenter hands the built favorite-station rows to the
 * screen.
 */
package com.syvovan.metro.module.favorite.station

import com.seldarel.commonlib.mvp.ViewTemplate

interface FavoriteStationView : ViewTemplate {
    fun updateSations(list: List<MetroStatDistanceBean>)
}
