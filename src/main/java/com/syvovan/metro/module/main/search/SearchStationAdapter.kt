/*
 * Binds SearchStationBean rows to four layouts, picking each row's layout from the bean's type.
 * Station rows show the name, facility icons whose flags equal 1, one rounded logo per line, and
 * an optional nearest-station tip. Empty and title rows show only their text. The companion builds
 * the non-station rows, so callers need not set type codes.
 */
package com.syvovan.metro.module.main.search

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

class SearchStationAdapter(context: Context) : SuperAdapter<Any>(context) {

    /**
     * Built once on first use and then shared by every line logo view: a square of length_17
     * pixels with a space_5 start margin.
     */
    private val lineViewLp: LinearLayout.LayoutParams by lazy {
        val lineIcoSize = mContext.resources.getDimensionPixelSize(R.dimen.length_17)
        LinearLayout.LayoutParams(lineIcoSize, lineIcoSize).apply {
            width = lineIcoSize
            height = lineIcoSize
            marginStart = mContext.resources.getDimensionPixelSize(R.dimen.space_5)
        }

    }

    /**
     * getDefItemViewType returns the bean's type, and that value selects one of these layouts.
     */
    init {
        putLayoutForType(SearchStationBean.TYPE_STATION, R.layout.metro_adapter_search_station)
        putLayoutForType(
            SearchStationBean.TYPE_CLEAR_HISTORY,
            R.layout.metro_adapter_search_station_clear
        )
        putLayoutForType(SearchStationBean.TYPE_EMPTY, R.layout.metro_adapter_search_station_empty)
        putLayoutForType(
            SearchStationBean.TYPE_STATION_TITLE,
            R.layout.metro_adapter_search_station_title
        )
    }

    override fun convert(
        i: Int,
        baseViewHolder: BaseViewHolder,
        item: Any?
    ) {
        // Any item that is not a SearchStationBean fails this cast with a ClassCastException.
        bindStationItem(i, baseViewHolder, item as SearchStationBean)
    }

    protected fun bindStationItem(
        i: Int,
        helper: BaseViewHolder,
        item: SearchStationBean
    ) {
        // TYPE_CLEAR_HISTORY has no branch, so its layout is shown as inflated, with nothing
        // bound.
        when (item.type) {
            SearchStationBean.TYPE_STATION -> {
                // A station row with a null station binds nothing.
                item.station?.let {
                    helper.setText(R.id.tvStationName, it.statname)
                    // Each facility icon is shown only when its flag equals exactly 1. For
                    // example, iswc = 0 or 2 gives GONE.
                    helper.getView<ImageView>(R.id.ivWc).visibility =
                        if (it.iswc == 1) View.VISIBLE else View.GONE
                    helper.getView<ImageView>(R.id.ivBarrierFree).visibility =
                        if (it.isbarrierfree == 1) View.VISIBLE else View.GONE
                    helper.getView<ImageView>(R.id.ivRecharge).visibility =
                        if (it.isrecharge == 1) View.VISIBLE else View.GONE
                    helper.getView<ImageView>(R.id.ivAtm).visibility =
                        if (it.isatm == 1) View.VISIBLE else View.GONE
                    val llLine = helper.getView<LinearLayout>(R.id.llLine)

                    addLineView(llLine, it.linelogosList)
                    helper.setVisible(R.id.tvNearestStationTips, item.isNearStation)
                }
            }

            SearchStationBean.TYPE_EMPTY -> {
                helper.setText(R.id.tvEmptyTips, item.text)
            }

            SearchStationBean.TYPE_STATION_TITLE -> {
                // An empty title falls back to the fixed label. The distance view is hidden on
                // every title row.
                if (item.text.length > 0) {
                    helper.setText(R.id.tvName, item.text)
                } else {
                    helper.setText(R.id.tvName, "站点")
                }
                helper.setVisible(R.id.tvDistance, false)
            }
        }

    }

    /**
     * Removes all views first, so a reused row does not keep logos from an earlier station. It
     * then adds one ImageView per URL in list order, with corners rounded by space_2 pixels. An
     * empty list leaves the row empty.
     */
    private fun addLineView(llLine: LinearLayout, lineLogosList: List<String>) {
        val lineImageRound = mContext.resources.getDimensionPixelSize(R.dimen.space_2)
        llLine.removeAllViews()
        for (url in lineLogosList) {
            val ivLine = ImageView(mContext)
            ivLine.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ivLine.layoutParams = lineViewLp
            llLine.addView(ivLine)
            ImageUtils.getInstance().with(mContext).displayRound(url, lineImageRound).into(ivLine)
        }
    }

    /**
     * The item's type is also the view type that selects the layout registered in init.
     */
    override fun getDefItemViewType(o: Any?): Int {
        return getItemType(o as SearchStationBean)
    }

    protected fun getItemType(item: SearchStationBean): Int {
        return item.type
    }

    companion object {
        const val METRO_HAS_DEVICE = 1

        /**
         * A non-empty tip is used as given. An empty tip, such as the default "", gets the
         * built-in hint text.
         */
        fun getEmptySearchStationBean(emptyTip: String = ""): SearchStationBean {
            var emptyText = emptyTip
            if (!TextUtils.isEmpty(emptyTip))
                return SearchStationBean(SearchStationBean.TYPE_EMPTY, null, emptyTip)
            else emptyText = "支持搜索当前城市地铁站点"
            return SearchStationBean(SearchStationBean.TYPE_EMPTY, null, emptyText)
        }

        fun getClearHistorySearchStationBean(): SearchStationBean {
            return SearchStationBean(SearchStationBean.TYPE_CLEAR_HISTORY, null, "")
        }

        /**
         * A title row may also carry a station, but the adapter shows only the name.
         */
        fun getStationTitleSearchStationBean(
            name: String = "",
            station: MetroStat? = null
        ): SearchStationBean {
            return SearchStationBean(SearchStationBean.TYPE_STATION_TITLE, station, name)
        }
    }
}
