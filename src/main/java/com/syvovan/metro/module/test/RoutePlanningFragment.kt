/*
 * Shows a planned metro route between two stations in a bottom sheet: a header with the station
 * names and a summary line, a chip list of the lines ridden, and a list of path segments. The
 * presenter drives the screen through the RoutePlanningView callbacks, which switch between
 * loading, empty, error and result states. The host receives the route points, over-time warnings
 * and map clearing through OnRouteSearchListener, and is also told when the sheet becomes hidden.
 * Each non-result state empties the list and drops a visible sheet to collapsed, but never reveals
 * a hidden one.
 */
package com.syvovan.metro.module.test

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.line.crowd.CrowdActivity
import com.syvovan.metro.service.metro.response.RoutePlanning
import com.syvovan.metro.service.metro.response.RoutePlanningInfo
import com.syvovan.metro.service.metro.response.RoutePlanningOverTimeWarn
import com.syvovan.metro.service.metro.response.RoutePlanningPath
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.syvovan.metro.widget.metro.MetroView
import com.syvovan.metro.widget.metro.Point
import com.seldarel.commonlib.dialog.loading.LoadingDialogManager
import com.seldarel.commonlib.widget.status.StatusLayout
import kotlinx.android.synthetic.main.metro_fragment_route_planning.*

/**
 * 换乘页面
 */
class RoutePlanningFragment : BaseFragmentTemp<RoutePlanningPresenter>(), View.OnClickListener, RoutePlanningView {


    // Lazy because the holder inflates against rv and reads presenter, so it must first be touched
    // after the view exists, as in setupViews.
    private val emptyViewHolder by lazy { EmptyViewHolder() }
    private val headerLineAdapter by lazy { RoutePlanningHeaderLineAdapter(currentActivity) }
    private val adapter by lazy { RoutePlanningLineAdapter(currentActivity) }
    // Resolved on first use, so it must not be read before the layout is inflated;
    // BottomSheetBehavior.from throws if llRoutePlanning has no bottom-sheet behavior.
    private val behavior by lazy { BottomSheetBehavior.from(llRoutePlanning) }
    private val mInflate: LayoutInflater by lazy { LayoutInflater.from(currentActivity) }

    // While null, map drawing, clearing and warnings are skipped, and getMainMetroView returns
    // null.
    var onRouteSearchListener: OnRouteSearchListener? = null

    override fun createPresenter(): RoutePlanningPresenter =
        newPresenter()

    override fun findViews() {
    }

    override fun setupViews() {
        rv.layoutManager = LinearLayoutManager(currentActivity)
        // The adapter shows this holder whenever it has no rows, so the loading, empty and error
        // states all render inside the list.
        adapter.setEmptyView(emptyViewHolder.view)
        rv.adapter = adapter
        // Together with the disabled scrolling in ChipsLayoutManager, the chips wrap into rows and
        // rvLine never scrolls by itself.
        rvLine.isNestedScrollingEnabled=false
        rvLine.layoutManager = ChipsLayoutManager.newBuilder(currentActivity)
            .setScrollingEnabled(false)
            .build()

        rvLine.adapter = headerLineAdapter
        // The sheet starts hidden, and in this class only showRoutePlanning raises it.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }



    private fun previewLoadViewHolder() {
        rv.recycledViewPool.putRecycledView(
            adapter.createViewHolder(
                rv,
                -1
            )
        )

        rv.recycledViewPool.putRecycledView(
            adapter.createViewHolder(
                rv,
                -2
            )
        )
        rv.recycledViewPool.putRecycledView(
            adapter.createViewHolder(
                rv,
                0
            )
        )
        rv.recycledViewPool.putRecycledView(
            adapter.createViewHolder(
                rv,
                1
            )
        )
    }

    override fun getLayoutResId(): Int = R.layout.metro_fragment_route_planning

    protected fun newPresenter() = RoutePlanningPresenter(this)

    override fun setListeners() {
        ivClose.setOnClickListener(this)
        ivCollection.setOnClickListener(this)
        ivLocation.setOnClickListener(this)

        // rbDistance selects plan type 0 and rbTransfer selects type 1, and each records its own
        // statistics event first. Any other id is ignored.
        rg.setOnCheckedChangeListener { _, id ->
            if (id == R.id.rbDistance) {
                StatisticsManager.eventClickRoutePlanningByLessTime()
                presenter.changeType(0)
            } else if (id == R.id.rbTransfer) {
                StatisticsManager.eventClickRoutePlanningByLessTransfer()
                presenter.changeType(1)
            }
        }
        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                baseAdapter: BaseQuickAdapter<*, *>?,
                view: View?, position: Int
            ) {
                // Assumes every row is a RoutePlanningPath. iswalk 0 marks a ride segment, which
                // opens the crowd screen for that line, anchored at the segment's first station.
                val path = adapter.data[position] as RoutePlanningPath
                if (path.iswalk == 0) {
                    StatisticsManager.eventRoutePlanningClickMore()
                    CrowdActivity.startActivity(
                        currentActivity,
                        path.line.lineid,
                        path.stats.first().statid,
                        path.destname
                    )
                }
                // -2: walk to the start station, -1: walk from the end station
                if (path.iswalk == -2
                    || path.iswalk == -1
                ) {
                    // Both walking legs log the shared navigation event plus a start or end event,
                    // then hand the segment to the presenter for walking navigation.
                    StatisticsManager.eventClickNavInRoutePlanning()
                    if (path.iswalk == -2) {
                        StatisticsManager.eventOpenWalkNavForBeginWithStation()
                    } else {
                        StatisticsManager.eventOpenWalkNavForEndWithStation()
                    }
                    presenter.goToNavigation(path)
                }
            }
        })

        // Child clicks from the share and clip views in the list. Clipping receives both rv and
        // the header so the presenter can render the whole route.
        rv.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                v: View?,
                position: Int
            ) {
                when (v?.id) {
                    R.id.llShare -> {
                        presenter.shareRoutePlaning()

                    }
                    R.id.llClipPicture -> presenter.clipRoutePlanningPicture(
                        rv,
                        clRoutePlaningHeader
                    )
                }
            }
        })

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding by drag or by closeRoutePlanning both reach this branch, so the host
                // always learns of the dismissal.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onRouteSearchListener?.onSearchRouteDismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
    }

    override fun updateCollectionLineStatus(collection: Boolean) {
        if (collection) {
            ivCollection.setImageResource(R.drawable.pic_index_collection_selected)
        } else {
            ivCollection.setImageResource(R.drawable.pic_index_collection)
        }
    }

    fun closeRoutePlanning() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    val peekHeight: Int
        get() = behavior.peekHeight

    // Reads false until isLayoutFinish is set, whatever the sheet state, which keeps the lazy
    // behavior from being resolved too early.
    val isOpenRoutePlanning: Boolean
        get() = isLayoutFinish && behavior.state != BottomSheetBehavior.STATE_HIDDEN

    override fun getMainMetroView(): MetroView? {
        return onRouteSearchListener?.getMetroView()
    }

    // Passing nulls empties the adapter so its empty view can show the loading layout. Unlike the
    // empty and error states, the drawn metro line is kept.
    override fun showLoadingStatus() {
        adapter.resetData(null, null, null)
        llRoute.visibility = View.GONE
        emptyViewHolder.statsLayout.showLoadingStatus()
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun updateLineHeadBeginAndEndStation(startStation: MetroStat, endStation: MetroStat) {
        tvBeginStation.text = startStation.statname
        tvEndStation.text = endStation.statname

    }

    // Also clears the route drawn on the host's map, since no path exists for the current
    // stations.
    override fun showEmptyView() {
        adapter.resetData(null, null, null)
        llRoute.visibility = View.GONE
        emptyViewHolder.statsLayout.showEmptyStatus()
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        //隐藏地铁路线
        onRouteSearchListener?.clearMetroLine()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                StatisticsManager.eventCloseRoutePlanning()
                closeRoutePlanning()
            }

            R.id.ivCollection -> presenter.collectionRoutePlanning()

            R.id.ivLocation -> {
                presenter.getCurrentLineInfo()
            }
            else -> {
            }
        }

    }

    // Hides the header controls so they are not captured in the image. clipPictureFinish must
    // follow to restore them and dismiss the loading dialog.
    override fun beginClipPicture() {
        ivClose.visibility = View.INVISIBLE
        ivCollection.visibility = View.INVISIBLE
        ivDragIcon.visibility = View.INVISIBLE
        LoadingDialogManager.getInstance().createAndShow(
            currentActivity,
            false,
            "生成图片中..."
        )
    }

    override fun clipPictureFinish() {
        ivClose.visibility = View.VISIBLE
        ivCollection.visibility = View.VISIBLE
        ivDragIcon.visibility = View.VISIBLE
        LoadingDialogManager.getInstance().dismiss()
    }

    // Same reset as showEmptyView but with the error layout, whose retry button calls back into
    // the presenter.
    override fun showErrorView() {
        adapter.resetData(null, null, null)
        emptyViewHolder.statsLayout.showErrorStatus()
        llRoute.visibility = View.GONE
        //隐藏地铁路线
        onRouteSearchListener?.clearMetroLine()
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }


    override fun resetLineInfoHeader(
        routePlanning: RoutePlanning,
        routePlanningInfo: RoutePlanningInfo
    ) {
        // The chips show only ride segments; walking legs are left out.
        val paths = routePlanningInfo.paths.filter { it.iswalk == 0 }
        headerLineAdapter.resetData(paths)
        // The transfer and fare parts drop out when zero. Example: statnum 8, transfernum 0, rate
        // 0, usetime 20 gives "乘8个站到 · 20分钟" followed by the disclaimer line.
        val transfernum =
            if (routePlanningInfo.transfernum == 0) "" else " · 换乘${routePlanningInfo.transfernum}次"
        val rate = if (routePlanning.rate != 0) " · ${routePlanning.rate}${routePlanning.currency}"
        else ""
        tvRouteInfo.text =
            "乘${routePlanningInfo.statnum}个站到$transfernum$rate · ${routePlanningInfo.usetime}分钟\n(此信息仅作参考，实际信息以${CityManager.cityName}地铁官方发布为准)"
    }

    override fun resetAdapterData(
        paths: List<RoutePlanningPath>,
        routePlanningInfo: RoutePlanningInfo,
        routePlanning: RoutePlanning
    ) {
        // The route container and content layout are shown before the data arrives, undoing what
        // the loading, empty or error state hid.
        llRoute.visibility = View.VISIBLE
        emptyViewHolder.statsLayout.showContentLayout()
        adapter.resetData(paths, routePlanningInfo, routePlanning)
    }

    override fun addOverTimeWarn(lastWarn: RoutePlanningOverTimeWarn) {
        onRouteSearchListener?.addOverTimeWarn(lastWarn)
    }


    // Forwards the route points together with the sheet's current peek height.
    override fun onSearchRoute(line: List<Point>) {
        if (null != onRouteSearchListener) {
            onRouteSearchListener?.onSearchRoute(line, behavior.peekHeight)
        }
    }

    // Collapsing first matters because showLoadingStatus only collapses a sheet that is already
    // visible; without this step a hidden sheet would stay hidden through loading.
    fun showRoutePlanning(
        startStation: MetroStat,
        endStation: MetroStat,
        startStationNav: RoutePlanningPathNavigation?,
        endStationNav: RoutePlanningPathNavigation?
    ) {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        presenter.showRoutePlanning(startStation, endStation, startStationNav, endStationNav)
    }

    // Inner so it can reach rv and presenter. Inflating with rv as parent but not attaching gives
    // the view rv's layout params.
    inner class EmptyViewHolder {
        val view: View =
            layoutInflater.inflate(R.layout.metro_adapter_route_planning_empty, rv, false)

        val statsLayout: StatusLayout =
            view.findViewById(R.id.statusLayout)

        init {
            statsLayout.setBackgroundColor(Color.TRANSPARENT)
            statsLayout.setErrorLayoutRes(R.layout.metro_view_status_layout_error_route_planning)
            statsLayout.setEmptyLayoutRes(R.layout.metro_view_status_layout_empty_route_planning)
            statsLayout.setLoadingLayoutRes(R.layout.metro_view_status_layout_loading_route_planning)
            statsLayout.setOnStatusListener(object : StatusLayout.OnStatusListener() {
                override fun onErrorLayoutRetryClick(view: View) {
                    // The argument-less call relies on the presenter reusing the stations and
                    // navigation from the last showRoutePlanning request.
                    presenter.showRoutePlanning()
                }
            })


        }
    }

    // Implemented by the host that owns the MetroView. getMetroView is non-null here, while
    // getMainMetroView may still return null when no listener is set.
    interface OnRouteSearchListener {
        fun onSearchRoute(points: List<Point>, peekHeight: Int)

        fun onSearchRouteDismiss()

        fun addOverTimeWarn(bean: RoutePlanningOverTimeWarn)

        fun clearMetroLine()

        fun getMetroView(): MetroView
    }


    companion object {
        /**
         * Sets the listener right after construction, so it is present before any presenter
         * callback runs.
         */
        fun newInstance(l: OnRouteSearchListener?): RoutePlanningFragment =
            RoutePlanningFragment().apply {
                onRouteSearchListener = l
            }
    }


}
