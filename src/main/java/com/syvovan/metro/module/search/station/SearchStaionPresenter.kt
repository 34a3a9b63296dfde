/*
 * Drives a metro station search screen by querying station and search-history DAOs for the current
 * CityManager city, wrapping results as SearchStationBean rows and pushing them to
 * SearchStaionView. DAO work in getHistorySearch, search and onClearHistoryClick runs on the
 * RxJava io scheduler and is delivered on the Android main thread. Each of those observers is
 * added to mCompositeDisposable. init starts location updates with the presenter as listener, each
 * fix is stored, and onDestroy stops them. Station clicks save history, and clearing history
 * reloads the history list afterwards.
 */
package com.syvovan.metro.module.search.station

import android.app.Activity

import com.syvovan.commonmodel.dao.metro.MetroSearchHistoryDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.MetroSearchHistory
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.location.LatLng
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.util.LocationController
import com.syvovan.metro.util.LocationUtils
import com.syvovan.metro.util.MapUtils
import com.syvovan.metro.util.OnLocationListener
import com.seldarel.commonlib.utils.toast.ToastUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

class SearchStaionPresenter(view: SearchStaionView) : AbstractPresenter<SearchStaionView>(view), OnLocationListener {

    /**
     * Latest fix from onLocationChanged; null until the first update arrives.
     */
    private var locationInfo: ALocation? = null

    var locationUtils: LocationController? = null

    /**
     * Station cache for getNearStation, filled from the DAO on its first call and reused on later
     * calls.
     */
    private val allStations = mutableListOf<MetroStat>()

    override fun getActivity(): Activity {
        return  view.currentActivity
    }

    /**
     * Registers this presenter as the listener before starting location, so fixes reach
     * onLocationChanged.
     */
    fun init() {
        locationUtils = LocationUtils().getLocationController()
        locationUtils?.setLocationListener(this)
        locationUtils?.startLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        locationUtils?.stopLocation()
    }

    override fun onLocationChanged(locationInfo: ALocation) {
        this.locationInfo = locationInfo
    }

    override fun onLocationError(locationInfo: ALocation) {

    }

    override fun onPermissionDeny() {

    }

    /**
     * Linear scan for the station closest to loc; because of <= a tie goes to the later station,
     * so distances 5, 3, 3 pick the third.
     */
    fun getNearStation(loc: LatLng): MetroStat? {
        if (allStations.isEmpty()) {
            allStations.addAll(MetroStatDao().getAllStationDiscount(CityManager.cityId,CityManager.metroDataTime,CityManager.mapId))
        }

        var result = allStations.first()
        for (stat in allStations) {
            if (getPointDistance(stat.longitude,stat.latitude,loc) <= getPointDistance(result.longitude,result.latitude,loc)) {
                result = stat
            }
        }

        return result
    }

    /**
     * Passes the station point first, longitude before latitude, then the target point in the same
     * order.
     */
    private fun getPointDistance(longitude:Double,latitude:Double,loc: LatLng): Float {
        return MapUtils.calculateLineDistance(longitude, latitude,loc.longitude,loc.latitude)
    }

    fun getHistorySearch() {
        val observable = object :DisposableObserver<List<SearchStationBean>>(){
            override fun onNext(t: List<SearchStationBean>) {
                view.updateSearchHistory(t)
            }

            // On failure the view gets an empty list rather than keeping older history rows.
            override fun onError(e: Throwable) {
                view.updateSearchHistory(ArrayList<SearchStationBean>())
            }

            override fun onComplete() {

            }

        }

        // Resolves each history entry to its station for the current city, data time and map;
        // entries with no matching station are dropped.
        Observable.create<List<SearchStationBean>> {
            val queryLis = MetroSearchHistoryDao().findByCityId(CityManager.cityId)

            if (queryLis.isEmpty()) {
                it.onNext(ArrayList())
            } else {
                val resultList = mutableListOf<SearchStationBean>()

                queryLis.forEach { history ->
                    MetroStatDao().findFirstByStatid(CityManager.cityId,CityManager.metroDataTime,CityManager.mapId,history.statid)?.let {
                        resultList.add(SearchStationBean(it,SearchStationBean.TYPE_LOCAL_STATION))
                    }
                }
                // The clear row is appended only when at least one station resolved, so an empty
                // history shows no clear action.
                if (!resultList.isEmpty()) {
                    resultList.add(SearchStationBean(SearchStationBean.TYPE_CLEAR))
                }

                it.onNext(resultList)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable)

        mCompositeDisposable.add(observable)
    }

    fun searchStation(value: String)  {
        search(value)
    }

    /**
     * Runs synchronously on the caller's thread and stamps the entry with the current time.
     */
    private fun saveHistory(metroStat: MetroStat) {
        MetroSearchHistoryDao().save(MetroSearchHistory(CityManager.cityId,metroStat.statid,Date()))
    }

    /**
     * Joins statids with connector and adds no trailing connector: ids 1, 2, 3 with "," give
     * "1,2,3"; a null list gives an empty string.
     */
    private fun splitJointList(connector: String,list: List<MetroSearchHistory>?): String {
        if (list == null) return ""
        val builder = StringBuilder()
        val size = list.size
        for (i in 0.until(size)){
            if (i == list.size - 1){
                builder.append(list[i].statid)
            }else{
                builder.append(list[i].statid)
                builder.append(connector)
            }
        }
        return builder.toString()
    }

    fun onSationClick(metroStat:MetroStat) {
        saveHistory(metroStat)
    }

    fun onClearHistoryClick() {
        val observable = object :DisposableObserver<Boolean>(){
            override fun onNext(t: Boolean) {
                // Reloads history after the delete so the view shows the cleared state.
                getHistorySearch()
                ToastUtil.showMessage("已清除")
            }

            override fun onError(e: Throwable) {
                ToastUtil.showMessage("清除失败!")
            }

            override fun onComplete() {

            }

        }

        // Deletes history for the current city only; the DAO's Boolean result is emitted as the
        // single value.
        Observable.create<Boolean> {
            it.onNext(MetroSearchHistoryDao().deleteAllByCityid(CityManager.cityId))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable)

        mCompositeDisposable.add(observable)
    }

    fun search(value: String) {
        val observable = object :DisposableObserver<List<SearchStationBean>>(){
            override fun onNext(t: List<SearchStationBean>) {
                view.updateSearchSation(t)
            }

            override fun onComplete() {

            }

            // Errors are swallowed, so the view keeps whatever results it showed before.
            override fun onError(e: Throwable) {

            }

        }

        // Builds a sectioned list: each non-empty section is a TYPE_GROUP header row followed by
        // its station rows, with the last row flagged isIslast.
        Observable.create<List<SearchStationBean>> {

            val resultsData = mutableListOf<SearchStationBean>()
            val resultList = MetroStatDao().searchStation(CityManager.cityId,CityManager.metroDataTime,CityManager.mapId,value)
            resultList.forEach {
                resultsData.add(SearchStationBean(it,SearchStationBean.TYPE_LOCAL_STATION))
            }

            val nearStationData = mutableListOf<SearchStationBean>()
            val data = mutableListOf<SearchStationBean>()

            //站点
            if (!resultsData.isEmpty()) {
                data.add(SearchStationBean(SearchStationBean.TYPE_GROUP,"站点"))
                data.addAll(resultsData)

                data.last().isIslast = true
            }

            if (!nearStationData.isEmpty()) {
                data.add(SearchStationBean(SearchStationBean.TYPE_GROUP,"通过搜索地点查找最近的站点"))
                data.addAll(nearStationData)
                data.last().isIslast = true
            }

            // When no section has rows, a single TYPE_EMPTY row carries a message that includes
            // the query in groupName.
            if (data.isEmpty()) {
                data.add(SearchStationBean().also {
                    it.type = SearchStationBean.TYPE_EMPTY
                    it.groupName = "查找不到关于“$value”的相关数据"
                })
            }

            it.onNext(data)

            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable)

        mCompositeDisposable.add(observable)
    }

    /**
     * Synchronous: builds two rows from the tapped bean, a distance header that copies its stat
     * and both distances, then a station row for the same stat.
     */
    fun getNearStationByTip(searchStationBean: SearchStationBean) {
        val result = mutableListOf<SearchStationBean>()
        result.add(SearchStationBean().also {
            it.type = SearchStationBean.TYPE_GROUP_DISTANCE
            it.stat = searchStationBean.stat
            it.currentDistance = searchStationBean.currentDistance
            it.statDistance = searchStationBean.statDistance
        })
        result.add(SearchStationBean().also {
            it.stat = searchStationBean.stat
            it.type = SearchStationBean.TYPE_LOCAL_STATION
        })
        view.updateSelectNearAddress(result)
    }

}
