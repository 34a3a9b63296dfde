/*
 * Binds a flat list of CityBean rows to a RecyclerView, where each bean's type field picks both
 * the row layout and which views get filled. The layout table is registered once at construction,
 * getDefItemViewType returns the type unchanged, and convert sends every row to bindItem.
 */
package com.syvovan.metro.module.selectcity.citylist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.CityBean
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

class CityListAdapter(context: Context) : SuperAdapter<Any>(context) {

    init {
        putLayoutForType(CityBean.TYPE_CITY, R.layout.metro_activity_select_city_item)
        putLayoutForType(CityBean.TYPE_HOST_TIP, R.layout.metro_activity_select_city_item_host)
        putLayoutForType(CityBean.TYPE_HOST, R.layout.metro_activity_select_city_item_host_item)
        putLayoutForType(CityBean.TYPE_HOST_SPLIY, R.layout.metro_activity_select_city_split)
        putLayoutForType(CityBean.TYPE_GROUP, R.layout.metro_activity_select_city_item_group)
    }

    override fun convert(i: Int, holder: BaseViewHolder?, o: Any?) {
        // Items are cast without checks, so the data must hold only non-null CityBean rows.
        bindItem(i, holder!!, o as CityBean)
    }

    override fun getDefItemViewType(t: Any?): Int {
        return resolveViewType(t as CityBean)
    }

    protected fun bindItem(i: Int, helper: BaseViewHolder, bean: CityBean) {
        // Type 0 is the value the presenter gives ordinary city rows; hot-city cells fill the same
        // name and icon views.
        if (bean.type == 0 || bean.type == CityBean.TYPE_HOST) {
            helper.getView<TextView>(R.id.name).text = bean.cityname

            val view: ImageView = helper.getView(R.id.icon)
            ImageUtils.display(context, bean.logopic, view)
        }
        if (bean.type == 0) {
            // The divider follows isShowline, which the presenter clears on the last city before a
            // new letter header.
            helper.getView<View>(R.id.viewLine).visibility = if (bean.isShowline) View.VISIBLE else View.GONE
        }
        if (bean.type == CityBean.TYPE_HOST_TIP) {
            // The hot-section header shows fixed text, not data from the bean.
            helper.getView<TextView>(R.id.tv_name).text = "热门城市"
        }
        if (bean.type == CityBean.TYPE_GROUP) {
            helper.getView<TextView>(R.id.tv_name).text = bean.cityname
        }
    }

    protected fun resolveViewType(bean: CityBean): Int {
        return bean.type
    }

}
