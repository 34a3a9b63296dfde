/*
 * Shows station search results as a list with several row kinds, where each row is a
 * SearchStationBean whose type field serves directly as its view type. The init block ties each
 * type to a layout. convert casts each item and hands it to bindStationView, which fills only the
 * views that belong to that row's type. Local-station rows show facility icons from integer flags
 * and rebuild their line-logo strip on every bind through addLineView.
 */
package com.syvovan.metro.module.search.station

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

/**
 * 类描述： 查询站点的 Adapter
 */
class SearchStationAdapter(context: Context) : SuperAdapter<Any>(context) {

    /**
     * One lazily built LayoutParams instance, a length_17 square with a space_5 start margin, is
     * assigned to every logo view that addLineView creates, so all logos get the same size and
     * spacing.
     */
    private val lineViewLp: LinearLayout.LayoutParams by lazy {
        val width =
            mContext.resources.getDimensionPixelSize(com.syvovan.metro.R.dimen.length_17)
        LinearLayout.LayoutParams(width, width).apply {
            this.width = width
            this.height = width
            marginStart = mContext.resources.getDimensionPixelSize(com.syvovan.metro.R.dimen.space_5)
        }
    }

    /**
     * A bean type is tied to a layout only if it is listed here, because getDefItemViewType
     * returns bean.type unchanged.
     */
    init {
        putLayoutForType(
            SearchStationBean.TYPE_LOCAL_STATION,
            com.syvovan.metro.R.layout.metro_adapter_search_station
        )
        putLayoutForType(
            SearchStationBean.TYPE_CLEAR,
            com.syvovan.metro.R.layout.metro_adapter_search_history_clear
        )
        putLayoutForType(
            SearchStationBean.TYPE_GROUP,
            com.syvovan.metro.R.layout.metro_adapter_search_station_title
        )
        // TYPE_GROUP and TYPE_GROUP_DISTANCE share the title layout and differ only in how
        // bindStationView fills it.
        putLayoutForType(
            SearchStationBean.TYPE_GROUP_DISTANCE,
            com.syvovan.metro.R.layout.metro_adapter_search_station_title
        )
        putLayoutForType(
            SearchStationBean.TYPE_TIP_STATION,
            com.syvovan.metro.R.layout.metro_adapter_search_station_near_address
        )
        putLayoutForType(
            SearchStationBean.TYPE_EMPTY,
            com.syvovan.metro.R.layout.metro_adapter_search_station_empty
        )
    }

    override fun getDefItemViewType(any: Any): Int {
        // Every item must be a SearchStationBean even though the adapter is declared over Any; any
        // other item throws ClassCastException here.
        return getStationViewType(any as SearchStationBean)
    }

    override fun convert(position: Int, helper: BaseViewHolder, any: Any) {
        val stationBean: SearchStationBean = any as SearchStationBean
        bindStationView(position, helper, stationBean)
    }

    protected fun bindStationView(
        position: Int,
        helper: BaseViewHolder,
        bean: SearchStationBean
    ) {
        // Each bean has a single type, so at most one of these independent blocks runs; TYPE_CLEAR
        // and TYPE_TIP_STATION rows match none and keep their layout as inflated.
        if (bean.type == SearchStationBean.TYPE_LOCAL_STATION) {

            // A local-station bean with a null stat returns early and leaves the row unbound.
            bean.stat ?: return

            helper.getView<TextView>(com.syvovan.metro.R.id.tvStationName).text =
                bean.stat.statname

            // Each facility icon appears only when its flag is exactly 1; 0 or any other value
            // sets GONE, so the icon takes no space in the row.
            helper.getView<ImageView>(com.syvovan.metro.R.id.ivWc)
                .visibility = if (bean.stat.iswc == 1) View.VISIBLE else View.GONE
            helper.getView<ImageView>(com.syvovan.metro.R.id.ivBarrierFree)
                .visibility = if (bean.stat.isbarrierfree == 1) View.VISIBLE else View.GONE
            helper.getView<ImageView>(com.syvovan.metro.R.id.ivRecharge)
                .visibility = if (bean.stat.isrecharge == 1) View.VISIBLE else View.GONE
            helper.getView<ImageView>(com.syvovan.metro.R.id.ivAtm)
                .visibility = if (bean.stat.isatm == 1) View.VISIBLE else View.GONE
            val llLine = helper.getView<LinearLayout>(com.syvovan.metro.R.id.llLine)
            addLineView(llLine, bean.stat.linelogosList)
        }
        if (bean.type == SearchStationBean.TYPE_GROUP) {
            helper.getView<TextView>(com.syvovan.metro.R.id.tvName).text = bean.groupName
            // Plain group headers hide the distance text, while distance-group rows leave its
            // visibility as it is.
            helper.getView<TextView>(com.syvovan.metro.R.id.tvDistance).visibility = View.GONE
        }
        if (bean.type == SearchStationBean.TYPE_GROUP_DISTANCE) {
            helper.getView<TextView>(com.syvovan.metro.R.id.tvName).text = "站点"
        }
        if (bean.type == SearchStationBean.TYPE_EMPTY) {
            // Empty-state rows reuse groupName as their tip text.
            helper.getView<TextView>(com.syvovan.metro.R.id.tvEmptyTips).text = bean.groupName
        }
    }

    protected fun getStationViewType(bean: SearchStationBean): Int {
        return bean.type
    }

    /**
     * Clearing llLine first stops a recycled row from piling up logos from earlier binds; one
     * ImageView is then added per logo string in list order, and an empty list leaves the strip
     * blank.
     */
    private fun addLineView(llLine: LinearLayout, lineLogosList: List<String>) {
        // The space_2 dimension in pixels is passed to displayRound as its rounding value for each
        // logo.
        val space =
            mContext.resources.getDimensionPixelSize(com.syvovan.metro.R.dimen.space_2)
        llLine.removeAllViews()
        for (logo in lineLogosList) {
            ImageView(mContext).run {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                layoutParams = lineViewLp
                llLine.addView(this)
                ImageUtils.getInstance().with(mContext).displayRound(logo, space).into(this)
            }
        }
    }
}
