/*
 * Binds one segment of a planned route, a list of MetroStat stations, to three row layouts picked
 * by position alone. The first row carries the whole segment header: the crowd bar, a line badge
 * tinted with the line colour, first and last train times, a last-train warning and the travel
 * direction. The middle and last rows show only the station name. The header data comes from state
 * set outside the bind: routePlanningPath through resetData(path, data), plus routePlanningInfo
 * and isFirstLine. That state must be set before the first row is bound.
 */
package com.syvovan.metro.module.test

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.RoutePlanningInfo
import com.syvovan.metro.service.metro.response.RoutePlanningPath
import com.seldarel.commonlib.base.adapter.SuperAdapter

class RoutePlanningAdapter(context: Context) : SuperAdapter<Any>(context) {

    companion object {
        const val TYPE_LINE_BEGIN = 1
        const val TYPE_LINE_CENTER = 2
        const val TYPE_LINE_END = 3
    }

    /**
     * Set only by resetData(path, data). Binding the first row before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var routePlanningPath: RoutePlanningPath
    /**
     * Read only when the first row is bound. If it is null, the train time texts are set to null
     * and the last-train tip stays hidden.
     */
    var routePlanningInfo: RoutePlanningInfo? = null
    /**
     * Decides whether the first row shows the first and last train time views.
     */
    var isFirstLine: Boolean = false

    init {
        putLayoutForType(TYPE_LINE_BEGIN, R.layout.metro_adapter_route_planning_begin)
        putLayoutForType(TYPE_LINE_CENTER, R.layout.metro_adapter_route_planning_middle)
        putLayoutForType(TYPE_LINE_END, R.layout.metro_adapter_route_planning_end)
    }

    override fun convert(i: Int, holder: BaseViewHolder?, o: Any?) {
        // Every item must be a MetroStat. Any other item throws ClassCastException, and a null
        // holder throws NullPointerException.
        convertStation(i, holder!!, o as MetroStat)
    }

    protected fun convertStation(i: Int, helper: BaseViewHolder, bean: MetroStat) {
        when (getDefItemViewType(i)) {
            TYPE_LINE_BEGIN -> {
                // 人流状况
                if (routePlanningPath.crowd != null) {
                    val mLlHumanTraffic = helper.getView<LinearLayout>(R.id.llHumanTraffic)
                    mLlHumanTraffic.visibility = View.VISIBLE
                    helper.setText(R.id.tvHumanTrafficLeft, routePlanningPath.crowd!!.leftText)
                    helper.setText(R.id.tvHumanTrafficCenter, routePlanningPath.crowd!!.middleText)
                    helper.setText(R.id.tvHumanTrafficRight, routePlanningPath.crowd!!.rightText)
                    helper.setTextColor(R.id.tvHumanTrafficLeft, routePlanningPath.crowd!!.leftTextColor)
                    helper.setTextColor(R.id.tvHumanTrafficCenter, routePlanningPath.crowd!!.centerTextColor)
                    helper.setTextColor(R.id.tvHumanTrafficRight, routePlanningPath.crowd!!.rightTextColor)

                    // mutate() gives each background its own state, so the colour filter does not
                    // tint other users of the same drawable resource. The left and centre cells
                    // share one shape resource, and the right cell uses a separate head picture.
                    val leftShape = mContext.resources.getDrawable(R.drawable.metro_shape_corner_tl_tr_1_fdf0ab).mutate()
                    leftShape.setColorFilter(routePlanningPath.crowd!!.leftBgColor, PorterDuff.Mode.SRC_IN)
                    helper.getView<TextView>(R.id.tvHumanTrafficLeft).background = leftShape

                    val centerShape = mContext.resources.getDrawable(R.drawable.metro_shape_corner_tl_tr_1_fdf0ab).mutate()
                    centerShape.setColorFilter(routePlanningPath.crowd!!.centerBgColor, PorterDuff.Mode.SRC_IN)
                    helper.getView<TextView>(R.id.tvHumanTrafficCenter).background = centerShape

                    val rightShape = mContext.resources.getDrawable(R.drawable.pic_route_planning_crowd_metro_head).mutate()
                    rightShape.setColorFilter(routePlanningPath.crowd!!.rightBgColor, PorterDuff.Mode.SRC_IN)
                    helper.getView<TextView>(R.id.tvHumanTrafficRight).background = rightShape

                } else {
                    // Hiding the bar in this branch keeps a reused row from still showing the
                    // crowd bar of an earlier path.
                    val mLlHumanTraffic = helper.getView<LinearLayout>(R.id.llHumanTraffic)
                    mLlHumanTraffic.visibility = View.GONE
                }
                helper.setText(R.id.tvLineName, routePlanningPath.line.linename)
                val tvLineName = helper.getView<TextView>(R.id.tvLineName)
                // The layout's badge background must be a GradientDrawable, or the cast throws.
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // such as an empty colour.
                val lineShape = tvLineName.background.mutate() as GradientDrawable
                lineShape.setColor(Color.parseColor(routePlanningPath.line.color))
                helper.getView<TextView>(R.id.tvLineName).background = lineShape

                // Both branches set all four views, so a reused row never keeps the visibility of
                // its previous binding.
                if (isFirstLine) {
                    helper.setVisible(R.id.tvFirstMetro, true)
                    helper.setVisible(R.id.tvLastMetro, true)
                    helper.setVisible(R.id.ivFirstMetro, true)
                    helper.setVisible(R.id.ivLastMetro, true)
                    helper.setText(R.id.tvFirstMetro, routePlanningInfo?.firsttrain?.btime)
                    helper.setText(R.id.tvLastMetro, routePlanningInfo?.firsttrain?.etime)
                } else {
                    helper.setVisible(R.id.tvFirstMetro, false)
                    helper.setVisible(R.id.tvLastMetro, false)
                    helper.setVisible(R.id.ivFirstMetro, false)
                    helper.setVisible(R.id.ivLastMetro, false)
                }
                // The tip appears only when the warning's station id equals this first row's
                // station id. A warning for any other station hides it.
                if (routePlanningInfo?.lastwarn != null && routePlanningInfo?.lastwarn?.stat != null && routePlanningInfo?.lastwarn?.stat?.statid == bean.statid) {
                    val mTvLastMetroTip = helper.getView<TextView>(R.id.tvLastMetroTip)
                    mTvLastMetroTip.visibility = View.VISIBLE
                    // For example, a lasttime of "23:00" gives "末班车23:00 可能错过末班车", which says the
                    // last train leaves at 23:00 and may be missed.
                    helper.setText(R.id.tvLastMetroTip, "末班车" + routePlanningInfo?.lastwarn?.lasttime + " 可能错过末班车")
                } else {
                    val mTvLastMetroTip = helper.getView<TextView>(R.id.tvLastMetroTip)
                    mTvLastMetroTip.visibility = View.GONE
                }
                // The next stop is read from the row after this one. With three stations, row 0
                // names data[1]. With a single station, only the destination and "方向" are shown.
                if (data.size > i + 1) {
                    helper.setText(R.id.tvDirection, routePlanningPath.destname + "方向（下一站" + (data[i + 1] as MetroStat).statname + "）")
                } else {
                    helper.setText(R.id.tvDirection, routePlanningPath.destname + "方向")
                }
                helper.setText(R.id.tvStationName, bean.statname)
            }
            TYPE_LINE_CENTER -> {
                helper.setText(R.id.tvStationName, bean.statname)
            }
            TYPE_LINE_END -> {
                helper.setText(R.id.tvStationName, bean.statname)
            }
        }
    }

    /**
     * Position 0 is checked first, so a one-station list yields only a begin row. Two stations
     * give a begin row and an end row. Every other row in between is a centre row.
     */
    override fun getDefItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_LINE_BEGIN
        } else if (position == data.size - 1) {
            return TYPE_LINE_END
        }
        return TYPE_LINE_CENTER
    }

    fun resetData(routePlanningPath: RoutePlanningPath, data: List<MetroStat>) {
        // The path is assigned before the data is reset, so rows rebound by that reset read the
        // new path and not the old one.
        this.routePlanningPath = routePlanningPath
        resetData(data)
    }
}
