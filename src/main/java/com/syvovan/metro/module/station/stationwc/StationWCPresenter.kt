/*
 * Reads the string list from the view's bundle under STATIONWCINFO and joins it into a single
 * line. It then passes updateWCInfo a list holding that line, or an empty list when nothing is
 * stored or the stored list is empty.
 */
package com.syvovan.metro.module.station.stationwc

import com.syvovan.commonmodel.mvpImp.AbstractPresenter

class StationWCPresenter(view: StationWCView) : AbstractPresenter<StationWCView>(view) {

    fun getWcInfo(){
        val m: MutableList<String> = ArrayList()
        val wcInfo: ArrayList<String>? = view.bundle.getStringArrayList(StationWCFragment.STATIONWCINFO)
        if (wcInfo != null) {
            if (!wcInfo.isNullOrEmpty()) {
                m += joinString(wcInfo)
            }
        }
        view.updateWCInfo(m)
    }

    /**
     * Items are separated by 、 with none before the first. For example, [A, B, C] gives A、B、C, and
     * a single item comes back unchanged.
     */
    private fun joinString(wc: List<String>): String{
        return buildString {
            for (i in wc.indices) {
                if (i > 0) {
                    append("、")
                }
                append(wc[i])
            }
        }
    }

}
