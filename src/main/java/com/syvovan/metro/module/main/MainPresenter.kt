/*
 * Presenter for the metro map screen: it holds the chosen start and end stations and turns them
 * into route-planning requests to the view. Station picks arrive in three ways. Local broadcasts
 * come from other screens, menu or history picks and scheme extras are looked up again in the
 * database, and location fixes are snapped to the nearest station shown on the map. Database reads
 * run on the io scheduler and deliver on the main thread, and each subscription is added to
 * mCompositeDisposable. The flag metroViewHasLoadedMapData is cleared while map data reloads and
 * set again by updateMetroViewLoadedFinish; scheme handling and the onStart location check wait
 * for it. Two separate location controllers are used, so the current-location start fix never
 * replaces the listener of the other location requests.
 */
package com.syvovan.metro.module.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syvovan.commonmodel.dao.metro.CityInfoDao
import com.syvovan.commonmodel.dao.metro.MetroFavoriteDao
import com.syvovan.commonmodel.dao.metro.MetroInfoDao
import com.syvovan.commonmodel.dao.metro.MetroLineDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.model.MetroFavorite
import com.syvovan.commonmodel.model.MetroInfo
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.commonmodel.network.movie.MovieSimpleBeanObserver
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.main.bean.SchemeRoutePlanning
import com.syvovan.metro.module.main.bean.SwitchCityBean
import com.syvovan.metro.module.main.menu.MainMenuDialog
import com.syvovan.metro.module.main.menu.SwitchCityTipsDialog
import com.syvovan.metro.module.selectcity.SelectCityActivity
import com.syvovan.metro.module.station.StationActivity
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GetCityInfoRequest
import com.syvovan.metro.service.metro.request.GetCityMetroListRequest
import com.syvovan.metro.service.metro.request.GetCityinfoBycodeRequest
import com.syvovan.metro.service.metro.request.GetNearMetroStationExitRequest
import com.syvovan.metro.service.metro.request.RoutePlanningPoi
import com.syvovan.metro.service.metro.response.CityGroupBean
import com.syvovan.metro.service.metro.response.CityinfoBycodeBean
import com.syvovan.metro.service.metro.response.MetroExit
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.syvovan.metro.util.LocationUtils
import com.syvovan.metro.util.MapUtils
import com.syvovan.metro.util.OnLocationListener
import com.syvovan.metro.util.SharedPreferencesUtil
import com.syvovan.metro.widget.metro.Point
import com.syvovan.share.ShareManager
import com.seldarel.commonlib.utils.toast.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Any screen can drive route selection through the companion's broadcast helpers without holding a
 * reference to this presenter, because the presenter registers its receiver in initDataBeforeView.
 */
class MainPresenter(
    view: MainView
) : AbstractPresenter<MainView>(view) {
    companion object {

        /**
         * Request code passed to SelectCityActivity; onActivityResult reads the picked city code
         * under this code.
         */
        const val REQUEST_CODE_FOR_SWITCH_CITY = 1
        /**
         * Return codes of setStartStation and setEndStation. SUCCESS means one end is set, FAILURE
         * means the pick matched the other end's statid and nothing changed, and ALL_SET means
         * both ends are now present.
         */
        const val SET_BEGIN_OR_END_STATION_STATUS_SUCCESS = 0
        const val SET_BEGIN_OR_END_STATION_STATUS_FAILURE = 1
        const val SET_BEGIN_OR_END_STATION_STATUS_ALL_SET = 2

        /**
         * Extra keys and actions are shared only between the send helpers below and MyReceiver, so
         * the sender and receiver must change together.
         */
        private const val BOARD_CAST_PARAM_NAVIGATION = "BOARD_CAST_PARAM_NAVIGATION"
        private const val BOARD_CAST_PARAM_SET_BEGIN_STATION_OBJECT =
            "BOARD_CAST_PARAM_SET_BEGIN_STATION_OBJECT"
        private const val BOARD_CAST_PARAM_SET_END_STATION_OBJECT =
            "BOARD_CAST_PARAM_SET_END_STATION_OBJECT"
        private const val ACTION_SET_BEGIN_STATION = "ACTION_SET_BEGIN_STATION"
        private const val ACTION_SET_END_STATION = "ACTION_SET_END_STATION"
        private const val ACTION_RESET_CITY_DATA = "ACTION_RESET_CITY_DATA"

        /**
         * Sends a local broadcast that MyReceiver turns into setStartStation. The navigation may
         * be null; the receiver reads it with a safe cast and accepts null.
         */
        fun sendSetBeginStationBoardCast(
            context: Context,
            station: MetroStat,
            navigation: RoutePlanningPathNavigation? = null
        ) {
            val intent = Intent()
            intent.action = ACTION_SET_BEGIN_STATION
            val bundle = Bundle()
            bundle.putParcelable(BOARD_CAST_PARAM_SET_BEGIN_STATION_OBJECT, station)
            bundle.putParcelable(BOARD_CAST_PARAM_NAVIGATION, navigation)
            intent.putExtras(bundle)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * Works the same way as the begin-station helper, but uses the end action and end key, so
         * MyReceiver calls setEndStation.
         */
        fun sendSetEndStationBoardCast(
            context: Context,
            station: MetroStat,
            navigation: RoutePlanningPathNavigation? = null
        ) {
            val intent = Intent()
            intent.action = ACTION_SET_END_STATION
            val bundle = Bundle()
            bundle.putParcelable(BOARD_CAST_PARAM_SET_END_STATION_OBJECT, station)
            bundle.putParcelable(BOARD_CAST_PARAM_NAVIGATION, navigation)
            intent.putExtras(bundle)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * Carries an empty bundle; only the action matters, and it makes the view run switchCity.
         */
        fun sendResetDataOrImageBoardCast(
            context: Context
        ) {
            val intent = Intent()
            intent.action = ACTION_RESET_CITY_DATA
            val bundle = Bundle()
            intent.putExtras(bundle)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Route endpoints. A station with a navigation whose isCurrentLocation is true means the
     * endpoint came from a location fix and not from a user pick.
     */
    private var startStation: MetroStat? = null
    private var endStation: MetroStat? = null

    private var startStationNav: RoutePlanningPathNavigation? = null
    private var endStationNav: RoutePlanningPathNavigation? = null

    /**
     * Set by MyReceiver and consumed once in onResume. In setStartStation and setEndStation a
     * parameter of the same name shadows this field.
     */
    private var isNeedGetRoutePlanning: Boolean = false

    /**
     * Pending route from a scheme intent, stored by setSchemeRoutePlanning and consumed once by
     * dealScheme.
     */
    private var schemeRoutePlanning: SchemeRoutePlanning? = null

    /**
     * Switch-city prompt held back because the parent fragment was hidden; fragmentVisible shows
     * it later.
     */
    private var switchCityBean: SwitchCityBean? = null

    /**
     * False from the start of getMapData until updateMetroViewLoadedFinish; dealScheme and onStart
     * do nothing while it is false.
     */
    private var metroViewHasLoadedMapData = false

    /**
     * Handles the three local actions. The stations are set with route planning off, and the flag
     * makes the route show in onResume after goToMainActivity has brought the main screen forward.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                ACTION_SET_BEGIN_STATION -> {
                    // The station extra is cast without a check, so a broadcast with this action
                    // must carry a MetroStat; only the navigation uses a safe cast.
                    val station =
                        intent.extras!!.get(BOARD_CAST_PARAM_SET_BEGIN_STATION_OBJECT) as MetroStat
                    val navigation =
                        intent.extras!!.get(BOARD_CAST_PARAM_NAVIGATION) as? RoutePlanningPathNavigation

                    val status = setStartStation(station, navigation, false)
                    // Both SUCCESS and ALL_SET pass. When only one end is set, the later
                    // getRoutePlanning in onResume returns without showing anything.
                    if (status != SET_BEGIN_OR_END_STATION_STATUS_FAILURE) {
                        isNeedGetRoutePlanning = true

                        view.goToMainActivity(view.currentActivity)

                        view.moveToStationCenter(station)
                    }
                }
                ACTION_SET_END_STATION -> {
                    val station =
                        intent.extras!!.get(BOARD_CAST_PARAM_SET_END_STATION_OBJECT) as MetroStat
                    val navigation =
                        intent.extras!!.get(BOARD_CAST_PARAM_NAVIGATION) as? RoutePlanningPathNavigation

                    val status = setEndStation(station, navigation, false)

                    if (status != SET_BEGIN_OR_END_STATION_STATUS_FAILURE) {
                        isNeedGetRoutePlanning = true

                        view.goToMainActivity(view.currentActivity)

                        view.moveToStationCenter(station)
                    }
                }
                ACTION_RESET_CITY_DATA -> {
                    view.switchCity()
                }
            }
        }
    }

    private val receiver = MyReceiver()

    /**
     * Registers the receiver on the current activity's LocalBroadcastManager, which onDestroy uses
     * to unregister it, and reads any scheme route from the view's bundle.
     */
    override fun initDataBeforeView() {
        super.initDataBeforeView()
        val intentFilter = IntentFilter()
        //添加接收广播的类型
        intentFilter.addAction(ACTION_SET_BEGIN_STATION)
        intentFilter.addAction(ACTION_SET_END_STATION)
        intentFilter.addAction(ACTION_RESET_CITY_DATA)
        //注册广播接收者
        LocalBroadcastManager.getInstance(view.currentActivity).registerReceiver(receiver, intentFilter)
        setSchemeRoutePlanning()
    }

    /**
     * Shows the cached city name and word at once, then fetches city info for the saved city id
     * and map id. Only on success is the record saved and the view refreshed; both error callbacks
     * are empty, so the cached text stays.
     */
    fun updateCityInfo() {
        view.updateCityInfo(CityManager.cityName, CityManager.cityWord)
        val metroServiceImpl = MetroServiceImpl()
        metroServiceImpl.getCityInfo(
            mCompositeDisposable, GetCityInfoRequest(
                SharedPreferencesUtil.getCityId(currentActivity), CityManager.mapId
            ), object : MovieBeanObserver<CityInfo>() {
                override fun onBusinessSuccess(response: MovieBaseResponse<CityInfo>, bean: CityInfo) {
                    super.onBusinessSuccess(response, bean)
                    // The map id is taken from CityManager rather than the response. Each flag
                    // that ends up 0 is passed by name to setToDefault before the save.
                    bean.mapid = CityManager.mapId
                    if (bean.mapid == 0) {
                        bean.setToDefault("mapid")
                    }
                    if (bean.iswifi == 0) {
                        bean.setToDefault("iswifi")
                    }
                    if (bean.ishot == 0) {
                        bean.setToDefault("ishot")
                    }
                    if (bean.ischina == 0) {
                        bean.setToDefault("ischina")
                    }
                    CityInfoDao().save(bean)
                    // CityManager is refreshed after the save so it reads the stored record.
                    CityManager.updateCityInfo()
                    view.updateCityInfo(bean.cityname, bean.cityword)
                }

                override fun onBizError(response: MovieBaseResponse<CityInfo>) {

                }

                override fun onNetError(e: Throwable) {

                }
            }
        )
    }

    fun updateMetroViewLoadedFinish() {
        metroViewHasLoadedMapData = true
    }

    /**
     * Loads the current city's metro info and every station as map Points off the main thread. If
     * no MetroInfo matches the city, data time and map id, the stream completes without onNext,
     * and the view is not updated.
     */
    fun getMapData() {
        metroViewHasLoadedMapData = false
        val o = object : DisposableObserver<Pair<MetroInfo, List<Point>>>() {
            override fun onComplete() {
            }

            // The view receives the info together with the Point list in DAO order.
            override fun onNext(t: Pair<MetroInfo, List<Point>>) {
                view.updateMetroInfo(t)
            }

            override fun onError(e: Throwable) {
            }
        }
        Observable.create<Pair<MetroInfo, List<Point>>> { emitter ->
            val cityId = CityManager.cityId;
            val metroDataTimeId = CityManager.metroDataTime
            val metroInfo = MetroInfoDao().getByCityId(cityId, metroDataTimeId, CityManager.mapId)
                ?: return@create emitter.onComplete()
            val metroStationList = MetroStatDao().getAllStation(cityId, metroDataTimeId,CityManager.mapId)
            val pointList = mutableListOf<Point>()
            for (it in metroStationList) {
                pointList.add(Point.toPoint(it))
            }
            emitter.onNext(Pair(metroInfo, pointList))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(o)
        // Adding the observer to mCompositeDisposable lets the presenter's teardown dispose of it.
        mCompositeDisposable.add(o)
    }

    /**
     * Stores the start station unless it has the same statid as the end station. For
     * location-derived picks the same-station toast is suppressed but FAILURE is still returned.
     * The view label is updated only for picks that are not the current location. The route shows
     * only when both ends exist and the parameter is true, and the result tells the caller which
     * case occurred.
     */
    fun setStartStation(
        metroStation: MetroStat,
        navigation: RoutePlanningPathNavigation? = null,
        isNeedGetRoutePlanning: Boolean = true
    ): Int {
        val endStatId = metroStation.statid
        // For example, with end statid 12 and a pick of 12, nothing changes and FAILURE returns.
        // With a pick of 15 the start is replaced, and ALL_SET returns because both ends are now
        // set.
        if (endStation != null) {
            if (endStatId == endStation!!.statid) {
                if (!isCurrentLocation(navigation)){
                    ToastUtil.showMessage("起终站点不能相同")
                }
                return SET_BEGIN_OR_END_STATION_STATUS_FAILURE
            }
        }
        startStation = metroStation
        startStationNav = navigation

        if (!isCurrentLocation(navigation)) {
            view.setBeginOrEndStation(metroStation, true)
        }

        if (judgeIsNeedGetRoutePlanning()) {
            if (isNeedGetRoutePlanning) {
                getRoutePlanning()
            }
            return SET_BEGIN_OR_END_STATION_STATUS_ALL_SET
        } else {
            return SET_BEGIN_OR_END_STATION_STATUS_SUCCESS
        }
    }

    /**
     * Mirrors setStartStation for the end. It compares with the start's statid, updates the label
     * as the end (false), and returns the same status codes.
     */
    fun setEndStation(
        metroStation: MetroStat,
        navigation: RoutePlanningPathNavigation? = null,
        isNeedGetRoutePlanning: Boolean = true
    ): Int {
        if (startStation != null) {
            val beginStatId = startStation!!.statid
            if (beginStatId == metroStation.statid) {
                if (!isCurrentLocation(navigation)){
                    ToastUtil.showMessage("起终站点不能相同")
                }
                return SET_BEGIN_OR_END_STATION_STATUS_FAILURE
            }
        }

        endStation = metroStation
        endStationNav = navigation

        if (!isCurrentLocation(navigation)) {
            view.setBeginOrEndStation(metroStation, false)
        }

        if (judgeIsNeedGetRoutePlanning()) {
            if (isNeedGetRoutePlanning) {
                getRoutePlanning()
            }
            return SET_BEGIN_OR_END_STATION_STATUS_ALL_SET
        } else {
            return SET_BEGIN_OR_END_STATION_STATUS_SUCCESS
        }
    }

    /**
     * A null navigation counts as a user pick, not the current location.
     */
    private fun isCurrentLocation(navigation: RoutePlanningPathNavigation?): Boolean {
        var isCurrentLocation = false
        if (navigation != null && navigation.isCurrentLocation) {
            isCurrentLocation = true
        }
        return isCurrentLocation
    }

    /**
     * Sets both ends and shows the route. It skips the same-station check, and it updates both
     * labels even for current-location navigations. Callers pass stations already read from the
     * database.
     */
    private fun setStartAndEndStation(
        startStation: MetroStat,
        endStation: MetroStat,
        startTip: RoutePlanningPathNavigation? = null,
        endTip: RoutePlanningPathNavigation? = null
    ) {
        this.startStation = startStation
        this.endStation = endStation

        this.startStationNav = startTip
        this.endStationNav = endTip

        view.setBeginOrEndStation(startStation, true)
        view.setBeginOrEndStation(endStation, false)
        getRoutePlanning()
    }

    /**
     * Swaps only the presenter's state, pairing each navigation with its station; labels and the
     * route view are left to the caller.
     */
    fun switchBeginAndEndStation() {
        val tempStation = startStation
        startStation = endStation
        endStation = tempStation

        val tempTip = startStationNav
        startStationNav = endStationNav
        endStationNav = tempTip
    }

    /**
     * Does nothing unless both ends are set, so it is safe to call from onResume with one end
     * missing.
     */
    private fun getRoutePlanning() {
        if (startStation != null && endStation != null) {
            view.showRoutePlanningView(startStation!!, endStation!!, startStationNav, endStationNav)
        }
    }

    private fun judgeIsNeedGetRoutePlanning(): Boolean {
        var result = false
        if (startStation != null && endStation != null) {
            result = true
        }
        return result
    }

    /**
     * Clears stations and navigations together so a navigation never outlives its station; the
     * view is not touched.
     */
    fun resetBeginAndEndPoint() {
        startStation = null
        endStation = null
        startStationNav = null
        endStationNav = null
    }

    /**
     * Shows a prompt deferred by judgeNeedShowSwitchCityDialog. It is cleared only after showing,
     * so a bean with a null code or name stays stored.
     */
    fun fragmentVisible() {
        if (switchCityBean != null) {
            val cityCode = switchCityBean!!.cityCode
            val cityName = switchCityBean!!.cityName
            if (cityCode != null && cityName != null) {
                showSwitchCityDialog(cityCode, cityName)
                switchCityBean = null
            }
        }
    }

    /**
     * Asks the server about the located city and prompts only when judgeIsPeanutCity holds. The
     * prompt shows now if the parent fragment is visible and is otherwise stored for
     * fragmentVisible. Both error callbacks are empty, so failures show nothing.
     */
    private fun judgeNeedShowSwitchCityDialog(cityCode: String, cityName: String) {
        var requestCityCode = cityCode
        // Code 0757 is requested and prompted as 020, matching the 020/0757 pairing used in the
        // location checks below.
        if (requestCityCode == "0757") {
            requestCityCode = "020"
        }
        val metroServiceImpl = MetroServiceImpl()
        metroServiceImpl.getCityinfoBycode(
            mCompositeDisposable, GetCityinfoBycodeRequest(
                requestCityCode
            ), object : MovieBeanObserver<CityinfoBycodeBean>() {
                override fun onBusinessSuccess(
                    response: MovieBaseResponse<CityinfoBycodeBean>,
                    cityinfoBycodeBean: CityinfoBycodeBean
                ) {
                    super.onBusinessSuccess(response, cityinfoBycodeBean)
                    if (cityinfoBycodeBean.judgeIsPeanutCity()) {
                        if (view.getFragment().parentFragment != null && view.getFragment().parentFragment!!.isVisible) {
                            showSwitchCityDialog(requestCityCode, cityName)
                        } else {
                            switchCityBean = SwitchCityBean(requestCityCode, cityName)
                        }
                    }
                }

                override fun toastBizError(response: MovieBaseResponse<CityinfoBycodeBean>) {

                }

                override fun onNetError(e: Throwable) {

                }
            })
    }

    /**
     * Confirming the prompt dismisses it and hands the code to the view's metro listener. If that
     * listener is null the dialog closes with no switch.
     */
    private fun showSwitchCityDialog(cityCode: String, cityName: String) {
        val context = view.currentActivity
        val onSwitchTipsListener = object : SwitchCityTipsDialog.OnSwitchTipsListener {
            override fun goToSwitchCity(switchCityTipsDialog: SwitchCityTipsDialog, cityCode: String) {
                switchCityTipsDialog.dismiss()
                view.getMetroListener()?.switchCity(cityCode)
            }
        }
        SwitchCityTipsDialog(context, cityCode, cityName, onSwitchTipsListener).show()
    }

    /**
     * No nearest station is shown when the map has no points.
     */
    private fun moveToNearStation(latitude: Double, longitude: Double) {
        val station = getNearStationPoint(latitude, longitude)
        if (station != null) {
            view.showNearestStation(latitude, longitude, station)
        }
    }

    /**
     * Linear scan over the points the view is drawing. It returns null for a missing or empty
     * list. Because the comparison is <=, a later point at equal distance replaces the earlier
     * one; for example, points A and B both 400 m away yield B.
     */
    fun getNearStationPoint(latitude: Double, longitude: Double): Point? {
        val list = view.getMetroViewPointsList() ?: return null
        if (list.isEmpty()) {
            return null
        } else {
            var neartStation = list.first()
            list.forEach {
                val distance1 = getPointDistance(latitude, longitude, it)
                val distance2 = getPointDistance(latitude, longitude, neartStation)
                if (distance1 <= distance2) {
                    neartStation = it
                }
            }
            return neartStation
        }
    }

    /**
     * MapUtils takes each point as longitude then latitude, so the arguments are swapped from this
     * method's latitude-first signature.
     */
    private fun getPointDistance(latitude: Double, longitude: Double, point: Point): Float {
        return MapUtils.calculateLineDistance(
            longitude,
            latitude,
            point.station.longitude,
            point.station.latitude
        )
    }

    /**
     * One listener is shared by the near-station, judge-city and navigation requests on
     * locationUtils. Callers must set type, and navStation for navigation, before startLocation,
     * because onLocationChanged dispatches on whatever type is current.
     */
    private val onLocationListener by lazy {
        object : OnLocationListener {
            val TYPE_NEAR_STATION = 0
            val TYPE_JUDGE_CITY = 1
            val TYPE_NAV = 2
            var type = TYPE_NEAR_STATION

            var navStation: MetroStat? = null

            override fun onLocationChanged(locationInfo: ALocation) {
                // Each fix stops location first, so every request yields at most one handled fix.
                locationUtils.stopLocation()
                when (type) {
                    TYPE_NEAR_STATION -> {
                        // A fix counts as in the current city if its code is among the map's city
                        // codes, or if the current code is 020 and the fix reports 0757.
                        if (CityManager.mapCityCode.contains(locationInfo.cityCode) || (CityManager.cityCode == "020" && locationInfo.cityCode == "0757")) {
                            moveToNearStation(locationInfo.latitude, locationInfo.longitude)
                        } else {
                            ToastUtil.showMessage("您不在当前城市")
                        }
                    }
                    TYPE_JUDGE_CITY -> {
                        // The switch-city check runs once per presenter. Later fixes of this type
                        // only move to the nearest station. An empty located city code (a city
                        // not loaded on the phone) is looked up by name in the server's city lists.
                        if (isNeedToJudgeIsCurrentCity) {
                            isNeedToJudgeIsCurrentCity = false
                            if (!CityManager.mapCityCode.contains(locationInfo.cityCode) &&
                                !TextUtils.isEmpty(locationInfo.cityCode)
                                && !(CityManager.cityCode == "020" && "0757" == locationInfo.cityCode)
                            ) {
                                judgeNeedShowSwitchCityDialog(locationInfo.cityCode, locationInfo.city)
                            } else if (TextUtils.isEmpty(locationInfo.cityCode) && !TextUtils.isEmpty(locationInfo.city)) {
                                // A city never loaded on the phone: its code from the server's city lists.
                                for (ctype in 0..1) {
                                    // Lists for ctype 0 and 1 are requested separately. The first
                                    // city in each response whose name equals the located name
                                    // exactly goes to the same prompt check.
                                    MetroServiceImpl().getCityMetroList(mCompositeDisposable, GetCityMetroListRequest(ctype), object : MovieSimpleBeanObserver<List<CityGroupBean>>(this@MainPresenter) {
                                        override fun onBusinessSuccess(response: MovieBaseResponse<List<CityGroupBean>>, bean: List<CityGroupBean>) {
                                            val city = bean.flatMap { it.citylist.orEmpty() }.firstOrNull { it.cityname == locationInfo.city } ?: return
                                            judgeNeedShowSwitchCityDialog(city.citycode, city.cityname)
                                        }
                                    })
                                }
                            }
                        }
                        // This runs on every judge-city fix, including the first one, but moves
                        // only when the located city is loaded on the map.
                        if (CityManager.mapCityCode.contains(locationInfo.cityCode)) {
                            moveToNearStation(locationInfo.latitude, locationInfo.longitude)
                        }
                    }
                    TYPE_NAV -> {
                        if (navStation != null) {
                            getNearestMetroStationExit(navStation!!, locationInfo)
                        }
                    }
                }
            }

            /**
             * The judge-city request runs without a user action, so its failure stays silent while
             * the other types show a toast.
             */
            override fun onLocationError(locationInfo: ALocation) {
                locationUtils.stopLocation()
                if (type != TYPE_JUDGE_CITY) {
                    ToastUtil.showMessage("定位失败")
                }
            }

            override fun getActivity(): Activity {
                return view.currentActivity
            }

            /**
             * A denied permission only stops location; no message is shown.
             */
            override fun onPermissionDeny() {
                locationUtils.stopLocation()
            }
        }
    }

    /**
     * Created on first use. The same controller serves the shared listener and
     * OnLocationListenerByMarkerInfo, and setting one listener replaces the other.
     */
    private val locationUtils by lazy { LocationUtils().getLocationController() }
    /**
     * Cleared on the first judge-city fix. If permissions are missing, judgeIsCurrentCity never
     * starts location, so the flag stays true for a later call.
     */
    private var isNeedToJudgeIsCurrentCity = true

    /**
     * Stops any running request before switching the shared listener to near-station mode. Every
     * fix is reported here, unlike the judge-city request.
     */
    fun showNearMetroStation() {
        StatisticsManager.eventClickMetroIndexLocation()

        locationUtils.stopLocation()
        onLocationListener.type = onLocationListener.TYPE_NEAR_STATION
        locationUtils.setLocationListener(onLocationListener)
        locationUtils.setIsOnlyNotifyFirst(false)
        locationUtils.startLocation(true)
    }

    /**
     * Location starts only when both fine and coarse permission are already granted; otherwise the
     * call only sets up the listener.
     */
    fun judgeIsCurrentCity(){
        locationUtils.stopLocation()
        onLocationListener.type = onLocationListener.TYPE_JUDGE_CITY
        locationUtils.setLocationListener(onLocationListener)
        locationUtils.setIsOnlyNotifyFirst(true)
        if (ContextCompat.checkSelfPermission(
                currentActivity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                currentActivity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationUtils.startLocation(true)
        }
    }

    /**
     * Fills the start with the station nearest the user's position. It returns at once when a
     * user-picked start exists, that is, a start with a null navigation or one not marked as the
     * current location.
     */
    fun getCurrentLocation() {
        if (startStation != null && (startStationNav == null || (startStationNav != null && !startStationNav!!.isCurrentLocation))) {
            return
        }
        locationUtilByGetMyLocation.stopLocation()
        locationUtilByGetMyLocation.setLocationListener(object : OnLocationListener {
            override fun onLocationChanged(locationInfo: ALocation) {
                locationUtilByGetMyLocation.stopLocation()
                if (CityManager.mapCityCode.contains(locationInfo.cityCode)) {
                    // The check is repeated at fix time because the user may have picked a start
                    // while location was running. A user pick set since then is not overwritten.
                    if ((startStation != null && (startStationNav != null && startStationNav!!.isCurrentLocation)) || startStation == null) {
                        val station =
                            getNearStationPoint(locationInfo.latitude, locationInfo.longitude)
                        if (station != null) {
                            val navigation = RoutePlanningPathNavigation()
                            navigation.address = "我的位置"
                            navigation.latitude = locationInfo.latitude
                            navigation.longitude = locationInfo.longitude
                            navigation.isCurrentLocation = true

                            // Route planning is off here, so a current-location start never opens
                            // the route view by itself.
                            setStartStation(metroStation = station.station, navigation = navigation,isNeedGetRoutePlanning = false)
                            view.updateMapSearchStartStationToCurrentLocation(station.station)
                        }
                    }
                }
            }

            override fun onLocationError(locationInfo: ALocation) {
                locationUtilByGetMyLocation.stopLocation()
            }

            override fun getActivity(): Activity {
                return view.currentActivity
            }

            override fun onPermissionDeny() {
                locationUtilByGetMyLocation.stopLocation()
            }
        })
        // Same permission rule as judgeIsCurrentCity: without both grants no fix is requested and
        // the start stays as it is.
        if (ContextCompat.checkSelfPermission(
                currentActivity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                currentActivity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationUtilByGetMyLocation.startLocation(false)
        }
    }

    /**
     * Saves a favorite with type 0 for the station in the current city. It is stamped with the
     * current time in milliseconds and marked as used; a null station is ignored.
     */
    private fun addStationFavorite(parcelableExtra: MetroStat?) {
        if (parcelableExtra == null) {
            return
        }
        val metroFavorite = MetroFavorite()
        metroFavorite.type = 0
        metroFavorite.statid = parcelableExtra.statid
        metroFavorite.cityid = CityManager.cityId
        metroFavorite.date = System.currentTimeMillis()
        metroFavorite.comused = true
        MetroFavoriteDao().save(metroFavorite)
    }

    /**
     * Only RESULT_OK results are handled. The early returns in the switch-city case also skip
     * ShareManager below, while every other result is passed to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_FOR_SWITCH_CITY -> {
                    if (data == null) {
                        return
                    }
                    val cityCode = data.getStringExtra("RESULT_PARAM_CITY_CODE")
                    // Without a picked code, SelectCityActivity (opened with a code) has loaded
                    // the city itself: the map shows it.
                    if (cityCode == null) {
                        view.switchCity()
                        return
                    }
                    // An empty code is ignored; a non-empty one goes to the view's metro listener,
                    // if one is set.
                    if (!TextUtils.isEmpty(cityCode)) {
                        view.getMetroListener()?.switchCity(cityCode)
                    }
                }
                // Result code 1001 carries the station to favorite under the extra "data".
                1001 -> {
                    addStationFavorite(data?.getParcelableExtra<MetroStat>("data"))
                }
            }
        }
        ShareManager.shareActivityResult(view.currentActivity, requestCode, resultCode, data)
    }

    /**
     * Reads the lines through this station on the caller's thread and hands them straight to the
     * view.
     */
    fun getStationMarkerInfo(station: MetroStat) {
        val lines = MetroLineDao().findByStatid(CityManager.cityId, CityManager.metroDataTime, station.statid,CityManager.mapId)
        view.updateStationMarkerLineInfo(lines)
    }

    /**
     * Reports the walking distance from the user to the given station. Above 3000 m the view gets
     * a too-far text. Otherwise the minutes are the meters divided by 60 with the remainder
     * dropped; for example, 1250 m gives 20 minutes and 3000 m gives 50. Outside the loaded city
     * the text is empty.
     */
    inner class OnLocationListenerByMarkerInfo(val station: MetroStat) : OnLocationListener {
        override fun onLocationChanged(locationInfo: ALocation) {
            locationUtils.stopLocation()
            if (CityManager.mapCityCode.contains(locationInfo.cityCode)) {
                val distance = getPointDistance(
                    locationInfo.latitude,
                    locationInfo.longitude,
                    Point.toPoint(station)
                )
                if (distance.toInt() > 3000) {
                    view.updateStationMarkerDistanceInfo("距离太远，不建议步行")
                } else {
                    val minute = distance.toInt() / 60
                    view.updateStationMarkerDistanceInfo("距离${distance.toInt()}米 步行${minute}分钟")
                }
            } else {
                view.updateStationMarkerDistanceInfo("")
            }
        }

        override fun onLocationError(locationInfo: ALocation) {

        }

        override fun getActivity(): Activity {
            return view.currentActivity
        }

        override fun onPermissionDeny() {
            locationUtils.stopLocation()
        }
    }

    /**
     * A separate controller, so getCurrentLocation can run without replacing the shared listener
     * on locationUtils.
     */
    private val locationUtilByGetMyLocation by lazy { LocationUtils().getLocationController() }

    /**
     * Shows the route queued by MyReceiver once the screen is back in front, then clears the flag
     * so later resumes do not repeat it.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedGetRoutePlanning) {
            isNeedGetRoutePlanning = false
            getRoutePlanning()
        }
    }

    /**
     * The location check waits until the map has points, since the nearest-station lookup needs
     * them.
     */
    override fun onStart() {
        super.onStart()
        if (metroViewHasLoadedMapData) {
            view.judgeIsNeedGetCurrentLocation()
        }
    }

    /**
     * Uses view.currentActivity, the same instance that registered the receiver, and stops both
     * location controllers.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(view.currentActivity).unregisterReceiver(receiver)
        locationUtils.stopLocation()
        locationUtilByGetMyLocation.stopLocation()
    }

    /**
     * With GPS off it only opens the GPS settings, and no location request is made. Otherwise the
     * next fix is used to look up the nearest exit of the station.
     */
    fun navToMetroStation(station: MetroStat) {
        StatisticsManager.eventClickNavByNearStation()
        if (LocationUtils.isOPenGPS(view.currentActivity)) {
            locationUtils.stopLocation()
            onLocationListener.navStation = station
            onLocationListener.type = onLocationListener.TYPE_NAV
            locationUtils.setLocationListener(onLocationListener)
            locationUtils.startLocation()
        } else {
            LocationUtils.openGPSSetting(view.currentActivity)
        }
    }

    /**
     * Opens a loading indicator when the observer is built, then requests the nearest exit for the
     * station from the fix. Success shows a tip built from the station name, exit name and
     * distance. Business errors show no toast; in the cases handled by onAllNotBusinessCondition
     * the station detail screen opens instead.
     */
    fun getNearestMetroStationExit(station: MetroStat, locationInfo: ALocation) {
        val metroServiceImpl = MetroServiceImpl()
        val request = GetNearMetroStationExitRequest(
            station.statid,
            RoutePlanningPoi(
                "我的位置",
                locationInfo.latitude,
                locationInfo.longitude
            )
        )
        metroServiceImpl.getNearMetroStationExit(
            mCompositeDisposable,
            request,
            object : MovieBeanObserver<MetroExit>() {
                init {
                    openLoading(currentActivity, "", true)
                }

                override fun onBusinessSuccess(
                    response: MovieBaseResponse<MetroExit>,
                    metroExit: MetroExit
                ) {
                    super.onBusinessSuccess(response, metroExit)
                    view.updateNearestStationTip("从${station.statname}${metroExit.ename}进站，步行约${metroExit.distance}米")
                }

                override fun onAllNotBusinessCondition() {
                    super.onAllNotBusinessCondition()
                    navToMetroStation()
                }

                override fun toastBizError(response: MovieBaseResponse<MetroExit>) {

                }

                fun navToMetroStation() {
                    StationActivity.startActivity(view.currentActivity, station.statid)
                }
            })
    }

    fun goToStationInfo(station: MetroStat) {
        StatisticsManager.eventClickNearStationOpenInfo()
        StationActivity.startActivity(view.currentActivity, station.statid)
    }

    fun getBeginStation(): MetroStat? {
        return startStation
    }

    fun getEndStation(): MetroStat? {
        return endStation
    }

    /**
     * Returns the fixed current-location label when the start came from a fix, the station name
     * otherwise, and an empty string when no start is set.
     */
    fun getBeginStationText(): String {
        if (startStation == null) {
            return ""
        }
        return if (startStationNav != null && startStationNav!!.isCurrentLocation) {
            "我的位置"
        } else {
            startStation?.statname ?: ""
        }
    }

    /**
     * Same rules as getBeginStationText, applied to the end station.
     */
    fun getEndStationText(): String {
        if (endStation == null) {
            return ""
        }
        return if (endStationNav != null && endStationNav!!.isCurrentLocation) {
            "我的位置"
        } else {
            endStation?.statname ?: ""
        }
    }

    /**
     * The menu's skin choice opens SelectCityActivity with the current city code and the chosen
     * map id, and its result comes back through REQUEST_CODE_FOR_SWITCH_CITY. A picked route goes
     * through the database lookup below.
     */
    fun showMainMenuDialog() {
        StatisticsManager.eventClickMenuOperation()
        MainMenuDialog(view.currentActivity,object:MainMenuDialog.OnOperationListener{
            override fun switchCitySkin(mapId: Int) {
                SelectCityActivity.startActivity(currentActivity, REQUEST_CODE_FOR_SWITCH_CITY, CityManager.cityCode,mapId,view.getFragment())
            }
            override fun setStartAndEndStation(startStation: MetroStat, endStation: MetroStat,startNav:RoutePlanningPathNavigation?,endNav:RoutePlanningPathNavigation?) {
                openRecentHistoryRoutePlanning(startStation, endStation,startNav,endNav)
            }
        }).show()
    }

    /**
     * Looks both stations up again by statid in the current city, data time and map id, off the
     * main thread. The route opens only when both are found. If either is missing, nothing happens
     * and no message is shown.
     */
    fun openRecentHistoryRoutePlanning(collectionStartStation: MetroStat, collectionEndStation: MetroStat,startNav:RoutePlanningPathNavigation?,endNav:RoutePlanningPathNavigation?) {
        val o = object : DisposableObserver<Pair<MetroStat?, MetroStat?>>() {
            override fun onComplete() {
            }

            override fun onNext(t: Pair<MetroStat?, MetroStat?>) {
                if (t.first != null && t.second != null) {
                    setStartAndEndStation(t.first!!, t.second!!,startNav,endNav)
                }
            }

            override fun onError(e: Throwable) {
            }
        }
        Observable.create<Pair<MetroStat?, MetroStat?>> { emitter ->
            val cityId = CityManager.cityId
            val resultStartStation =
                MetroStatDao().findFirstByStatid(
                    cityId,
                    CityManager.metroDataTime,
                    CityManager.mapId,
                    collectionStartStation.statid
                )

            val resultEndStation =
                MetroStatDao().findFirstByStatid(
                    cityId,
                    CityManager.metroDataTime,
                    CityManager.mapId,
                    collectionEndStation.statid
                )

            emitter.onNext(Pair(resultStartStation, resultEndStation))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(o)
        mCompositeDisposable.add(o)
    }

    /**
     * Reads the scheme route from the given intent's extras or, with no intent, from the view's
     * bundle. A missing or mistyped value leaves any pending scheme route as it was.
     */
    fun setSchemeRoutePlanning(intent:Intent?= null) {
        val schemeObject = if (intent != null) {
            if (intent.extras != null) {
                val bountyHunterObject = intent.extras!!.get("param_scheme_object_route_planning")
                bountyHunterObject as? SchemeRoutePlanning
            } else {
                null
            }
        } else {
            val schemeObject = view.bundle?.get("param_scheme_object_route_planning")
            schemeObject as? SchemeRoutePlanning
        }
        if (schemeObject == null) {
            return
        }
        schemeRoutePlanning = schemeObject
    }

    /**
     * Does nothing until the map has loaded, so the caller must call it again after loading. The
     * pending route is cleared before the lookup so it is handled only once.
     */
    fun dealScheme() {
        if (!metroViewHasLoadedMapData){
            return
        }
        val tempSchemeRoutePlanning = schemeRoutePlanning
        if (tempSchemeRoutePlanning != null) {
            schemeRoutePlanning = null
            val o = object : DisposableObserver<Pair<MetroStat, MetroStat>>() {
                override fun onComplete() {
                }

                override fun onNext(t: Pair<MetroStat, MetroStat>) {
                    setStartAndEndStation(t.first, t.second)
                }

                override fun onError(e: Throwable) {
                }
            }
            Observable.create<Pair<MetroStat, MetroStat>> { emitter ->
                val cityId = CityManager.cityId
                // Both the city mismatch and a station that is not found go to the empty onError,
                // so their messages are never shown and the route is dropped.
                if (tempSchemeRoutePlanning.cityId == cityId) {
                    val result = MetroStatDao().findFirstByStatid(
                        cityId,
                        CityManager.metroDataTime,
                        CityManager.mapId,
                        tempSchemeRoutePlanning.beginStationId
                    )
                    val resultEnd = MetroStatDao().findFirstByStatid(
                        cityId,
                        CityManager.metroDataTime,
                        CityManager.mapId,
                        tempSchemeRoutePlanning.endStationId
                    )
                    if (result == null || resultEnd == null) {
                        emitter.onError(IllegalArgumentException("查找不到相应站点"))
                    } else {
                        emitter.onNext(Pair(result, resultEnd))
                    }
                } else {
                    emitter.onError(java.lang.IllegalArgumentException("您不在当前城市，无法查看"))
                }
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(o)
            mCompositeDisposable.add(o)
        }
    }

    /**
     * Opens city selection without a preset city; the picked code returns through onActivityResult
     * under REQUEST_CODE_FOR_SWITCH_CITY.
     */
    fun switchCity() {
        StatisticsManager.eventSwitchCity()
        SelectCityActivity.startActivity(view.currentActivity, REQUEST_CODE_FOR_SWITCH_CITY, view.getFragment())
    }
}
