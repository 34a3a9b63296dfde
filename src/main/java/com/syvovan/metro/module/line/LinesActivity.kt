/*
 * Shows every metro line in a RecyclerView backed by LinesAdapter; LinesPresenter loads the lines
 * and a nearby station and delivers the rows through updateLines. Tapping a line row opens
 * CrowdActivity for that line. The station it opens on is the middle station, or the nearby
 * station when that station lies on the tapped line. Header rows do not react to taps.
 */
package com.syvovan.metro.module.line

import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.line.crowd.CrowdActivity
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.utils.intent.SmartIntent
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide

import kotlinx.android.synthetic.main.metro_activity_lines.*

class LinesActivity : BaseActivityTemp<PresenterTemplate>(), LinesView {
    override fun createPresenter(): PresenterTemplate {
        return createLinesPresenter()
    }

    // Replaces the adapter's whole data set with the presenter's rows.
    override fun updateLines(lines: List<LineInfoBean>) {
        adapter.resetData(lines)
    }

    override fun setupView() {
        mToolbarHelper.showNavCenter("线路")
        rv.layoutManager = LinearLayoutManager(currentActivity)
        var padding = resources.getDimensionPixelSize(R.dimen.space_14)
        // Divider inset by the same padding on both sides.
        rv.addItemDecoration(object : LineDivide(resources.getDimensionPixelSize(R.dimen.default_divide_height), ContextCompat.getColor(currentActivity, R.color.color_e9ebed), false, false, padding, padding, false) {
            override fun isNeedItemLine(position: Int): Boolean {
                // No divider for the first row.
                if (position == 0) {
                    return false
                }
                return super.isNeedItemLine(position)
            }
        })
        rv.adapter = adapter
    }

    override fun getLayoutResId(): Int = R.layout.metro_activity_lines

    override fun setListeners() {
        StatisticsManager.eventLinesActivityShow()
        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Only line rows (type Int.MAX_VALUE) open the crowd screen; city header rows
                // (Int.MIN_VALUE) are ignored.
                if (this@LinesActivity.adapter.getDefItemViewType(position) == Int.MAX_VALUE) {
                    var lineInfo = this@LinesActivity.adapter.data[position] as LineInfoBean
                    var size = (this@LinesActivity.adapter.data[position] as LineInfoBean).stations.size;
                    // Picks the lower middle index: 5 stations gives 5 / 2 = 2, and 6 stations
                    // gives 6 / 2 - 1 = 2.
                    var middle = size / 2
                    if (size % 2 == 0) {
                        middle -= 1
                    }
                    var statid = lineInfo.stations[middle].statid

                    // Stays null until the presenter has found a nearby station. If set and its
                    // lineids include the tapped line, it replaces the middle station.
                    var nearbyStatInfo = (presenter as LinesPresenter).nearbyStatInfo
                    nearbyStatInfo?.let {
                        if (it.lineids != null && it.lineids.contains(lineInfo.metroline.lineid)) {
                            statid = it.statid
                        }
                    }

                    // Passes the line id, the chosen station id, and the name of the last station
                    // in the list.
                    CrowdActivity.startActivity(currentActivity, lineInfo.metroline.lineid, statid, lineInfo.stations.last().statname)
                }
            }
        })
        (presenter as LinesPresenter).getAllLines()
        (presenter as LinesPresenter).getNearbyStation()
    }

    override fun findViews() {
    }

    protected fun createLinesPresenter(): LinesPresenter = LinesPresenter(this)

    // Built on first access, which happens in setupView when it is attached to the RecyclerView.
    private val adapter: LinesAdapter by lazy {
        LinesAdapter(this)
    }

    companion object {
        /**
         * Opens this screen with no extras.
         */
        fun startActivity(context: Activity) {
            SmartIntent(context)
                    .setClass(LinesActivity::class.java)
                    .go()
        }
    }

}
