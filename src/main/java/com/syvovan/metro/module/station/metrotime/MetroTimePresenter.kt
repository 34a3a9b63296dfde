/*
 * Copies the train-time beans stored under STATIONLINEINFO in the view's bundle into a new
 * ArrayList, so adding the extra entry leaves the bundle's list unchanged, then passes the copy to
 * updateMetroTimes.
 */
package com.syvovan.metro.module.station.metrotime

import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.service.metro.response.MetroTraintimeBean

class MetroTimePresenter : AbstractPresenter<MetroTimeView> {

    constructor(view: MetroTimeView) : super(view) {
    }


    fun getStationTimes() {
        val datas = view.bundle.getParcelableArrayList<MetroTraintimeBean>("STATIONLINEINFO");
        val result = ArrayList<MetroTraintimeBean>();
        result.addAll(datas)
        // trailing empty entry appended after the real train times
        result.add(MetroTraintimeBean())
        view.updateMetroTimes(result)
    }
}
