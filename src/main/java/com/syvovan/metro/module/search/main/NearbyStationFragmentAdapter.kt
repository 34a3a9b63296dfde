/*
 * Binds nearby-station items to a list row. Each item is cast to MetroNearbyStatInfo and shows its
 * station name. Four facility icons are shown or hidden by their flags. One image per line-logo
 * URL is added to a horizontal container. Every one of those images shares a single lazily built
 * LayoutParams object.
 */
package com.syvovan.metro.module.search.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.MetroNearbyStatInfo
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

class NearbyStationFragmentAdapter(context: Context) : SuperAdapter<Any>(context) {

    init {
        this.putDefaultLayout(R.layout.metro_adapter_search_station)
    }

    /**
     * Every item must be a MetroNearbyStatInfo and holder must be non-null, or the cast or !!
     * throws.
     */
    override fun convert(i: Int, holder: BaseViewHolder?, o: Any?) {
        convertStation(i, holder!!, o as MetroNearbyStatInfo)
    }

    protected fun convertStation(i: Int, helper: BaseViewHolder, bean: MetroNearbyStatInfo) {
        helper.getView<TextView>(R.id.tvStationName).run {
            text = bean.stat.statname
        }
        // Only a flag value of exactly 1 shows the icon; 0 or any other value sets GONE, so the
        // icon takes no space in the row.
        helper.getView<ImageView>(R.id.ivWc).run { visibility = if (bean.stat.iswc == 1) View.VISIBLE else View.GONE }
        helper.getView<ImageView>(R.id.ivBarrierFree).run { visibility = if (bean.stat.isbarrierfree == 1) View.VISIBLE else View.GONE }
        helper.getView<ImageView>(R.id.ivRecharge).run { visibility = if (bean.stat.isrecharge == 1) View.VISIBLE else View.GONE }
        helper.getView<ImageView>(R.id.ivAtm).run { visibility = if (bean.stat.isatm == 1) View.VISIBLE else View.GONE }
        // Rows are recycled, so the logo container is rebuilt from this station's list on every
        // bind.
        helper.getView<LinearLayout>(R.id.llLine).run { addLineView(this,bean.stat.linelogosList) }
    }

    /**
     * Built on first use and then reused, giving each logo image the same square size from
     * length_17 and a start margin from space_5.
     */
    private val lineViewLp: LinearLayout.LayoutParams by lazy {
        val lineViewSize = mContext.resources.getDimensionPixelSize(R.dimen.length_17)
        LinearLayout.LayoutParams(lineViewSize, lineViewSize).apply {
            width = lineViewSize
            height = lineViewSize
            marginStart = mContext.resources.getDimensionPixelSize(R.dimen.space_5)
        }
    }

    private fun addLineView(llLine: LinearLayout, lineLogosList: List<String>) {
        // Clearing first keeps a recycled row from keeping the previous station's logos or piling
        // new ones after them; an empty list leaves the container empty.
        llLine.removeAllViews()
        val corner = mContext.resources.getDimensionPixelSize(R.dimen.space_2)
        lineLogosList.forEach { url ->
            ImageView(mContext).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                layoutParams = lineViewLp
                llLine.addView(this)
                // The image is added to the container before loading starts, and the space_2 pixel
                // size is passed as the corner argument.
                ImageUtils.getInstance().with(mContext).displayRound(url, corner).into(this)
            }
        }
    }
}
