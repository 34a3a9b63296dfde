/*
 * Passes the exit list stored under STATIONEXITINFO in the view's bundle straight to the view,
 * with no copying or filtering.
 */
package com.syvovan.metro.module.station.staionexit

import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.service.metro.response.MetroExitsBean

class StaionExitPresenter : AbstractPresenter<StaionExitView> {

    constructor(view: StaionExitView) : super(view) {
    }

    fun getStationExits() {
        val datas = view.bundle.getParcelableArrayList<MetroExitsBean>(StaionExitFramgent.STATIONEXITINFO);
        view.updateStationExits(datas)
    }
}
