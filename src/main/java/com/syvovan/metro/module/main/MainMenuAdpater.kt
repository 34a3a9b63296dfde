/*
 * Adapter that binds MainMenuBean items into the drawer header item layout, setting each row's
 * icon and title; it does not call the bean's deal callback.
 */
package com.syvovan.metro.module.main

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.widget.item.ItemView

class MainMenuAdpater(context: Context) : SuperAdapter<Any>(context) {
    init {
       putDefaultLayout(R.layout.metro_view_drawer_header_item)
    }

    override fun convert(position: Int, helper: BaseViewHolder?, item: Any?) {
        // Every item is cast to MainMenuBean, so an item of another type throws
        // ClassCastException.
        bindMenuItem(position, helper!!, item as MainMenuBean)
    }

    protected fun bindMenuItem(position: Int, helper: BaseViewHolder, bean: MainMenuBean) {
        helper.getView<ImageView>(R.id.icon).setImageResource(bean.icon)
        helper.getView<ItemView>(R.id.itemViewSetting).titleText=bean.name
    }

}
