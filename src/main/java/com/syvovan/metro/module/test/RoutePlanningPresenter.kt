/*
 * Loads metro route plans for a start and end station, renders the plan whose ptype matches
 * routeType, and keeps the favorite state of that route in sync with the local favorites table.
 * showRoutePlanning starts a one-shot location fix, sends the route request and runs the favorite
 * lookup alongside it. On success the response is enriched with the navigation points and the last
 * fix, cached in mRoutePlanning, and pushed to the view through resetData; the query is also saved
 * to preferences per app version and city. changeType, collectionRoutePlanning and
 * getCurrentLineInfo work only on that cached response, so they do nothing until a query has
 * succeeded. The same file can also render the route list into one long PNG with a QR footer.
 */
package com.syvovan.metro.module.test

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.syvovan.commonmodel.dao.metro.MetroFavoriteDao
import com.syvovan.commonmodel.manager.dir.DirManager
import com.syvovan.commonmodel.model.LastRoutePlanning
import com.syvovan.commonmodel.model.MetroFavorite
import com.syvovan.commonmodel.model.MetroFavoriteRouteColor
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.metro.R
import com.syvovan.metro.app.MetroApplication
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.download.DownloadTips
import com.syvovan.metro.module.download.DownloadTipsDialog
import com.syvovan.metro.module.test.navigation.NavigationFinishTip
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.FirstMetroExit
import com.syvovan.metro.service.metro.request.GetRoutePlanningRequest
import com.syvovan.metro.service.metro.request.RoutePlanningPoi
import com.syvovan.metro.service.metro.response.MapPoint
import com.syvovan.metro.service.metro.response.MetroExit
import com.syvovan.metro.service.metro.response.RoutePlanning
import com.syvovan.metro.service.metro.response.RoutePlanningInfo
import com.syvovan.metro.service.metro.response.RoutePlanningPath
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.syvovan.metro.util.LocationController
import com.syvovan.metro.util.LocationUtils
import com.syvovan.metro.util.MapUtils
import com.syvovan.metro.util.OnLocationListener
import com.syvovan.metro.widget.metro.Point
import com.seldarel.commonlib.utils.AppInfoUtils
import com.seldarel.commonlib.utils.SystemIntentUtils
import com.seldarel.commonlib.utils.erweima.ZXingUtils
import com.seldarel.commonlib.utils.sp.Preference
import com.seldarel.commonlib.utils.toast.ToastUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every rendering callback goes to the view passed in here; network and database subscriptions are
 * both added to mCompositeDisposable from AbstractPresenter.
 */
class RoutePlanningPresenter(view: RoutePlanningView) : AbstractPresenter<RoutePlanningView>(view) {
    /**
     * 当前线路是否收藏
     */
    private var isCollectCurrentLine: Boolean = false
    /**
     * The inputs of the latest query are kept so that showRoutePlanning() without arguments can
     * repeat it; lastEndStationNav's address also forms part of the favorite key.
     */
    private var lastStartStation: MetroStat? = null
    private var lastEndStation: MetroStat? = null
    private var lastStartStationNav: RoutePlanningPathNavigation? = null
    private var lastEndStationNav: RoutePlanningPathNavigation? = null
    /**
     * Latest successful response, already enriched with the navigation points and location; it
     * stays null until the first success.
     */
    private var mRoutePlanning: RoutePlanning? = null
    /**
     * Picks which entry of plan is shown: the first whose ptype equals this value. The default 0
     * is used until changeType is called.
     */
    private var routeType: Int = 0
    /**
     * Created lazily, so no location controller exists until the first query starts location.
     */
    private val locationUtils: LocationController by lazy {
        LocationUtils().getLocationController()
    }
    /**
     * 上次定位信息
     */
    private var lastLocationInfo: ALocation? = null
    /**
     * Every callback except getActivity stops location, so each query gets at most one fix.
     */
    private val onLocationListener by lazy {
        object : OnLocationListener {
            override fun onLocationChanged(locationInfo: ALocation) {
                locationUtils.stopLocation()
                // This fix is attached to the response only at success time; a fix that arrives
                // after the response is used by the next query.
                lastLocationInfo = locationInfo
            }

            override fun onLocationError(locationInfo: ALocation) {
                locationUtils.stopLocation()
            }

            override fun getActivity(): Activity {
                return view.getCurrentActivity()
            }

            override fun onPermissionDeny() {
                locationUtils.stopLocation()
            }
        }
    }

    companion object {

        /**
         * The key joins the app version code and the city id, so a record saved under another
         * version or city is never read back; the default is an empty string.
         */
        fun saveLastRoutePlanning(lastRoutePlanning: LastRoutePlanning) {
            var lastRoutePlanningRecord: String by Preference(
                    MetroApplication.getApplication(),
                    "last_route_planning_" + AppInfoUtils.getVersionCode(MetroApplication.getApplication()) + "_" + CityManager.getCityId(),
                    ""
            )
            // Assigning through the Preference delegate writes the JSON string to shared
            // preferences.
            lastRoutePlanningRecord = JSON.toJSONString(lastRoutePlanning)
        }

        fun getLastRoutePlanning(): LastRoutePlanning? {
            val lastRecord: String by Preference(
                    MetroApplication.getApplication(),
                    "last_route_planning_" + AppInfoUtils.getVersionCode(MetroApplication.getApplication()) + "_" + CityManager.getCityId(),
                    ""
            )
            // An empty string means nothing was saved, and null is returned.
            if (!TextUtils.isEmpty(lastRecord)) {
                var routePlanningBean: LastRoutePlanning? = null
                // A parse failure is swallowed, and routePlanningBean stays null, so a corrupt
                // record looks the same as no record.
                try {
                    routePlanningBean = JSON.parseObject(
                            lastRecord,
                            LastRoutePlanning::class.java
                    )
                } catch (jsonException: Exception) {
                }
                return routePlanningBean
            }
            return null
        }
    }

     /**
      * Repeats the last station pair without the stored navigation points; the nav parameters take
      * their null defaults.
      */
     fun showRoutePlanning() {
        if (lastStartStation != null && lastEndStation != null) {
            showRoutePlanning(lastStartStation!!, lastEndStation!!)
        }
    }

     fun showRoutePlanning(startStation: MetroStat, endStation: MetroStat, startStationNav: RoutePlanningPathNavigation? = null, endStationNav: RoutePlanningPathNavigation? = null) {
        // Location is started in parallel with the request, so lastLocationInfo at response time
        // may still hold a fix from an earlier query, or be null.
        startLocation()
        lastStartStation = startStation
        lastEndStation = endStation
        lastStartStationNav = startStationNav
        lastEndStationNav = endStationNav
        // Only the address and coordinates of each navigation point go into the request, as
        // RoutePlanningPoi; a null nav leaves its POI null.
        var startNav: RoutePlanningPoi? = null
        var endNav: RoutePlanningPoi? = null
        if (startStationNav != null) {
            startNav = RoutePlanningPoi(startStationNav!!.address, startStationNav.latitude, startStationNav.longitude)
        }
        if (endStationNav != null) {
            endNav = RoutePlanningPoi(endStationNav!!.address, endStationNav.latitude, endStationNav.longitude)
        }
        val cityId = CityManager.getCityId()
        val mapId = CityManager.getMapId()
        val startId = startStation.statid
        val endId = endStation.statid
        val metroDataTime = CityManager.getMetroDataTime()
        val getRoutePlanningRequest = GetRoutePlanningRequest(cityId, mapId, startId, endId, metroDataTime, startNav, endNav)
        MetroServiceImpl().getRoutePlanning(mCompositeDisposable, getRoutePlanningRequest, object : MovieBeanObserver<RoutePlanning>() {
            override fun onBusinessSuccess(response: MovieBaseResponse<RoutePlanning>, info: RoutePlanning) {
                super.onBusinessSuccess(response, info)
                // The nav points and location are put on the response before it is cached, because
                // setLineInfo reads them from the response and not from the presenter fields.
                info.let {
                    it.startStationNav = startStationNav
                    it.endStationNav = endStationNav
                    it.location = lastLocationInfo
                    mRoutePlanning = it

                    mRoutePlanning?.apply {
                        resetData(this)
                        view.updateLineHeadBeginAndEndStation(startStation, endStation)
                        //记录最后一次查询
                        val startStationNav = if (startStationNav?.isCurrentLocation == true) {
                            null
                        } else startStationNav
                        val endStationNav = endStationNav
                        val lastRoutePlanning = LastRoutePlanning(startStation, endStation, startStationNav, endStationNav)
                        Companion.saveLastRoutePlanning(lastRoutePlanning)
                    }

                }

            }

            // A successful call with no result body shows the empty view, not the error view.
            override fun onBusinessSuccessEmptyResult(response: MovieBaseResponse<RoutePlanning>) {
                super.onBusinessSuccessEmptyResult(response)

                view.showEmptyView()
            }

            // These empty overrides replace the base observer's handling for network errors and
            // business-error toasts.
            override fun onNetError(e: Throwable?) {
            }

            override fun toastBizError(response: MovieBaseResponse<RoutePlanning>?) {
            }

            override fun onBizError(response: MovieBaseResponse<RoutePlanning>?) {
                // Business code 101 is treated as "no route" and shows the empty view without the
                // base error handling; any other code shows the error view.
                if (response?.get_ddata()?.code == 101) {
                    view.showEmptyView()
                } else {
                    super.onBizError(response)
                    view.showErrorView()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showErrorView()
            }

            // The loading state is shown when the subscription starts, before any result arrives.
            override fun onStart() {
                super.onStart()
                view.showLoadingStatus()
            }

        })
        // The favorite lookup is independent of the route request and runs whether or not the
        // request succeeds.
        getCollectionLineStatus(startStation, endStation)
    }

    private fun startLocation() {
        // The listener is set before start, so the first callback already reaches
        // onLocationListener.
        locationUtils.setLocationListener(onLocationListener)
        locationUtils.startLocation()
    }


    /**
     * Checks on an io thread whether the pair is a saved favorite, and delivers the result on the
     * main thread; a database error counts as not saved.
     */
    private fun getCollectionLineStatus(startStation: MetroStat, endStation: MetroStat) {
        val dbObserver = object : DisposableObserver<Boolean>() {
            override fun onComplete() {
            }

            override fun onNext(status: Boolean) {
                updateCollectionLineStatus(status)
            }

            override fun onError(e: Throwable) {
                updateCollectionLineStatus(false)
            }
        }

        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val cityId = CityManager.getCityId()
            val lineDaoService = MetroFavoriteDao()
            // The end address, or an empty string when there is no end nav, is part of the lookup
            // key. It must match the key that collectionRoutePlanning deletes by. It is read when
            // the io task runs, not when this method is called.
            val address = lastEndStationNav?.address ?: ""
            if (lineDaoService.findByStatid(cityId, startStation.statid, endStation.statid, address) == null) {
                emitter.onNext(false)
            } else {
                emitter.onNext(true)
            }
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(dbObserver)
        mCompositeDisposable.add(dbObserver)
    }


    /**
     * Re-renders the cached response for the new plan type without a new request; with no cached
     * response only the type is stored, and it is used at the next success.
     */
    fun changeType(type: Int) {
        this.routeType = type
        if (mRoutePlanning != null) {
            resetData(mRoutePlanning!!)
        }
    }

    /**
     * Fixed order: map line, header, list, then the late-train warning. Each step looks up the
     * matching plan by itself and skips its own view call when none matches.
     */
    private fun resetData(result: RoutePlanning) {
        setMetroLine(result)
        setLineTopInfo(result)
        setLineInfo(result)
        judgeOverTimeWarn(result)
    }

    private fun setLineTopInfo(result: RoutePlanning) {
        // When no plan matches routeType, the header keeps its previous content.
        val routeInfo = result.plan.firstOrNull { it.ptype == routeType }
        if (routeInfo != null) {
            view.resetLineInfoHeader(result, routeInfo)
        }
    }

    /**
     * Builds the adapter list: an optional leading walk leg (iswalk -1), the plan's paths
     * unchanged, an optional trailing walk leg (-2), and always a final -3 entry. Example: 3 paths
     * with both walk legs give 6 entries: -1, the 3 paths, -2 and -3.
     */
    private fun setLineInfo(result: RoutePlanning) {
        val routeInfo = result.plan.firstOrNull { it.ptype == routeType }
        if (routeInfo != null && routeInfo.paths.isNotEmpty()) {
            val routePlanningPaths = ArrayList<RoutePlanningPath>()
            val firstBean = routeInfo.paths.first()
            // A leading walk leg is added only when the first path is a ride (iswalk 0) that has
            // stations; its target is that ride's first station.
            if (firstBean.iswalk == 0 && firstBean.stats.isNotEmpty()) {
                val firstStation = firstBean.stats.first()
                val startStationNav = result.startStationNav
                // An explicit start point takes precedence over the device location; the location
                // is used only when no start point was given.
                if (startStationNav != null) {
                    if (judgeIsNeedNavigation(startStationNav.latitude, startStationNav.longitude, firstStation.latitude, firstStation.longitude)) {
                        val startNavigationBean = RoutePlanningPath()
                        startNavigationBean.iswalk = -1
                        val navigation = RoutePlanningPathNavigation()
                        navigation.latitude = startStationNav.latitude
                        navigation.longitude = startStationNav.longitude
                        navigation.address = startStationNav.address
                        navigation.targetStation = firstStation
                        startNavigationBean.navigation = navigation
                        routePlanningPaths.add(startNavigationBean)
                    }
                    //我的位置导航至所选地点
                } else if (result.location != null) {
                    val location = result.location
                    if (judgeIsNeedNavigation(location!!.latitude, location.longitude, firstStation.latitude, firstStation.longitude)) {

                        // The first exit nearest to the device becomes bexits, with its distance
                        // truncated to an Int; the -1 leg of goToNavigation prefers bexits over
                        // the station coordinates.
                        if (routeInfo.firstexit.isNotEmpty()) {
                            val nearExit = getNearExit(routeInfo.firstexit, result.location)
                            var exit = MetroExit()
                            exit.ename = nearExit.ename
                            exit.latitude = nearExit.latitude
                            exit.longitude = nearExit.longitude
                            exit.distance = MapUtils.calculateLineDistance(nearExit.longitude, nearExit.latitude, result.location!!.longitude, result.location!!.latitude).toInt()
                            result.bexits = exit
                        }

                        val startNavigationBean = RoutePlanningPath()
                        startNavigationBean.iswalk = -1
                        val navigation = RoutePlanningPathNavigation()
                        navigation.latitude = result.location!!.latitude
                        navigation.longitude = result.location!!.longitude
                        // The device-location leg gets this fixed label as its address instead of
                        // a geocoded one.
                        navigation.address = "我的位置"
                        navigation.targetStation = firstStation
                        startNavigationBean.navigation = navigation
                        routePlanningPaths.add(startNavigationBean)
                    }
                }
            }
            routePlanningPaths.addAll(routeInfo.paths)
            val lastBean = routeInfo.paths.last()
            // A trailing leg is built only from an explicit end point; the device location is
            // never used as a fallback here.
            if (lastBean.iswalk == 0 && lastBean.stats.isNotEmpty()) {
                val lastStation = lastBean.stats.last()
                val endStationNav = result.endStationNav
                if (endStationNav != null) {
                    if (judgeIsNeedNavigation(endStationNav.latitude, endStationNav.longitude, lastStation.latitude, lastStation.longitude)) {
                        val endNavigationBean = RoutePlanningPath()
                        endNavigationBean.iswalk = -2
                        val navigation = RoutePlanningPathNavigation()
                        navigation.latitude = endStationNav.latitude
                        navigation.longitude = endStationNav.longitude
                        navigation.address = endStationNav.address
                        navigation.targetStation = lastStation
                        endNavigationBean.navigation = navigation
                        routePlanningPaths.add(endNavigationBean)
                    }
                }
            }
            // This entry carries no path data and is always the last item of the list.
            val moreInformationBean = RoutePlanningPath()
            moreInformationBean.iswalk = -3
            routePlanningPaths.add(moreInformationBean)
            view.resetAdapterData(routePlanningPaths, routeInfo, result)
        }
    }


    /**
     * Linear scan that keeps the earliest exit on ties. The list must not be empty, because
     * first() throws on an empty list; setLineInfo checks isNotEmpty before calling.
     */
    private fun getNearExit(domains: List<FirstMetroExit>, myLocation: ALocation): FirstMetroExit {
        var returnExit: FirstMetroExit = domains.first()

        for (exit in domains) {
            val newDistance = MapUtils.calculateLineDistance(exit.longitude, exit.latitude, myLocation.longitude, myLocation.latitude)
            val oldDistance = MapUtils.calculateLineDistance(returnExit.longitude, returnExit.latitude, myLocation.longitude, myLocation.latitude)
            if (newDistance < oldDistance) {
                returnExit = exit
            }
        }

        return returnExit
    }

    /**
     * MapUtils takes longitude first, so the arguments are swapped here. A computed distance of
     * 4999 gives true and 5000 gives false.
     */
    private fun judgeIsNeedNavigation(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): Boolean {
        val distance = MapUtils.calculateLineDistance(startLongitude, startLatitude, endLongitude, endLatitude)
        return distance < 5000
    }

    private fun judgeOverTimeWarn(result: RoutePlanning) {
        val routeInfo = result.plan.firstOrNull { it.ptype == routeType }
        // The view gets a warning only when the matching plan has a non-null lastwarn; otherwise
        // nothing is called.
        routeInfo?.let {
            it.lastwarn?.let {
                view.addOverTimeWarn(it)
            }
        }
    }

    /**
     * Turns maplist into drawable points: type 1 is a plain point in its color, type 2 is a
     * transfer point that takes its two colors from its neighbours, and type 3 is a break point
     * (pointType 2). Any other type is dropped. When no plan matches, onSearchRoute is not called
     * at all.
     */
    private fun setMetroLine(result: RoutePlanning) {
        val routeInfo = result.plan.firstOrNull { it.ptype == routeType }
        // One empty MetroStat instance is shared by all points built in this pass.
        val stat = MetroStat()
        routeInfo?.apply {
            val fullPoints = ArrayList<Point>()
            val mapDatas: List<MapPoint> = this.maplist
            mapDatas.forEachIndexed { index, mapPoint ->
                var point = Point(mapPoint.mapx, mapPoint.mapy, stat)
                when (mapPoint.type) {
                    3 -> { //断线点
                        // Color.parseColor throws IllegalArgumentException on a color string it
                        // cannot parse.
                        point.color = Color.parseColor(mapPoint.color)
                        point.pointType = 2
                        fullPoints.add(point)
                    }
                    1 -> {
                        point.color = Color.parseColor(mapPoint.color)
                        fullPoints.add(point)
                    }
                    2 -> { //换乘点
                        // The colors come from the previous and next entries: for index 4 of 10
                        // they come from 3 and 5. At index 0 the point reuses its own color, and
                        // at the last index switchColorSecond is left unset.
                        val mapPointBefor = maplist[if (index > 0) index - 1 else index]
                        point.switchColorFirst = Color.parseColor(mapPointBefor.color)
                        if (index + 1 < maplist.size) {
                            val mapPointAfter = maplist[index + 1]
                            point.switchColorSecond = Color.parseColor(mapPointAfter.color)
                        }
                        point.pointType = 1
                        fullPoints.add(point)
                    }
                }
            }
            view.onSearchRoute(fullPoints)
        }
    }


    /**
     * Toggles the favorite state of the shown plan. The key is the city, the first station of the
     * first ride leg, the last station of the last ride leg, and the end address.
     */
    fun collectionRoutePlanning() {
        StatisticsManager.eventClickCollectionMetroLine()
        var routeInfo: RoutePlanningInfo? = mRoutePlanning?.plan?.firstOrNull { it.ptype == routeType }
        routeInfo?.apply {
            // Walk legs are left out; a plan with no ride leg cannot be saved or removed.
            val metroRoute = this.paths.filter {
                it.iswalk == 0
            }
            if (metroRoute.isEmpty()) {
                return
            }
            val lineColors = java.util.ArrayList<MetroFavoriteRouteColor>()
            // One name and color entry is stored per ride leg, in ride order, and saved as JSON in
            // translines.
            metroRoute.forEach {
                lineColors.add(MetroFavoriteRouteColor(it.line.linename, it.line.color))
            }
            val startStatBean = metroRoute.first().stats?.first()
            val endStatBean = metroRoute.last().stats?.last()

            if (startStatBean == null || endStatBean == null) {
                return
            }
            // The delete uses the same key fields as the lookup in getCollectionLineStatus, so a
            // later lookup reports false.
            if (isCollectCurrentLine) {
                val lineDaoService = MetroFavoriteDao()
                val cityId = CityManager.getCityId()
                val address = lastEndStationNav?.address ?: ""
                lineDaoService.delete(cityId, startStatBean.statid, endStatBean.statid, address)
                updateCollectionLineStatus(false)
            } else {
                val favoriteBean = MetroFavorite()
                favoriteBean.cityid = CityManager.getCityId()
                favoriteBean.type = 2
                favoriteBean.sstatid = startStatBean.statid
                favoriteBean.estatid = endStatBean.statid
                favoriteBean.date = System.currentTimeMillis()
                favoriteBean.translines = JSON.toJSONString(lineColors)
                // An end point flagged as the current location is not stored, so the address stays
                // unset and the coordinates keep the bean's defaults; a missing end nav stores a
                // null address and 0.0 coordinates.
                if (lastEndStationNav == null || !lastEndStationNav!!.isCurrentLocation) {
                    favoriteBean.address = lastEndStationNav?.address
                    favoriteBean.latitude = lastEndStationNav?.latitude ?: 0.0
                    favoriteBean.longitude = lastEndStationNav?.longitude ?: 0.0
                }
                // This save and the delete above run on the calling thread, unlike the io-thread
                // lookup.
                MetroFavoriteDao().save(favoriteBean)
                updateCollectionLineStatus(true)
            }
        }
    }

    /**
     * Keeps the flag that collectionRoutePlanning toggles on equal to what the view shows.
     */
    fun updateCollectionLineStatus(isCollection: Boolean) {
        this.isCollectCurrentLine = isCollection
        view.updateCollectionLineStatus(isCollection)
    }

    fun goToNavigation(bean: RoutePlanningPath) {
        // When GPS is off, the system GPS settings are opened and nothing else happens.
        if (!LocationUtils.isOPenGPS(view.getCurrentActivity())) {
            LocationUtils.openGPSSetting(view.getCurrentActivity())
            return
        }
        if (bean.iswalk == -1) {
            var startLat = if (bean.navigation.latitude != 0.0) {
                bean.navigation.latitude

            } else {
                bean.navigation.latitude
            }
            var startLng = if (bean.navigation.longitude != 0.0) {
                bean.navigation.longitude
            } else {
                bean.navigation.longitude
            }

            var endLat = mRoutePlanning?.bexits?.latitude ?: bean.navigation.targetStation.latitude
            var endLng = mRoutePlanning?.bexits?.longitude ?: bean.navigation.targetStation.longitude

            val hopPath = mRoutePlanning?.plan?.firstOrNull { it.ptype == routeType }?.paths?.firstOrNull()
            val hopName = hopPath?.line?.linename ?: ""
            val hopSiteName = hopPath?.destname ?: ""
            var hopSiteSpot = "${bean.navigation.targetStation.statname}${mRoutePlanning?.bexits?.ename ?: ""}"
            val navigationFinishTip = NavigationFinishTip(1, hopSiteSpot, hopName, hopSiteName)


        } else {
            var startLat = if (bean.navigation.latitude != 0.0) {
                bean.navigation.latitude
            } else {
                bean.navigation.latitude
            }
            var startLng = if (bean.navigation.longitude != 0.0) {
                bean.navigation.longitude
            } else {
                bean.navigation.longitude
            }

            var endLat = mRoutePlanning?.eexits?.latitude ?: bean.navigation.targetStation.latitude
            var endLng = mRoutePlanning?.eexits?.longitude ?: bean.navigation.targetStation.longitude
            var endSpotName = bean.navigation.address
            val navigationFinishTip = NavigationFinishTip(2, endSpotName)

        }
    }

    /**
     * Redraws only the map line from the cached response, using the current routeType.
     */
    fun getCurrentLineInfo() {
        mRoutePlanning?.apply {
            setMetroLine(this)
        }
    }

    fun shareRoutePlaning() {
        StatisticsManager.eventClickShare()

        DownloadTipsDialog.show(view.getCurrentActivity(), DownloadTips("跟好友分享你的行程", "使用玩转地铁解锁更多实用功能", R.drawable.metro_pic_download_share))
    }

    fun clipRoutePlanningPicture(rv: RecyclerView, headerView: View) {
        StatisticsManager.eventClickClipPicture()
        DownloadTipsDialog.show(view.getCurrentActivity(), DownloadTips("截取保存长图方便离线查阅", "使用玩转地铁解锁更多实用功能", R.drawable.metro_pic_download_clip_picture))

    }

    /**
     * Renders the list into a file on an io thread, then shows a toast and scans the album on the
     * main thread. view.clipPictureFinish runs on both the success and the failure path, closing
     * what beginClipPicture opened.
     */
    private fun beginClipRoutePlanningPicture(rv: RecyclerView, headerView: View) {
        view.beginClipPicture()
        val observer = object : DisposableObserver<File>() {
            override fun onComplete() {

            }

            override fun onNext(t: File) {
                ToastUtil.showMessage("已保存截图至相册")
                SystemIntentUtils.scanAlbum(view.getCurrentActivity(), t.absolutePath)
                view.clipPictureFinish()
            }

            override fun onError(e: Throwable) {
                ToastUtil.showMessage("保存截图失败")
                view.clipPictureFinish()
            }

        }
        Observable.create(ObservableOnSubscribe<File> { emitter ->
            try {
                val shortBitmap = getScreenshotFromRecyclerView(rv, headerView)
                if (shortBitmap != null) {
                    // The PNG quality argument is ignored by Android for lossless PNG output.
                    val fileName = DirManager.getImageClipPicFile(view.getCurrentActivity())
                    val bos = BufferedOutputStream(FileOutputStream(fileName))
                    shortBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
                    bos.flush()
                    bos.close()
                    // The full-size bitmap is recycled right after it is written, to free its
                    // memory before the next step.
                    shortBitmap.recycle()
                    // 通知图库更新
                    emitter.onNext(fileName)
                } else {
                    emitter.onError(IllegalArgumentException("save bitmap failure"))
                }
            } catch (e: Exception) {
                emitter.onError(IllegalArgumentException("save bitmap failure"))
            }

            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).safeSubscribe(observer)


        // Added to the composite so that it is disposed together with the presenter's other
        // subscriptions.
        mCompositeDisposable.add(observer)
    }

    /**
     * Holds the bound holders between the measure pass and the draw pass; each entry is removed
     * once it is drawn, and onDestroy clears any left over.
     */
    private val viewHolderCache = mutableMapOf<Int, RecyclerView.ViewHolder>()
    /**
     * Draws the header, every adapter item except the last, and an inflated QR footer into one
     * bitmap whose height is the sum of their parts. Example: a 200 px header, three 100 px items
     * and a 300 px footer give an 800 px bitmap.
     */
    private fun getScreenshotFromRecyclerView(view: RecyclerView, headerView: View): Bitmap? {
        var adapter = view.adapter as RoutePlanningLineAdapter
        var size = adapter.itemCount

        var height = 0

        val paint = Paint()

        // Indexes run from 0 to size-2, so the final adapter item is never rendered; with a size
        // of 1 the loop does nothing.
        for (i in 0 until size - 1) {
            val holder = adapter.onCreateDefViewHolder(view, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            // WRAP_CONTENT items are measured AT_MOST (1 shl 30) - 1, the largest size a
            // MeasureSpec can hold, so they take their full content height.
            if (holder.itemView.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST))
            } else {
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(holder.itemView.layoutParams.height, View.MeasureSpec.EXACTLY))
            }
            holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
            viewHolderCache[i] = holder
            height += holder.itemView.measuredHeight
        }

        headerView.isDrawingCacheEnabled = true
        headerView.buildDrawingCache()
        val headerViewBitmap = headerView.drawingCache
        // The height is added only when a cache bitmap exists, the same condition used for
        // drawing, so the bitmap height matches what is drawn.
        if (headerViewBitmap != null) {
            height += headerView.measuredHeight
        }

        val footerView = LayoutInflater.from(view.context).inflate(R.layout.metro_view_route_planning_clip_picture_qr_code, view, false)
        var viewDivide: View
        // The footer divider is hidden when the item before the final one is not a ride leg
        // (iswalk != 0), and shown otherwise or when there are fewer than two items.
        if (size >= 2) {
            var lastItem = adapter.data[size - 2]
            if (lastItem.iswalk != 0) {
                viewDivide = footerView.findViewById(R.id.viewDivide)
                viewDivide.visibility = View.GONE
            } else {
                viewDivide = footerView.findViewById(R.id.viewDivide)
                viewDivide.visibility = View.VISIBLE
            }

        } else {
            viewDivide = footerView.findViewById(R.id.viewDivide)
            viewDivide.visibility = View.VISIBLE

        }

        // The footer must be measured and laid out first, because the QR code is sized from the
        // image view's measured height.
        footerView.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST))
        footerView.layout(0, 0, footerView.measuredWidth, footerView.measuredHeight)
        val qrCodeImageView = footerView.findViewById<ImageView>(R.id.iv)
        val qrCodeTV = footerView.findViewById<TextView>(R.id.tvTime)
        // The QR bitmap is a square whose side equals the image view's measured height.
        val encryptUrl = ZXingUtils.createQRImage("http://app.example/h5app/guanwang/", qrCodeImageView.measuredHeight, qrCodeImageView.measuredHeight)
        qrCodeImageView.setImageBitmap(encryptUrl)
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // The footer shows the current date formatted as yyyy-MM-dd.
        qrCodeTV.text = formatter.format(Date(System.currentTimeMillis()))
        footerView.buildDrawingCache()
        val footerViewBitmap = footerView.drawingCache
        if (footerViewBitmap != null) {
            height += footerView.measuredHeight
        }

        // RGB_565 has no alpha channel, so the canvas is filled with white before the parts are
        // drawn. The width is the RecyclerView's measured width.
        val bitmap: Bitmap = Bitmap.createBitmap(view.measuredWidth, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        var top = 0f
        if (headerViewBitmap != null) {
            canvas.drawBitmap(headerViewBitmap, 0f, top, paint)
            top += headerView.measuredHeight
        }
        headerView.destroyDrawingCache()
        for (i in 0 until size - 1) {
            val holder = viewHolderCache.get(i)
            if (holder != null) {
                holder.itemView.isDrawingCacheEnabled = true
                holder.itemView.buildDrawingCache()
                val drawingCache = holder.itemView.drawingCache
                if (drawingCache != null) {
                    canvas.drawBitmap(drawingCache, 0f, top, paint)
                    // Each item advances the next drawing position by its own cache height, which
                    // is also what its measured height added to the total.
                    top += drawingCache.height
                    holder.itemView.destroyDrawingCache()
                }
                viewHolderCache.remove(i)
            }
        }
        if (footerViewBitmap != null) {
            canvas.drawBitmap(footerViewBitmap, 0f, top, paint)
            top += footerViewBitmap.height
        }
        footerView.destroyDrawingCache()
        // The QR bitmap is recycled only after the footer has been drawn onto the canvas.
        if (encryptUrl != null && !encryptUrl.isRecycled) {
            encryptUrl.recycle()
        }

        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any holders still cached from an interrupted render.
        viewHolderCache.clear()
    }
}
