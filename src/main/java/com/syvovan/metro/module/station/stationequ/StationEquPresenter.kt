/*
 * Turns a station's facility bean into at most three rows, in fixed order: barrier-free
 * facilities, ATMs, then recharge machines. Any group whose list is null or empty is skipped. So a
 * bean with only ATMs gives one row.
 */
package com.syvovan.metro.module.station.stationequ

import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.MetroEquinfoBean
import com.syvovan.metro.service.metro.response.MetroEquinfoBeanItem

class StationEquPresenter : AbstractPresenter<StationEquView> {

    constructor(view: StationEquView) : super(view) {
    }


    fun getStationEqu() {
        val items = ArrayList<MetroEquinfoBeanItem>();
        val datas: MetroEquinfoBean = view.bundle.getParcelable(StationEquFragment.STATIONEQUNFO);

        // Barrier-free entries are joined with newlines, one per line, while ATM and recharge
        // entries share a single comma-separated line.
        if (datas.barrierfreelist != null && (!datas.barrierfreelist.isEmpty())) {
            val item = MetroEquinfoBeanItem();
            item.icon = R.drawable.pic_metro_device_barrier_free;
            item.name = "便民设施";

            item.content = joinString(datas.barrierfreelist, "\n");
            items.add(item);
        }

        if (datas.atmlist != null && (!datas.atmlist.isEmpty())) {
            val item = MetroEquinfoBeanItem();
            item.icon = R.drawable.pic_metro_device_atm;
            item.name = "ATM"
            item.content = joinString(datas.atmlist);
            items.add(item);
        }

        if (datas.rechargelist != null && (!datas.rechargelist.isEmpty())) {
            val item = MetroEquinfoBeanItem();
            item.icon = R.drawable.pic_metro_device_charge;
            item.name = "充值机"
            item.content = joinString(datas.rechargelist);
            items.add(item);
        }
        view.updateMetroEquinfo(items)
    }

    /**
     * fix defaults to the ideographic comma and goes only between entries: ["A", "B"] with a
     * newline gives A and B on two lines, and a single entry comes back unchanged.
     */
    private fun joinString(list: List<String>, fix: String = "、"): String {
        var builder = StringBuilder();
        var count = list.size;
        for (i in 0 until count) {
            if (i > 0) {
                builder.append(fix)
            }
            builder.append(list.get(i))
        }
        return builder.toString();

    }


}
