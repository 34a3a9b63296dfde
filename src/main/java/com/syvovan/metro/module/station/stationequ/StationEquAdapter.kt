/*
 * Renders each facility item built by StationEquPresenter as one row showing its drawable icon,
 * its name and its preassembled content text.
 */
package com.syvovan.metro.module.station.stationequ

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.MetroEquinfoBeanItem
import com.seldarel.commonlib.base.adapter.SuperAdapter

class StationEquAdapter : SuperAdapter<Any> {


    constructor(context: Context) : super(context) {
        putDefaultLayout(R.layout.metro_adapter_station_equ)
    }

    /**
     * Every item is cast to MetroEquinfoBeanItem, so data of any other type fails the cast.
     */
    override fun convert(position: Int, helper: BaseViewHolder, item: Any) {
        bindItem(position, helper, item as MetroEquinfoBeanItem)
    }


    protected fun bindItem(position: Int, helper: BaseViewHolder, bean: MetroEquinfoBeanItem) {
        // icon holds a drawable resource id, such as those StationEquPresenter assigns.
        helper.getView<ImageView>(R.id.iv_icon).setImageResource(bean.icon)
        helper.getView<TextView>(R.id.tv_name).text = bean.name


        helper.getView<TextView>(R.id.tv_content).text = bean.content




    }
}
