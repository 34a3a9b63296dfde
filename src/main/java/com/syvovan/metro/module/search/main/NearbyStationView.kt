/*
 * The presenter reports to this contract: a station list, an error text with a go flag defaulting
 * to false, and hiding the error.
 */
package com.syvovan.metro.module.search.main

import com.syvovan.metro.service.metro.response.MetroNearbyStatInfo
import com.seldarel.commonlib.mvp.ViewTemplate

interface NearbyStationView: ViewTemplate{
    fun updateNearbyStation(bean: List<MetroNearbyStatInfo>)
    fun updateError(error: String, go: Boolean = false)
    fun hideErrorLayout()
}
