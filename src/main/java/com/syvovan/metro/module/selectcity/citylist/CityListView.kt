/*
 * Callback through which the presenter delivers the flat row list and each side-bar key's header
 * position.
 */
package com.syvovan.metro.module.selectcity.citylist

import com.syvovan.metro.service.metro.response.CityBean
import com.seldarel.commonlib.mvp.ViewTemplate

interface CityListView : ViewTemplate {
    fun updateCityList(list: MutableList<CityBean>, kvPrefix: Map<String, Int>)
}
