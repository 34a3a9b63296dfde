/*
 * Binds each station exit record to a row from one default layout. Each row shows the exit name,
 * plus place and bus sections. Each section shows its entries joined into one line, or is hidden
 * entirely when its list is null or empty.
 */
package com.syvovan.metro.module.station.staionexit

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.MetroExitsBean
import com.seldarel.commonlib.base.adapter.SuperAdapter

class StaionExitAdapter : SuperAdapter<Any> {


    constructor(context: Context) : super(context) {
        putDefaultLayout(R.layout.metro_adapter_station_exit)
    }

    /**
     * Every item is cast to MetroExitsBean, so the adapter's data must hold only exit records; any
     * other type fails the cast.
     */
    override fun convert(position: Int, helper: BaseViewHolder, item: Any) {
        bindExit(position, helper, item as MetroExitsBean)
    }


    protected fun bindExit(position: Int, helper: BaseViewHolder, bean: MetroExitsBean) {
        helper.getView<TextView>(R.id.tv_name).text = bean.exitname;


        val tvLocation = helper.getView<TextView>(R.id.tv_location)
        val tvLocationContent = helper.getView<TextView>(R.id.tv_location_content)
        val tvBus = helper.getView<TextView>(R.id.tv_bus)
        val tvBusContent = helper.getView<TextView>(R.id.tv_bus_content)



        // Both sections are reset to visible first, because a recycled row may still be GONE from
        // an earlier exit that had no places or buses.
        tvLocation.visibility = View.VISIBLE;
        tvLocationContent.visibility = View.VISIBLE;
        if (bean.placelist == null || bean.placelist.isEmpty()) {
            tvLocation.visibility = View.GONE;
            tvLocationContent.visibility = View.GONE;
        } else {
            var value = bean.placelist;
            tvLocationContent.text = joinString(value);
        }


        tvBus.visibility = View.VISIBLE;
        tvBusContent.visibility = View.VISIBLE;
        if (bean.buslist == null || bean.buslist.isEmpty()) {
            tvBus.visibility = View.GONE;
            tvBusContent.visibility = View.GONE;
        } else {
            var value = bean.buslist;
            tvBusContent.text = joinString(value);
        }


    }


    /**
     * Puts the ideographic comma between entries, with no trailing separator: ["A", "B", "C"]
     * gives A、B、C, and an empty list gives an empty string.
     */
    private fun joinString(list: List<String>): String {
        var builder = StringBuilder();
        var count = list.size;
        for (i in 0 until count) {
            if (i > 0) {
                builder.append("、")
            }
            builder.append(list.get(i))
        }
        return builder.toString();

    }
}
