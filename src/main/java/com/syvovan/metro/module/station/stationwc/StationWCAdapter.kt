/*
 * Shows each list item as text in the tv_location TextView of the metro_adapter_station_wc row
 * layout, which is registered at construction. The fragment fills it through resetData, and each
 * item, expected to be a String, becomes one row.
 */
package com.syvovan.metro.module.station.stationwc

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter

/**
 * @className StationWCAdapter
 */
class StationWCAdapter (context: Context,  ) : SuperAdapter<Any>(context){

    init {
        putDefaultLayout(R.layout.metro_adapter_station_wc)
    }

    override fun convert(position: Int, holder: BaseViewHolder, data: Any?) {

        // The unchecked cast throws when an item is null or is not a String.
        bindLocation(position,holder,data as String)

    }
    protected fun bindLocation(
        position: Int,
        helper: BaseViewHolder,
        data: String
    ) {
        helper.getView<TextView>(R.id.tv_location).setText(data);
    }
}
