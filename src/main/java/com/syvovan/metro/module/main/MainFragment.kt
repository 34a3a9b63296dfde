/*
 * Hosts the metro map screen: it draws the city's map image with tappable station points, shows
 * marker popups for the nearest station, a tapped station and last-train warnings, and embeds a
 * route-planning panel. MainPresenter does the data work and calls back through the MainView
 * methods; the fragment turns those calls into MetroView and panel changes. On setup it asks the
 * presenter for city info and map data; the presenter then calls updateMetroInfo, whose
 * image-ready callback adds the points and starts location, current-city checks and scheme
 * handling. Every marker method clears existing markers first, and each reuses one lazily inflated
 * view. Calls into routePlanningFragment are wrapped in OnLayoutFinishListener callbacks, so they
 * run from onViewLayoutFinish.
 */
package com.syvovan.metro.module.main

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvovan.commonmodel.model.MetroInfo
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.app.MetroApplication
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.line.LinesActivity
import com.syvovan.metro.module.main.bean.SchemeRoutePlanning
import com.syvovan.metro.module.main.search.dialog.MapSearchStationDialog
import com.syvovan.metro.module.sdk.MetroFragment
import com.syvovan.metro.module.search.main.SearchMainActivity
import com.syvovan.metro.module.station.StationActivity
import com.syvovan.metro.module.test.RoutePlanningFragment
import com.syvovan.metro.service.metro.response.RoutePlanningOverTimeWarn
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.syvovan.metro.service.service.GetDataIntentService
import com.syvovan.metro.util.MapUtils
import com.syvovan.metro.widget.metro.Marker
import com.syvovan.metro.widget.metro.MetroView
import com.syvovan.metro.widget.metro.Point
import com.syvovan.metro.widget.metro.decode.CropBitmapBean
import com.seldarel.commonlib.image.ImageUtils
import com.seldarel.commonlib.utils.AppInfoUtils
import com.seldarel.commonlib.utils.ex.getScreenHeight
import com.seldarel.commonlib.utils.ex.getScreenWidth
import com.seldarel.commonlib.utils.fragment.FragmentUtil

import kotlinx.android.synthetic.main.metro_activity_main.*
import kotlinx.android.synthetic.main.metro_view_main_click_station.view.*
import kotlinx.android.synthetic.main.metro_view_main_nearst_view.view.*
import kotlinx.android.synthetic.main.metro_view_main_over_time_warn.view.*

import java.io.File

/**
 * Acts as the MainView for MainPresenter and as the click listener for the top controls. Host
 * callbacks go through mOnMetroListener, which newInstance sets.
 */
class MainFragment : BaseFragmentTemp<MainPresenter>(), View.OnClickListener, MainView {

    /**
     * Builds the presenter through newPresenter, which passes this fragment in as the view.
     */
    override fun createPresenter(): MainPresenter {
        return newPresenter()
    }

    override fun getMetroListener(): MetroFragment.OnMetroListener2? {
        return mOnMetroListener
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun goToMainActivity(context: Context) {
         // Navigation is left to the host listener; with no listener set, nothing happens.
         mOnMetroListener?.goToHomeActivity()
    }

    override fun updateCityInfo(cityName: String, citySlogan: String) {
        tvCurrentCity.text = cityName
    }

    /**
     * The check runs from the panel's layout-finish callback, so the current location is requested
     * only while no route is being planned.
     */
    override fun judgeIsNeedGetCurrentLocation() {
        routePlanningFragment.addOnHelperListener(object : OnLayoutFinishListener {
            override fun onViewLayoutFinish() {
                if (!routePlanningFragment.isOpenRoutePlanning) {
                    presenter.getCurrentLocation()
                }
            }
        })
    }

    override fun updateMapSearchStartStationToCurrentLocation(station: MetroStat) {
        mapLittleSearchStationView.updateNearStation(station)
    }

    override fun moveToStationCenter(station: MetroStat) {
        metroView.moveToCenter(Point.toPoint(station))
    }

    /**
     * Only the four views registered in setListeners route here; a null view or any other id falls
     * through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSearch -> {
                StatisticsManager.eventClickMetroIndexSearch()
                StatisticsManager.eventEnterLineStationActivity(1)
                SearchMainActivity.startActivity(currentActivity)
            }
            R.id.ivOperationMore -> {
                LinesActivity.startActivity(currentActivity)
                StatisticsManager.eventClickMainMenuLine()
            }
            R.id.tvCurrentCity ->{
                presenter.switchCity()
            }
            R.id.ivLocation -> {
                presenter.showNearMetroStation()
            }
        }
    }

    /**
     * Order matters: the presenter's begin and end are cleared and the map is emptied before new
     * map data is requested, so old stations and markers don't mix with the new city's. The panel
     * is closed from its layout callback, and the city label is refreshed last.
     */
    override fun switchCity() {
        presenter.resetBeginAndEndPoint()
        metroView.reset()
        presenter.getMapData()
        mapLittleSearchStationView.reset()
        routePlanningFragment.addOnHelperListener(object : OnLayoutFinishListener {
            override fun onViewLayoutFinish() {
                routePlanningFragment.closeRoutePlanning()
            }
        })
        presenter.updateCityInfo()
    }

    /**
     * Replaces any marker with the nearest-station popup. setOnClickListener replaces the previous
     * listener, so the reused nearestView always acts on the latest station. The navigation icon
     * starts navigation, and both text views open the station info.
     */
    override fun showNearestStation(latitude: Double, longitude: Double, nearestPoints: Point) {
        metroView.clearMarker()
        val marker = Marker(nearestPoints, nearestView)
        nearestView.ivNav.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.navToMetroStation(nearestPoints.station)
            }
        })

        nearestView.tvDistance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.goToStationInfo(nearestPoints.station)
            }
        })
        nearestView.tvTip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.goToStationInfo(nearestPoints.station)
            }
        })

        // Longitude goes before latitude here. The walking text truncates the distance, so 356.8
        // becomes 356 metres.
        val distance = MapUtils.calculateLineDistance(longitude, latitude, nearestPoints.station.longitude, nearestPoints.station.latitude)
        nearestView.tvDistance.text = "步行约" + distance.toInt() + "米"
        nearestView.tvTip.text = "最近站点：" + nearestPoints.station.statname

        metroView.addMarker(marker)

        metroView.moveToCenter(nearestPoints)
    }

    /**
     * Returns true only when the back press was used to close an open route panel. It returns
     * false until the base fragment reports its layout finished, so the panel is never touched
     * before it exists.
     */
    fun onBackPressed(): Boolean {
        if (!isLayoutFinish) {
            return false
        }
        if (routePlanningFragment.isOpenRoutePlanning) {
            routePlanningFragment.closeRoutePlanning()
            return true
        }
        return false
    }


    /**
     * Popup for a tapped station. Its two buttons remove the popup and pass the station to the
     * presenter as the start or the end, and a tap on the popup body opens StationActivity. The
     * line chips and the walking text are filled later by updateStationMarkerLineInfo and
     * updateStationMarkerDistanceInfo, which write into this same view.
     */
    private fun showSettingBeginOrEndMarker(point: Point) {
        metroView.clearMarker()
        val marker = Marker(point, settingBeginOrEndView)

        settingBeginOrEndView.flSettingBegin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                metroView.removeMarker(marker)
                StatisticsManager.eventMetroIndexMarkerSetBeginStation(point.station.statname)
                presenter.setStartStation(point.station)
            }
        })

        // Caps the scrollable area at half the screen width, for example 540 px on a 1080 px wide
        // screen.
        settingBeginOrEndView.scrollView.setMaxWidth(getScreenWidth(currentActivity) / 2)

        settingBeginOrEndView.flSettingEnd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                metroView.removeMarker(marker)
                StatisticsManager.eventMetroIndexMarkerSetEndStation(point.station.statname)
                presenter.setEndStation(point.station)
            }
        })

        settingBeginOrEndView.tvStationName.text = point.station.statname

        presenter.getStationMarkerInfo(point.station)

        settingBeginOrEndView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StatisticsManager.eventClickMetroStationMarkerEnterInfo()
                StationActivity.startActivity(currentActivity, point.station.statid)
            }

        })

        metroView.addMarker(marker)

        metroView.moveToCenter(point)
    }

    /**
     * Builds one rounded, coloured chip per line in the tapped-station popup. removeAllViews runs
     * first, so reopening the popup doesn't stack chips from an earlier station. An empty list
     * leaves the row empty. Color.parseColor throws IllegalArgumentException if a line's color
     * string cannot be parsed.
     */
    override fun updateStationMarkerLineInfo(lines: List<MetroLine>) {

        val llLine = settingBeginOrEndView.llLine

        val paddingHorizontal = AppInfoUtils.dp2px(currentActivity, 6f)
        val paddingVertical = AppInfoUtils.dp2px(currentActivity, 2f)
        val marginStart = AppInfoUtils.dp2px(currentActivity, 5f)

        llLine.removeAllViews()
        for (line in lines) {
            val textView = TextView(currentActivity)
            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMarginStart(marginStart)
            textView.layoutParams = layoutParams
            textView.textSize = 11f
            textView.setTextColor(Color.WHITE)
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            val background = GradientDrawable()
            background.setColor(Color.parseColor(line.color))
            // The corner radius reuses the 2dp vertical padding in pixels, so chips are only
            // slightly rounded.
            background.setCornerRadius(paddingVertical.toFloat())
            textView.background = background
            textView.text = line.linename
            llLine.addView(textView)
        }

    }

    override fun updateStationMarkerDistanceInfo(info: String) {
        settingBeginOrEndView.tvWalkTips.text = info
        // The marker position is reset after its text changes, since the popup's size may differ
        // with the new text.
        metroView.resetMarkerLocation()
    }

    override fun updateNearestStationTip(info: String) {
        nearestView.tvTip.text = info
        metroView.resetMarkerLocation()
    }

    /**
     * Called from the route listener's addOverTimeWarn. It places overTimeWarnView at the station
     * the bean returns and shows its lasttime value. This popup sets no click listeners.
     */
    fun showOverTimeMarker(bean: RoutePlanningOverTimeWarn) {
        metroView.clearMarker()
        overTimeWarnView.tvTime.text = bean.lasttime

        val stat = bean.getStat()
        val point: Point

        point = Point.toPoint(stat)
        val marker = Marker(point, overTimeWarnView)
        metroView.addMarker(marker)
    }

    /**
     * Exposes the point list that MetroView's point helper holds, so the presenter can search the
     * stations currently drawn.
     */
    override fun getMetroViewPointsList(): List<Point> {
        return metroView.pointHelper.mData
    }

    /**
     * Runs from the panel's layout callback: the top controls are hidden and the host is told, and
     * only then are the stations and their optional walking navigation passed to the panel.
     */
    override fun showRoutePlanningView(startStation: MetroStat, endStation: MetroStat, startNavigation: RoutePlanningPathNavigation?, endNavigation: RoutePlanningPathNavigation?) {
        routePlanningFragment.addOnHelperListener(object : OnLayoutFinishListener {
            override fun onViewLayoutFinish() {
                hideOrShowOperationButton(false)
                mOnMetroListener?.onShowRoutePlanning()
                routePlanningFragment.showRoutePlanning(startStation, endStation, startNavigation, endNavigation)
            }
        })
    }

    /**
     * A null station returns early, so neither the map point nor the search view's begin and end
     * text is updated.
     */
    override fun setBeginOrEndStation(station: MetroStat?, isStartStation: Boolean) {
        if (isStartStation) {
            metroView.setBeginPoint(Point.toPoint(station ?: return))
        } else {
            metroView.setEndPoint(Point.toPoint(station ?: return))
        }
        mapLittleSearchStationView.updateBeginAndEndStationText()
    }

    /**
     * The MetroInfo is stored as a tag on metroView. The scale from calculationScale drives the
     * crop task, the original-size bookkeeping and the decoded image size, so all three agree. The
     * image loads from the local file without placeholder or memory cache.
     */
    override fun updateMetroInfo(metroInfo: Pair<MetroInfo, List<Point>>) {
        metroView.setTag(R.id.tag_bean, metroInfo.first)
        val mapwidth = metroInfo.first.mapwidth.toInt()
        val mapheight = metroInfo.first.mapheight.toInt()
        val scale = calculationScale(mapwidth, mapheight, currentActivity)
        metroView.openCropTask(CropBitmapBean(metroInfo.first.metropic, metroInfo.first.mapwidth, metroInfo.first.mapheight), scale)
        metroView.setOriginBitmapWidthAndHeight(metroInfo.first.mapwidth, metroInfo.first.mapheight, scale)
        ImageUtils.getInstance().with(currentActivity)
                .setWidth(metroInfo.first.mapwidth / scale)
                .setHeight(metroInfo.first.mapheight / scale)
                .setIsNeedErrorAndPlaceHolder(false)
                .setIsNeedCacheMemory(false)
                .setRequestListener(object : RequestListener<Any> {
                    // Returning false lets Glide go on with its normal failure handling. On
                    // failure no points are added and none of the presenter follow-ups in
                    // onResourceReady run.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Points are added only once the image is ready, with psize as the point
                        // radius. The presenter steps then run in order: mark the map as loaded,
                        // request the location, check whether this is the current city, then
                        // handle any scheme.
                        metroView.pointHelper.radius = metroInfo.first.psize.toFloat()
                        metroView.addPoints(metroInfo.second)

                        // 皮肤显示统计
                        StatisticsManager.eventSkinShow(CityManager.getCityId().toString(), CityManager.getMapId().toString())

                        presenter.updateMetroViewLoadedFinish()
                        presenter.getCurrentLocation()
                        presenter.judgeIsCurrentCity()

                        presenter.dealScheme()


                        // Returning false lets Glide still hand the loaded image on to the target.
                        return false
                    }

                })
                .display(File(metroInfo.first.metropic))
                .into(metroView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_activity_main
    }

    override fun findViews() {

    }

    protected fun newPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * The route panel is attached before anything else, so the later OnLayoutFinishListener
     * registrations have a fragment to wait on. MetroView is configured before getMapData starts
     * the load chain that ends in updateMetroInfo.
     */
    override fun setupViews() {
        FragmentUtil.replaceAllowingStateLoss(this, R.id.flRoutePlanningContainer, routePlanningFragment)

        hideOrShowOperationButton(true)


        metroView.debug = false
        // The begin and end pin bitmaps are drawn at twice their size.
        metroView.beginAndEndPointBitmapEnlargementFactor = 2f
        metroView.setBeginPointResource(R.drawable.pic_metro_begin_station)
        metroView.setEndPointResource(R.drawable.pic_metro_end_station)

        presenter.updateCityInfo()
        // 获取地图图片和数据
        presenter.getMapData()





        // 发起进入主页面统计
        StatisticsManager.eventEnterMetroIndex()

        imitateStatusBar()
    }



    /**
     * 沉浸式状态栏
     * 模拟状态栏view来占位
     */
    fun imitateStatusBar() {
        // Gives the placeholder view a height equal to the status bar height, and only when its
        // parent is a ConstraintLayout; otherwise the view is left alone. Any exception is printed
        // and swallowed.
        try {
            val contentView = view
            val imitateView = contentView?.findViewById<View>(R.id.sp_layout_top_view)
            if (imitateView != null) {
                if (imitateView.getParent() is ConstraintLayout) {
                    val imitateParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            AppInfoUtils.getStatusBarHeight(context)
                    )
                    imitateView.setLayoutParams(imitateParams)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A tap on a map point shows the begin/end popup, and a tap elsewhere clears the markers;
     * exceptions in both handlers are swallowed. The metro-info check service is started with the
     * application context.
     */
    override fun setListeners() {
        ivSearch.setOnClickListener(this)
        ivOperationMore.setOnClickListener(this)
        tvCurrentCity.setOnClickListener(this)
        ivLocation.setOnClickListener(this)

        metroView.mOnOperationListener = object : MetroView.OnOperationListener {
            override fun onClickPoint(point: Point) {
                try {
                    metroView.clearMarker()
                    showSettingBeginOrEndMarker(point)
                } catch (e: Exception) {
                }
            }

            override fun onClickOutPoint() {
                try {
                    metroView.clearMarker()
                } catch (e: Exception) {
                }
            }

            override fun onImageLaidOut() {

            }
        }

        mapLittleSearchStationView.mapSearchStationFragmentListener = mapSearchStationFragmentListener

        GetDataIntentService.checkMetroInfo(MetroApplication.getApplication())
    }


    /**
     * Created on first use, when routePlanningFragment is built. It lets the panel draw on and
     * reset the map.
     */
    private val onRouteSearchListener: RoutePlanningFragment.OnRouteSearchListener by lazy {
        object : RoutePlanningFragment.OnRouteSearchListener {
            override fun getMetroView(): MetroView {
                return metroView
            }

            override fun clearMetroLine() {
                metroView.clearMetroLine()
            }

            override fun addOverTimeWarn(bean: RoutePlanningOverTimeWarn) {
                showOverTimeMarker(bean)
            }

            /**
             * Closing the panel undoes the planning state in order: zoom-out limit, visible
             * controls, cleared map, presenter begin and end, search input, map position, then a
             * fresh location request and a host notification.
             */
            override fun onSearchRouteDismiss() {
                metroView.minScale = metroView.initialMaxScale
                hideOrShowOperationButton(true)
                metroView.clear()
                presenter.resetBeginAndEndPoint()
                mapLittleSearchStationView.clearInputInfo()
                metroView.resetLocation()
                presenter.getCurrentLocation()
                mOnMetroListener?.onDismissRoutePlanning()
            }

            /**
             * Sets the zoom-out limit to initialMinScale and offsets the map by the panel's peek
             * height minus 47dp. For example, a 600 px peek at density 3 gives 600 - 141 = 459 px.
             * Any markers and old line are cleared before the new route is drawn.
             */
            override fun onSearchRoute(points: List<Point>, peekHeight: Int) {
                metroView.minScale = metroView.initialMinScale
                metroView.translationBottomOffset = peekHeight - AppInfoUtils.dp2px(currentActivity, 47f)
                metroView.clearMarker()
                metroView.clearMetroLine()
                metroView.addMetroLine(points, true)
            }
        }
    }
    /**
     * One panel instance for the fragment's lifetime, built with onRouteSearchListener. setupViews
     * puts it into flRoutePlanningContainer.
     */
    private val routePlanningFragment: RoutePlanningFragment by lazy {
        RoutePlanningFragment.newInstance(onRouteSearchListener)
    }

    /**
     * Connects the small search view to the presenter's begin and end stations. A null text from
     * the presenter becomes an empty string.
     */
    private val mapSearchStationFragmentListener: MapSearchStationDialog.OnStationChangeListener by lazy {
        object : MapSearchStationDialog.OnStationChangeListener {
            override fun getActivity(): Activity {
                return this@MainFragment.currentActivity
            }

            override fun getEndStation(): MetroStat? {
                return presenter.getEndStation()
            }

            override fun getBeginStation(): MetroStat? {
                return presenter.getBeginStation()
            }

            override fun getEndStationText(): String {
                return presenter.getEndStationText() ?: ""
            }

            override fun getBeginStationText(): String {
                return presenter.getBeginStationText() ?: ""
            }

            override fun updateStatus(status: Int) {
                // Only status 0 clears the highlighted point; other values are ignored here.
                if (status == 0) {
                    metroView.clearPointLight()
                }
            }

            /**
             * The map swaps its pins before the presenter swaps its stored stations.
             */
            override fun switchBeginAndEndStation() {
                metroView.switchBeginAndEndStation()
                presenter.switchBeginAndEndStation()
            }

            override fun getNearStation(latitude: Double, longitude: Double): MetroStat? {
                return presenter.getNearStationPoint(latitude, longitude)?.station
            }

            /**
             * Centres the map on the station and highlights it in its line's colour. The old
             * highlight is cleared first, so only one point is lit.
             */
            override fun onStationMove(metroStation: MetroStat, line: MetroLine) {

                val point = Point.toPoint(metroStation)
                point.color = Color.parseColor(line.color)
                metroView.moveToCenter(point)
                metroView.clearPointLight()
                metroView.addPointLight(point)
            }

            /**
             * Returns the presenter's Int result unchanged to the search view, and
             * onChooseEndStation below does the same.
             */
            override fun onChooseBeginStation(metroStation: MetroStat, navigation: RoutePlanningPathNavigation?): Int {
                return presenter.setStartStation(metroStation, navigation)
            }

            override fun onChooseEndStation(metroStation: MetroStat, navigation: RoutePlanningPathNavigation?): Int {
                return presenter.setEndStation(metroStation, navigation)
            }
        }
    }

    fun parentFragmentVisible() {
        presenter.fragmentVisible()
    }

    /**
     * 控制地图页面的运营按键可见与可隐藏
     * 包括所有功能按钮和文字提示
     */
    fun hideOrShowOperationButton(isShow: Boolean) {
        // Showing resets translationBottomOffset to 0, undoing the offset set in onSearchRoute;
        // hiding leaves the offset as it is. INVISIBLE keeps the hidden views' layout space.
        if (isShow) {
            tvCurrentCity.visibility = View.VISIBLE
            llOperation.visibility = View.VISIBLE
            metroView.translationBottomOffset = 0
            mapLittleSearchStationView.show(true)
        } else {
            tvCurrentCity.visibility = View.INVISIBLE
            llOperation.visibility = View.INVISIBLE
            mapLittleSearchStationView.show(false)
        }
    }

    /**
     * Set by newInstance. Every use goes through a safe call, so a null listener quietly skips the
     * host callbacks.
     */
    var mOnMetroListener: MetroFragment.OnMetroListener2? = null

    companion object {
        /**
         * 根据屏幕的宽高和地图的宽高，计算缩放倍数
         */
        fun calculationScale(mapWidth: Int, mapHeight: Int, context: Context): Int {
            // Picks the image downscale from the smaller of the two map-to-screen ratios. A ratio
            // below 1 gives 1, and the integer part is rounded up only when the fraction is above
            // 0.2. For example, a 3000x2000 map on a 1080x1920 screen gives min(2.78, 1.04) =
            // 1.04, so 1; a 4000x5000 map gives min(3.70, 2.60) = 2.60, so 3.
            val screenWidth = getScreenWidth(context)
            val screenHeight = getScreenHeight(context)
            val scale = Math.min(mapWidth * 1f / screenWidth, mapHeight * 1f / screenHeight)
            if (scale < 1) {
                return 1
            } else {
                return if (scale > scale.toInt() + 0.2f) {
                    scale.toInt() + 1
                } else {
                    scale.toInt()
                }
            }
        }

        /**
         * Bundle key for the scheme route-planning object; newInstance writes it.
         */
        private const val PARAM_SCHEME_OBJECT_ROUTE_PLANNING = "param_scheme_object_route_planning"

        /**
         * The scheme object, which may be null, goes into the arguments bundle. The listener is
         * set directly on the instance, not in the bundle.
         */
        fun newInstance(onMetroListener: MetroFragment.OnMetroListener2, schemeRoutePlanning: SchemeRoutePlanning? = null): MainFragment {
            val fragment = MainFragment()
            val args = Bundle()
            args.putParcelable(PARAM_SCHEME_OBJECT_ROUTE_PLANNING, schemeRoutePlanning)
            fragment.arguments = args
            fragment.mOnMetroListener = onMetroListener
            return fragment
        }
    }

    /**
     * Each popup view is inflated once on first use. decorView serves only as the layout-params
     * parent, because attachToRoot is false. The same view is then reused for every marker of its
     * kind.
     */
    private val nearestView by lazy { LayoutInflater.from(currentActivity).inflate(R.layout.metro_view_main_nearst_view, currentActivity.window.decorView as ViewGroup, false) }
    private val settingBeginOrEndView by lazy { LayoutInflater.from(currentActivity).inflate(R.layout.metro_view_main_click_station, currentActivity.window.decorView as ViewGroup, false) }
    private val overTimeWarnView by lazy { LayoutInflater.from(currentActivity).inflate(R.layout.metro_view_main_over_time_warn, currentActivity.window.decorView as ViewGroup, false) }

}
