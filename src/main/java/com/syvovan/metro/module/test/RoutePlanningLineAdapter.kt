/*
 * Binds a route plan's segments to a list, using each RoutePlanningPath's iswalk value directly as
 * its view type to choose among line, transfer, navigation, exit and operation rows. resetData
 * stores the plan and its info before replacing the list, and convert reads them while binding.
 * Each line row holds a nested RecyclerView. initViewHolder sets that list up once per holder with
 * a RoutePlanningAdapter, a shared view pool and a shared divider. convert then feeds the nested
 * list the segment's stations, the shared info and whether any earlier ride segment exists.
 */
package com.syvovan.metro.module.test

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.RoutePlanning
import com.syvovan.metro.service.metro.response.RoutePlanningInfo
import com.syvovan.metro.service.metro.response.RoutePlanningPath
import com.syvovan.metro.util.MapUtils
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide

class RoutePlanningLineAdapter(context: Context) : SuperAdapter<RoutePlanningPath>(context) {
    init {
        // Keys 0 and 1 are the iswalk values returned by getDefItemViewType; navigation and exit
        // rows share one layout and differ only in how convert fills it.
        putLayoutForType(0, R.layout.metro_adapter_route_planning_line)
        putLayoutForType(1, R.layout.metro_adapter_route_planning_line_transfer)
        putLayoutForType(TYPE_ITEM_NAVIGATION, R.layout.metro_adapter_route_planning_navigation)
        putLayoutForType(TYPE_ITEM_EXITS, R.layout.metro_adapter_route_planning_navigation)
        putLayoutForType(TYPE_ITEM_OPERATION, R.layout.metro_adapter_route_planning_operation)
    }

    companion object {
        /**
         * Negative so they cannot clash with the iswalk values 0 and 1, which are used as view
         * types too.
         */
        private const val TYPE_ITEM_NAVIGATION = -1
        private const val TYPE_ITEM_EXITS = -2
        private const val TYPE_ITEM_OPERATION = -3
    }

    /**
     * One divider instance, inset on the left by space_6, is added to every nested line list.
     */
    private val divide: LineDivide by lazy {
        val leftSpace = mContext.resources.getDimensionPixelSize(R.dimen.space_6)
        LineDivide(leftSpace, 0, false, false)
    }

    // 设置缓冲池（设置缓冲池是为了更快的显示）
    private val recyclePool: RecyclerView.RecycledViewPool by lazy {
        // Shared by all nested lists, so station rows scrolled out of one segment's list can be
        // reused in another's.
        RecyclerView.RecycledViewPool()
    }

    /**
     * Handed to each nested RoutePlanningAdapter when a line row binds.
     */
    var routePlanningInfo: RoutePlanningInfo? = null

    /**
     * Supplies the bexits and eexits that the navigation and exit rows prefer over a distance
     * computed from coordinates.
     */
    private var routePlanning: RoutePlanning? = null

    fun resetData(
        data: List<RoutePlanningPath>?, routePlanningInfo: RoutePlanningInfo?,
        routePlanning: RoutePlanning?
    ) {
        // Both fields are set before the list is replaced, so binds that follow read the new plan;
        // a null list becomes an empty one.
        this.routePlanningInfo = routePlanningInfo
        this.routePlanning = routePlanning
        this.resetData(data ?: emptyList());
    }

    override fun convert(position: Int, helper: BaseViewHolder, item: RoutePlanningPath) {
        when (item.iswalk) {
            1 -> {
                // Type 1 rows show only the segment time and indicator style 0.
                helper.setText(R.id.tvTime, "${item.time}分钟")
                helper.getView<MetroLineIndicatorView>(R.id.viewLine).setType(0)
            }
            0 -> {
                helper.setText(R.id.tvTime, "${item.time}分钟")
                // mutate gives this row its own drawable state, so the colour filter does not tint
                // the same drawable shown in other rows.
                val drawable = mContext.resources.getDrawable(R.drawable.pic_route_planning_metro)
                    .mutate()
                drawable.setColorFilter(
                    Color.parseColor(item.line.color),
                    PorterDuff.Mode.SRC_IN
                )
                helper.getView<TextView>(R.id.tvTime)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
                helper.getView<MetroLineIndicatorView>(R.id.viewLine).setLineColor(
                    Color.parseColor(item.line.color))

                // True when no item with iswalk 0 comes before this position.
                val firstIndex = judgeIsFirstLine(position)
                // The cast relies on initViewHolder having installed a RoutePlanningAdapter for
                // every type 0 holder.
                val rv = helper.getView<RecyclerView>(R.id.rv)
                (rv.adapter as RoutePlanningAdapter).isFirstLine = firstIndex
                (rv.adapter as RoutePlanningAdapter).routePlanningInfo = routePlanningInfo
                (rv.adapter as RoutePlanningAdapter).resetData(
                    item, item.stats
                )

                // Indicator style depends on list size and position. With exactly two items it is
                // 4. Otherwise position 0 gets 1, position size-2 gets 3 and any other gets 2, so
                // five items give 1, 2, 2, 3 for positions 0 to 3.
                if (data.size == 2) {
                    helper.getView<MetroLineIndicatorView>(R.id.viewLine).setType(4)
                } else {
                    when {
                        position == 0 -> helper.getView<MetroLineIndicatorView>(R.id.viewLine)
                            .setType(1)
                        position == data.size - 2 -> helper.getView<MetroLineIndicatorView>(R.id.viewLine)
                            .setType(3)
                        else -> helper.getView<MetroLineIndicatorView>(R.id.viewLine)
                            .setType(2)
                    }
                }
            }
            TYPE_ITEM_EXITS -> {
                // With exit data from the plan, its distance value is shown both as time and as
                // metres; without it, a distance is computed from coordinates.
                val eexits = routePlanning?.eexits

                if (eexits != null) {
                    val time = eexits.distance
                    val staname = item.navigation.targetStation.statname + eexits.ename
                    // Under 60 it shows seconds, else whole minutes by integer division, so 150
                    // gives "2分钟".
                    helper.setText(R.id.tvTime, if (time < 60) "${time}秒" else "${time / 60}分钟")
                    helper.setText(R.id.tvDestination, "到 ${item.navigation.address}")
                    // 设置字体颜色
                    val sb = SpannableStringBuilder("从 $staname 出发，步行${time}米")
                    // indexOf finds the station-plus-exit name right after the leading "从 ", and
                    // that span gets the darker colour.
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        sb.indexOf(staname),
                        sb.indexOf(staname) + staname.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // Colours everything after the first full-width comma, which is the
                    // walking-distance part; a full-width comma inside the name would move this
                    // start earlier.
                    val commaIndex = sb.indexOf("，")
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        commaIndex + 1,
                        sb.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    helper.setText(R.id.tvDistance, sb)
                } else {

                    // The straight-line distance from the navigation point to the target station
                    // serves as both the time value and the metre count.
                    val time = MapUtils.calculateLineDistance(
                        item.navigation.longitude, item.navigation.latitude,
                        item.navigation.targetStation.longitude,
                        item.navigation.targetStation.latitude
                    )
                    // Decimals are dropped with toInt, so 125.7 shows "2分钟" here and "125米" in the
                    // distance text.
                    helper.setText(
                        R.id.tvTime,
                        if (time < 60) "${time.toInt()}秒" else "${(time / 60).toInt()}分钟"
                    )
                    helper.setText(R.id.tvDestination, "到 ${item.navigation.address}")
                    // 设置字体颜色
                    val sb = SpannableStringBuilder("从 ${item.navigation.targetStation.statname} 出发，步行${time.toInt()}米")
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        sb.indexOf(item.navigation.targetStation.statname),
                        sb.indexOf(item.navigation.targetStation.statname) + item.navigation.targetStation.statname.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val commaIndex = sb.indexOf("，")
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        commaIndex + 1,
                        sb.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    helper.setText(R.id.tvDistance, sb)
                }
            }
            // Mirror of the exit case with the direction reversed: the walk runs from
            // navigation.address to the station name, with bexits.ename appended when bexits is
            // present.
            TYPE_ITEM_NAVIGATION -> {
                val bexits = routePlanning?.bexits

                if (bexits != null) {
                    val time = bexits.distance
                    val staname = item.navigation.targetStation.statname + bexits.ename
                    helper.setText(R.id.tvTime, if (time < 60) "${time}秒" else "${time / 60}分钟")
                    helper.setText(R.id.tvDestination, "到 $staname")
                    // 设置字体颜色
                    val sb =
                        SpannableStringBuilder("从 ${item.navigation.address} 出发，步行${time}米")
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        sb.indexOf(item.navigation.address),
                        sb.indexOf(item.navigation.address) + item.navigation.address.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val commaIndex = sb.indexOf("，")
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        commaIndex + 1,
                        sb.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    helper.setText(R.id.tvDistance, sb)
                } else {
                    val time = MapUtils.calculateLineDistance(
                        item.navigation.longitude, item.navigation.latitude,
                        item.navigation.targetStation.longitude,
                        item.navigation.targetStation.latitude
                    )
                    helper.setText(
                        R.id.tvTime,
                        if (time < 60) "${time.toInt()}秒" else "${(time / 60).toInt()}分钟"
                    )
                    helper.setText(R.id.tvDestination, "到 ${item.navigation.targetStation.statname}")
                    // 设置字体颜色
                    val sb = SpannableStringBuilder("从 ${item.navigation.address} 出发，步行${time.toInt()}米")
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        sb.indexOf(item.navigation.address),
                        sb.indexOf(item.navigation.address) + item.navigation.address.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val commaIndex = sb.indexOf("，")
                    sb.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_464646)),
                        commaIndex + 1,
                        sb.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    helper.setText(R.id.tvDistance, sb)

                }
            }
            // Only registers the two child ids for click handling; what they do is decided by
            // whatever listens to child clicks on this adapter.
            TYPE_ITEM_OPERATION -> {
                helper.addOnClickListener(R.id.llClipPicture)
                helper.addOnClickListener(R.id.llShare)
            }
        }
    }

    override fun getDefItemViewType(item: RoutePlanningPath): Int {
        // The same value picks the layout registered in init and the branch taken in convert.
        return item.iswalk
    }

    override fun initViewHolder(helper: BaseViewHolder, viewType: Int) {
        super.initViewHolder(helper, viewType)
        // Runs only when a type 0 holder is created, so each nested list is configured once and
        // later binds only swap its data.
        if (viewType == 0) {
            val adapter = RoutePlanningAdapter(mContext)
            // 设置缓冲池
            helper.getView<RecyclerView>(R.id.rv).setRecycledViewPool(recyclePool)
            // Disabled so the nested list does not scroll on its own inside the outer list.
            helper.getView<RecyclerView>(R.id.rv).isNestedScrollingEnabled = false
            helper.getView<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext)
            // Removing first keeps the shared divider from being added twice to the same list.
            helper.getView<RecyclerView>(R.id.rv).removeItemDecoration(divide)
            helper.getView<RecyclerView>(R.id.rv).addItemDecoration(divide)
            helper.getView<RecyclerView>(R.id.rv).adapter = adapter
        }
    }

    // 判断前面是否有乘车段
    // 返回true就是第一段乘车
    private fun judgeIsFirstLine(index: Int): Boolean {
        // Scans backwards from the previous item; for index 0 the range is empty and the result is
        // true. With iswalk values [-1, 1, 0, 1, 0], position 2 returns true and position 4
        // returns false.
        for (i in index - 1 downTo 0) {
            if (data[i].iswalk == 0) {
                return false
            }
        }
        return true
    }
}
