/*
 * Binds favourite routes to list rows, each showing a coloured path made of transit lines plus the
 * start and end station names. The path is built from the favourite's translines JSON. Each line
 * becomes a tinted icon followed by its name, with arrow icons between consecutive lines.
 */
package com.syvovan.metro.module.favorite.route

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.commonmodel.model.MetroFavoriteRouteColor
import com.syvovan.metro.R
import com.syvovan.metro.util.CenterAlignImageSpan
import com.seldarel.commonlib.base.adapter.SuperAdapter

class FavoriteRouteAdapter(context: Context) : SuperAdapter<Any>(context) {

    init {
        putDefaultLayout(R.layout.metro_adapter_favorite_route)
    }

    override fun convert(position: Int, helper: BaseViewHolder?, data: Any?) {
        // Rows must hold FavoriteRouteBean. Any other type fails the cast, and a null holder
        // throws.
        bindItem(position, helper!!, (data as FavoriteRouteBean))
    }

    protected fun bindItem(position: Int, helper: BaseViewHolder, bean: FavoriteRouteBean) {
        helper.getView<TextView>(R.id.tvName).text = buildRoutePathString(bean)
        // isEmpty treats null and empty strings alike, so the address in parentheses is added only
        // when it has text.
        if (TextUtils.isEmpty(bean.metroFavorite.address)) {
            helper.getView<TextView>(R.id.tvTripArticleNum).text = "始 ${bean.sstat.statname}    往    ${bean.estat.statname}"
        } else {
            helper.getView<TextView>(R.id.tvTripArticleNum).text = "始 ${bean.sstat.statname}    往    ${bean.estat.statname} (${bean.metroFavorite.address})"
        }
        // Clicks on btnFocus go to the adapter's child-click listener rather than being handled
        // here.
        helper.addOnClickListener(R.id.btnFocus)
    }


    private fun buildRoutePathString(bean: FavoriteRouteBean): SpannableStringBuilder {
        val fastJson = JSON.parseArray(bean.metroFavorite.translines, MetroFavoriteRouteColor::class.java)

        val ssb = SpannableStringBuilder()
        for (i in 0 until fastJson.size) {
            val start = ssb.length
            // One-character placeholder that the image span over start until ssb.length draws
            // over.
            ssb.append("A")
            // mutate gives this drawable its own state, so tinting one line's icon does not
            // recolour other icons loaded from the same resource.
            val drawable = ContextCompat.getDrawable(context, R.drawable.pic_route_planning_metro)?.mutate()?.apply {
                setColorFilter(Color.parseColor(fastJson[i].color), PorterDuff.Mode.SRC_IN)
            }

            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            ssb.setSpan(CenterAlignImageSpan(drawable), start, ssb.length, 256)
            ssb.append("  ")
            ssb.append(fastJson[i].name)
            ssb.append("  ")

            // add next arrow
            if (i < fastJson.size - 1) {
                val _start = ssb.length
                ssb.append("A")
                val nextDrawable = ContextCompat.getDrawable(context, R.drawable.pic_route_planning_next)
                nextDrawable?.setBounds(0, 0, nextDrawable.intrinsicWidth, nextDrawable.intrinsicHeight)
                ssb.setSpan(CenterAlignImageSpan(nextDrawable), _start, ssb.length, 256)
                ssb.append("  ")
            }
        }

        return ssb
    }
}
