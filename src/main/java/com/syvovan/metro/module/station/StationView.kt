/*
 * Callbacks a station screen implements to show the fetched station details and its favourite
 * state.
 */
package com.syvovan.metro.module.station

import com.syvovan.metro.service.metro.response.MetroStatInfo
import com.seldarel.commonlib.mvp.ViewTemplate

interface StationView : ViewTemplate {
    public fun updateSationInfo(bean: MetroStatInfo)

    public fun updateStationFavoriteStatu(fav: Boolean)
}
