/*
 * Screen callbacks receiving SearchStationBean rows for history, search results and a picked
 * nearby station.
 */
package com.syvovan.metro.module.search.station

import com.seldarel.commonlib.mvp.ViewTemplate

interface SearchStaionView : ViewTemplate {

    fun updateSearchHistory(list: List<SearchStationBean>)
    fun updateSearchSation(list: List<SearchStationBean>)

    fun updateSelectNearAddress(list: List<SearchStationBean>)
}
