/*
 * Binds a mixed list of MetroStatDistanceBean rows, where type 1 is a section title and type 0 is
 * a station. getItemViewType returns the bean's type, which selects the layout registered in init.
 * Station rows show the name, a distance and a common-use icon, and register btnFocus as a child
 * click target.
 */
package com.syvovan.metro.module.favorite.station

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.util.MapUtils
import com.seldarel.commonlib.base.adapter.SuperAdapter

class FavoriteStationAdapter(context: Context) : SuperAdapter<Any>(context) {

    override fun convert(
        position: Int,
        holder: BaseViewHolder?,
        `object`: Any?
    ) {
        // Every item must be a non-null MetroStatDistanceBean and the holder must be non-null, or
        // the cast or the !! fails.
        bindItemView(position, holder!!, `object` as MetroStatDistanceBean)
    }

    protected fun bindItemView(position: Int, helper: BaseViewHolder, bean: MetroStatDistanceBean) {
        if (bean.type == 1) {
            helper.getView<TextView>(R.id.tvName).text = bean.tilte
        } else {
            helper.getView<TextView>(R.id.tvName).text = bean.statname
            helper.addOnClickListener(R.id.btnFocus)
            // A distance of zero or less clears the text, because a recycled view would otherwise
            // keep an older row's distance; the icon is likewise set in both branches.
            if (bean.distance > 0) {
                helper.getView<TextView>(R.id.tvTripArticleNum).text = "距离你：${MapUtils.getFriendlyLength(bean.distance.toInt())}"
            } else {
                helper.getView<TextView>(R.id.tvTripArticleNum).text = ""
            }
            if (bean.isComused) {
                helper.getView<ImageView>(R.id.btnFocus).setImageResource(R.drawable.pic_index_collection_selected_2)
            } else {
                helper.getView<ImageView>(R.id.btnFocus).setImageResource(R.drawable.pic_index_collection_selected)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return (data[position] as MetroStatDistanceBean).type
    }

    init {
        putLayoutForType(0, R.layout.metro_adapter_favorite_station)
        putLayoutForType(1, R.layout.metro_adapter_favorite_station_title)
    }
}
