/*
 * Drives a metro station picker that has two wheels and a keyword search box, and moves the map to
 * whatever station is selected. The first wheel lists either lines or name groups. Picking an
 * entry loads the second wheel with that entry's stations, and the selected station then triggers
 * a line lookup so the view can move the map. Each step queries a DAO on the io scheduler and
 * applies its result on the main thread, where the shared lists and the search mode are updated
 * before anything indexes into them. Keyword search, search history and the nearby station feed
 * one result list, and earlier in-flight requests are disposed before a new one starts. Every
 * observer created here is collected in one CompositeDisposable.
 */
package com.syvovan.metro.module.main.search.dialog

import android.app.Activity
import android.text.TextUtils

import com.syvovan.commonmodel.dao.metro.MetroLineDao
import com.syvovan.commonmodel.dao.metro.MetroSearchHistoryDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroSearchHistory
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.module.main.search.MapSearchStationView
import com.syvovan.metro.module.main.search.SearchStationAdapter
import com.syvovan.metro.module.main.search.SearchStationBean
import com.syvovan.metro.util.LocationController
import com.syvovan.metro.util.LocationUtils
import com.syvovan.metro.util.OnLocationListener
import com.seldarel.commonlib.utils.toast.ToastUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.Date

/**
 * Keeps the activity only so the location listener can return it from getActivity, and pushes
 * every loaded result to the view on the main thread.
 */
class MapSearchStationDialogPresenter(val activity: Activity, val view: MapSearchStationView) {

    /**
     * Collects each observer subscribed in this presenter plus any disposable passed to
     * addDisposable, so all of them can be released together.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Filled in getLineData's onNext in the same order as the names on the line wheel, so a wheel
     * position maps directly to a list index.
     */
    private var metroLineList = mutableListOf<MetroLine>()
    /**
     * Holds the stations behind the station wheel in both search modes. It is refilled on the main
     * thread, together with the wheel, each time a line or letter is loaded.
     */
    private var metroStationList = mutableListOf<MetroStat>()
    /**
     * Group names in the same order as the first wheel in alphabet mode, so a wheel position
     * indexes this list directly.
     */
    private var metroAlphabetList = mutableListOf<String>()
    /**
     * Changed only through updateNearStation and clearNearStation. It labels the station wheel and
     * is pinned at the top of the history list.
     */
    var nearStation: MetroStat? = null
        private set
    /**
     * Decides which list getStationDataByPosition indexes. It changes only inside the onNext of
     * getLineData or getAlphabetData, so the mode switches only once the new first-wheel data has
     * arrived.
     */
    private var searchType = SEARCH_TYPE_LINE

    /**
     * 根据站点获取线路信息
     */
    fun getLineData(station:MetroStat?=null) {
        val observer = object : DisposableObserver<Triple<Int,List<String>,List<MetroLine>>>() {

            // searchType must be set before getStationDataByPosition runs, because that call uses
            // it to choose metroLineList. Errors are dropped, so a failed query leaves the wheels
            // as they were.
            override fun onNext(t: Triple<Int,List<String>,List<MetroLine>>) {
                metroLineList.clear()
                metroLineList.addAll(t.third)
                view.updateLineWheel(t.second, t.first)
                searchType = SEARCH_TYPE_LINE
                getStationDataByPosition(t.first,station)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

        }
        Observable.create(ObservableOnSubscribe<Triple<Int,List<String>,List<MetroLine>>> {
            val currentCityId = CityManager.getCityId()
            val metroDataTime = CityManager.getMetroDataTime()
            val mapId = CityManager.getMapId()
            val list = MetroLineDao().getAllLine(currentCityId, metroDataTime, mapId)
            val lineStringList = mutableListOf<String>()
            // Uses the first line the DAO returns for the station, or -1 when there is no station
            // or no line for it, in which case index stays 0.
            val stationLineId = station?.let {
               MetroLineDao().findByStatid(currentCityId,metroDataTime,it.statid,mapId)
            }?.let {
                if(it.isNotEmpty()){
                    return@let it[0].lineid
                }else{
                    return@let -1
                }
            }?:-1
            var index = 0
            // If two lines carry the matching lineid, the later one wins. For example, a station
            // whose line comes third in the list gives index 2.
            for (i in 0 until list.size) {
                val metroLine = list[i]
                lineStringList.add(metroLine.linename)
                if(metroLine.lineid == stationLineId){
                    index = i
                }
            }
            it.onNext(Triple(index,lineStringList,list))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(observer)
        mCompositeDisposable.add(observer)
    }

    /**
     * 根据滚轮位置获取对应的站点信息
     */
    fun getStationDataByPosition(position: Int,station:MetroStat?=null) {
        // Bounds are checked against the list of the current mode. With 5 lines, position 5 or -1
        // returns and nothing loads.
        if (searchType == SEARCH_TYPE_LINE) {
            if(position<0||position>metroLineList.size-1){
                return
            }
            val line = metroLineList[position]
            getStationDataByLine(line.lineid,station)
        } else {
            if(position<0||position>metroAlphabetList.size-1){
                return
            }
            val alphabet = metroAlphabetList[position]
            getStationDataByAlphabet(alphabet,station)
        }
    }

    private fun getStationDataByLine(lineId: Int, station:MetroStat?=null){
        val observer = object : DisposableObserver<Triple<Int,List<String>,List<MetroStat>>>() {
            // The lists are refreshed before the wheel so that later position calls see the new
            // stations. The label falls back to an empty string when there is no nearby station,
            // and the map then moves to the preselected index.
            override fun onNext(t: Triple<Int,List<String>,List<MetroStat>>) {
                metroStationList.clear()
                metroStationList.addAll(t.third)
                val nearStation = this@MapSearchStationDialogPresenter.nearStation?.statname?:""
                view.updateStationWheelNearStation(nearStation)
                view.updateStationWheel(t.second,t.first)
                moveToStation(t.first)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        }
        Observable.create(ObservableOnSubscribe<Triple<Int,List<String>,List<MetroStat>>> {
            val currentCityId = CityManager.getCityId()
            val metroDataTime = CityManager.getMetroDataTime()
            val mapId = CityManager.getMapId()
            val list = MetroStatDao().getAllLineStation(currentCityId,lineId,metroDataTime,mapId)
            // Stays 0, the first station, when no station is given or the given station is not on
            // this line.
            var currentStationIndex = 0
            val stationStringList = mutableListOf<String>()
            for (i in 0 until list.size) {
                val dbStation = list[i]
                stationStringList.add(dbStation.statname)
                val nearStationId = dbStation.statid
                if(station != null && nearStationId == station.statid){
                    currentStationIndex = i
                }
            }
            it.onNext(Triple(currentStationIndex,stationStringList,list))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(observer)

        mCompositeDisposable.add(observer)
    }

    /**
     * 移动地图到指定位置
     */
    fun moveToStation(position:Int){
        if(metroStationList.isEmpty()){
            return
        }
        if(position<0||position>metroStationList.size-1){
            return
        }
        // Cancels any lookup still running for an earlier selection, so only the latest wheel
        // position can move the map.
        observerByMoveToStation?.dispose()
        val dbStation = metroStationList[position]
        observerByMoveToStation = object : DisposableObserver<MetroLine>(){
            override fun onNext(t: MetroLine) {
                view.moveToStation(dbStation,t)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        }
        Observable.create(ObservableOnSubscribe<MetroLine> {
            val currentCityId = CityManager.getCityId()
            val metroDataTime = CityManager.getMetroDataTime()
            val dbLine = MetroLineDao().findByLineid(currentCityId,metroDataTime,dbStation.lineid,CityManager.getMapId())
            // An unknown lineid ends in onError, which the observer ignores. The following
            // onComplete is then dropped by the emitter, so the map does not move.
            if (dbLine == null) {
                it.onError(IllegalArgumentException("line not exist"))
            } else {
                it.onNext(dbLine)
            }
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(observerByMoveToStation!!)
        mCompositeDisposable.add(observerByMoveToStation!!)
    }

    /**
     * Holds the current map-move request so the next moveToStation can dispose it.
     */
    private var observerByMoveToStation:DisposableObserver<MetroLine>?=null

    fun setStartOrEndStation(wheelLinePosition:Int,stationPosition:Int,isStartStation:Boolean){
        // A station position outside the loaded list is ignored, so nothing is sent to the view.
        if(stationPosition>=0&&stationPosition<=metroStationList.size-1){
            view.setStartOrEndPosition(metroStationList[stationPosition],isStartStation)
        }

    }

    /**
     * Loads the group names for the first wheel in alphabet mode, preselecting the group equal to
     * the station's statsname (the last match, or 0 when station is null), and then cascades to
     * the station wheel as getLineData does.
     */
    fun getAlphabetData(station:MetroStat?=null) {
        val observer = object : DisposableObserver<Pair<Int,List<String>>>() {

            override fun onNext(t: Pair<Int,List<String>>) {
                metroAlphabetList.clear()
                metroAlphabetList.addAll(t.second)
                view.updateLineWheel(t.second, t.first)
                searchType = SEARCH_TYPE_ALPHABET
                getStationDataByPosition(t.first,station)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

        }
        Observable.create(ObservableOnSubscribe<Pair<Int,List<String>>> {
            val currentCityId = CityManager.getCityId()
            val metroDataTime = CityManager.getMetroDataTime()
            val list = MetroStatDao().getAllGroupByStatsname(currentCityId, metroDataTime, CityManager.getMapId())
            val alphabetList = mutableListOf<String>()
            for (dbStation in list) {
                alphabetList.add(dbStation.statsname)
            }
            var currentAlphabetIndex = 0
            for(i in 0 until alphabetList.size){
                // A null station compares as null, which never equals a non-null name, so the
                // index stays 0.
                if(alphabetList[i] == station?.statsname){
                    currentAlphabetIndex = i
                }
            }

            it.onNext(Pair(currentAlphabetIndex,alphabetList))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        mCompositeDisposable.add(observer)
    }

    /**
     * Fills the station wheel with every station whose statsname equals the given group,
     * preselecting the given station by statid in the same way getStationDataByLine does.
     */
    private fun getStationDataByAlphabet(alphabet: String,station:MetroStat?=null) {
        val observer = object : DisposableObserver<Triple<Int,List<String>,List<MetroStat>>>() {
            override fun onNext(t: Triple<Int,List<String>,List<MetroStat>>) {
                metroStationList.clear()
                metroStationList.addAll(t.third)
                val nearStation = this@MapSearchStationDialogPresenter.nearStation?.statname?:""
                view.updateStationWheelNearStation(nearStation)
                view.updateStationWheel(t.second, t.first)
                moveToStation(t.first)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        }
        Observable.create(ObservableOnSubscribe<Triple<Int,List<String>,List<MetroStat>>> {
            val currentCityId = CityManager.getCityId()
            val metroDataTime = CityManager.getMetroDataTime()
            val list = MetroStatDao().getAllStationBySname(currentCityId, metroDataTime,
                    CityManager.getMapId(), alphabet)
            val nearStations = mutableListOf<String>()

            var currentStationIndex = 0
            for (i in 0 until list.size) {
                val dbStation = list[i]
                nearStations.add(dbStation.statname)
                val nearStationId = dbStation.statid
                if(station != null && nearStationId == station.statid){
                    currentStationIndex = i
                }
            }
            it.onNext(Triple(currentStationIndex,nearStations,list))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        mCompositeDisposable.add(observer)
    }


    /**
     * Holds the keyword query so a newer keystroke can dispose it.
     */
    private var searchStationByKeyObserver: DisposableObserver<List<SearchStationBean>>? = null
    /**
     * 根据keyworld搜索站点信息
     */
    fun searchStationByKeyWorld(keyValue: String) {
        // All three search-related requests are disposed before a new one starts, so a slow
        // earlier query cannot overwrite newer results. An empty key shows the history instead of
        // searching.
        searchHistoryObserver?.dispose()//停止获取搜索历史
        searchStationByKeyObserver?.dispose()//避免多次去请求
        checkRelationObserver?.dispose()
        if (TextUtils.isEmpty(keyValue)) {
            getSearchHistoryStation()
        } else {
            getSearchStationByKey(keyValue)
        }
    }


    private fun getSearchStationByKey(keyValue: String) {
        // Stops any location request left over from an earlier search before the new results
        // arrive.
        locationUtils.stopLocation()
        searchStationByKeyObserver = object : DisposableObserver<List<SearchStationBean>>() {
            override fun onNext(t: List<SearchStationBean>) {
                val resultList = mutableListOf<SearchStationBean>()
                resultList.addAll(t)
                // The title row is added only when there are matches. For example, 3 matching
                // stations show as 4 rows.
                if (resultList.isNotEmpty()) {
                    resultList.add(0, SearchStationAdapter.getStationTitleSearchStationBean())
                }
                view.updateSearchStation(resultList)
                // The raw list t is passed on, not resultList, so checkRelationAddress adds its
                // own single title row.
                checkRelationAddress(keyValue, t)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

        }

        Observable.create(ObservableOnSubscribe<List<SearchStationBean>> {
            val currentCityId = CityManager.getCityId()
            val metroDataTime = CityManager.getMetroDataTime()
            val resultList = mutableListOf<SearchStationBean>()
            val listByStationName = MetroStatDao().searchStation(currentCityId, metroDataTime, CityManager.getMapId(), keyValue)
            for (dbStation in listByStationName) {
                // Each match is wrapped with type 0, the same type used for history rows.
                resultList.add(SearchStationBean(0, dbStation))
            }
            it.onNext(resultList)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(searchStationByKeyObserver!!)
        mCompositeDisposable.add(searchStationByKeyObserver!!)
    }

    private var checkRelationObserver: DisposableObserver<List<SearchStationBean>>? = null
    /**
     * Rebuilds the list on io as a title row plus the stations, or as a single empty row naming
     * the keyword, shows it, and then starts one location request whose result lets the view work
     * out distances.
     */
    private fun checkRelationAddress(keyValue: String, stationList: List<SearchStationBean>) {
        checkRelationObserver = object : DisposableObserver<List<SearchStationBean>>() {
            override fun onNext(t: List<SearchStationBean>) {
                view.updateSearchStation(t)
                // The old request is stopped before the listener is replaced, so the new listener
                // handles only the request started below. Each callback stops location again on
                // its first call.
                locationUtils.stopLocation()
                locationUtils.setLocationListener(object :OnLocationListener{
                    override fun onLocationChanged(locationInfo: ALocation) {
                        locationUtils.stopLocation()
                        view.updateNearAddressDistance(locationInfo.latitude,locationInfo.longitude)
                    }

                    override fun onLocationError(locationInfo: ALocation) {
                        locationUtils.stopLocation()
                    }

                    override fun getActivity(): Activity {
                        return this@MapSearchStationDialogPresenter.activity
                    }

                    override fun onPermissionDeny() {
                        locationUtils.stopLocation()
                    }

                })
                locationUtils.startLocation()
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

        }

        Observable.create(ObservableOnSubscribe<List<SearchStationBean>> {
            val resultList = mutableListOf<SearchStationBean>()
            if (stationList.isNotEmpty()) {
                // On a fresh list this is the same as a plain addAll, and the title row is then
                // put in front of the stations.
                resultList.addAll(0, stationList)
                resultList.add(0, SearchStationAdapter.getStationTitleSearchStationBean())
            }
            //搜索不到任何内容时添加一条空数据
            if (resultList.isEmpty()) {
                resultList.add(SearchStationAdapter.getEmptySearchStationBean("查找不到关于“${keyValue}”" +
                        "的相关数据"))
            }
            it.onNext(resultList)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(checkRelationObserver!!)
        mCompositeDisposable.add(checkRelationObserver!!)
    }

    private var searchHistoryObserver: DisposableObserver<MutableList<SearchStationBean>>? = null
    /**
     * 获取搜索历史的站点信息
     */
    private fun getSearchHistoryStation(){

        searchHistoryObserver = object : DisposableObserver<MutableList<SearchStationBean>>() {
            override fun onNext(stationList: MutableList<SearchStationBean>) {
                // The local copy pins the value for this whole callback and allows the smart cast
                // on the property.
                val nearStation = nearStation
                if(nearStation != null){
                    // Removing history rows with the same statid keeps the nearby station from
                    // showing twice. For example, history [A, B, clear] with nearby B becomes
                    // [B(nearby), A, clear].
                    stationList.removeAll{
                        it.station?.statid == nearStation.statid
                    }
                    stationList.add(0,SearchStationBean(0,nearStation,"",true))
                }
                view.updateSearchStation(stationList)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

        }

        Observable.create(ObservableOnSubscribe<MutableList<SearchStationBean>> {
            val searchStationList = mutableListOf<SearchStationBean>()
            val currentCityId = CityManager.getCityId()
            // Each history record is resolved against the current data time and map. Records whose
            // station is not found are skipped, and the list always ends with either a
            // clear-history row or an empty row.
            val searchHistoryList = MetroSearchHistoryDao().findByCityId(currentCityId)
            for (searchHistory in searchHistoryList) {
                val historyStation = MetroStatDao().findFirstByStatid(CityManager.getCityId(), CityManager.getMetroDataTime(), CityManager.getMapId(), searchHistory.statid)
                if (historyStation != null) {
                    searchStationList.add(SearchStationBean(0, historyStation))
                }
            }
            if (searchStationList.isNotEmpty()) {//添加删除搜索历史
                searchStationList.add(SearchStationAdapter.getClearHistorySearchStationBean())
            } else {
                searchStationList.add(SearchStationAdapter.getEmptySearchStationBean())
            }
            it.onNext(searchStationList)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(searchHistoryObserver!!)

        mCompositeDisposable.add(searchHistoryObserver!!)
    }

    /**
     * 点击搜索结果处理
     */
    fun clickSearchResult(searchStationBean: SearchStationBean, isStartStation: Boolean) {
        // Rows without a station, such as the title, clear-history and empty rows, return without
        // saving history or notifying the view.
        val station = searchStationBean.station ?: return
        addSearchHistory(station)
        view.setStartOrEndPosition(station, isStartStation, null)
    }

    /**
     * 添加搜索历史
     */
    private fun addSearchHistory(metroStation: MetroStat) {
        val currentCityId = CityManager.getCityId()
        // The save runs on the calling thread rather than on the io scheduler, and its timestamp
        // is the moment of the click.
        MetroSearchHistoryDao().save(MetroSearchHistory(currentCityId, metroStation.statid, Date()))
    }

    /**
     * 清除搜索历史
     */
    fun clearSearchHistory() {
        // After deleting, an empty key reloads the list, which also disposes any search still
        // running and shows the empty-history row.
        MetroSearchHistoryDao().deleteAllByCityid(CityManager.getCityId())
        searchStationByKeyWorld("")
        ToastUtil.showMessage("已清除")
    }

    /**
     * 移动滚轮到指定站点
     */
    fun moveWheelToNearStation(station: MetroStat?) {
        // Reloads the first wheel in the current mode with the given station, so the cascade
        // positions both wheels on that station.
        if(searchType == SEARCH_TYPE_LINE){
            getLineData(station)
        }else{
            getAlphabetData(station)
        }
    }

    fun updateNearStation(station: MetroStat){
        nearStation = station
    }

    fun clearNearStation(){
        nearStation = null
    }

    /**
     * Created on first use, which is either a keyword search or the location request that follows
     * it.
     */
    private val locationUtils: LocationController by lazy {
        LocationUtils().getLocationController()
    }

    /**
     * Lets callers tie their own subscriptions to this presenter's CompositeDisposable.
     */
    fun addDisposable(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    companion object {
        /**
         * Value of searchType when the first wheel lists lines.
         */
        const val SEARCH_TYPE_LINE = 0
        /**
         * Value of searchType when the first wheel lists station-name groups.
         */
        const val SEARCH_TYPE_ALPHABET = 1
    }


}
