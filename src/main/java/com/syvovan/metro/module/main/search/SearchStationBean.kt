/*
 * Holds one search list row. The type picks the layout and binding, station fills station rows,
 * and text feeds empty and title rows.
 */
package com.syvovan.metro.module.main.search

import com.syvovan.commonmodel.model.MetroStat

class SearchStationBean(val type: Int, val station: MetroStat?, var text: String = "", val isNearStation : Boolean = false) {
    companion object {
        const val TYPE_STATION = 0
        const val TYPE_CLEAR_HISTORY = 1
        const val TYPE_EMPTY = 2
        const val TYPE_STATION_TITLE = 3
    }
}
