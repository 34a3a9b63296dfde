/*
 * Drives the crowd screen for one metro line. init reads the line, the station and the destination
 * from the view's bundle, and getLineInfo loads the line off the main thread and turns its
 * stations into station and connector items for the view. After each load or station click,
 * timeRef polls getCrowd every 15 seconds, and each response updates the station's crowd figures
 * and which items show a metro. The data list is the one the view holds, so theme, location and
 * metro flags changed here appear after notifyAdapter.
 */
package com.syvovan.metro.module.line.crowd

import android.app.Activity

import com.syvovan.commonmodel.dao.metro.MetroLineDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.module.download.DownloadTipsDialog
import com.syvovan.metro.module.line.LineInfoBean
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GetCrowdRequest
import com.syvovan.metro.service.metro.response.CrowdInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class CrowdPresenter(view: CrowdView) : AbstractPresenter<CrowdView>(view) {

    private var lineid: Int = 0
    /**
     * This is the station the crowd request is made for, and getCrowd drops any response for
     * another station.
     */
    var statid: Int = 0
    /**
     * Name of the station the line should run towards; it decides which of the two station orders
     * getLineInfo keeps.
     */
    private var destname = ""
    /**
     * Holds 2n-1 items for n stations: each station item plus a connector between each pair of
     * neighbours.
     */
    val data = ArrayList<CrowdItemBean>()
    /**
     * Polling period, in seconds, used by timeRef.
     */
    private val REF_TIME = 15
    var timeObservable: Observable<Long>? = null
    /**
     * Holds the last loaded line; reverse does nothing until this is set.
     */
    private var lineInfoBean: LineInfoBean? = null

    fun getLineInfo() {
        view.reset()
        val o = object : DisposableObserver<Triple<LineInfoBean, List<CrowdItemBean>, Int>>() {
            override fun onComplete() {

            }

            // Runs on the main thread and replaces data in place. It then scrolls to the current
            // station's index and starts polling.
            override fun onNext(t: Triple<LineInfoBean, List<CrowdItemBean>, Int>) {
                lineInfoBean = t.first
                data.clear()
                data.addAll(t.second)
                view.updateLineInfo(t.first)
                view.updateListStations(data)
                goSelectPosition(t.third)
                timeRef()
            }

            override fun onError(e: Throwable) {

            }
        }

        Observable.create<Triple<LineInfoBean, List<CrowdItemBean>, Int>> {
            try {

                val metroLineDao = MetroLineDao()
                val line = metroLineDao.findByLineid(CityManager.getCityId(), CityManager.getMetroDataTime(), lineid, CityManager.getMapId())

                val metroStatDao = MetroStatDao()
                // Stations are first fetched with the true flag. If that order does not end at
                // destname, the false order is used instead, and it is also kept when neither
                // order ends there.
                var lineStationList = metroStatDao.getAllLineStation(CityManager.getCityId(), lineid, CityManager.getMetroDataTime(), CityManager.getMapId(), true)
                if (lineStationList.last().statname != destname) {
                    lineStationList = metroStatDao.getAllLineStation(CityManager.getCityId(), lineid, CityManager.getMetroDataTime(), CityManager.getMapId(), false)
                }
                // Drops the line's own logo from each station, so the row's logo strip shows only
                // other lines.
                lineStationList.forEach { metroStat -> metroStat.linelogosList?.remove(line?.logopic) }
                val bean = LineInfoBean(0, line!!, lineStationList)

                val stations = bean.stations
                val items = ArrayList<CrowdItemBean>()
                var j = 0
                // Each station becomes a type-1 item followed by a type-2 connector, except after
                // the last station. Example: for stations A, B, C with statid matching B, the
                // items are A(0), c(1), B(2), c(3), C(4), and j = 2.
                stations.forEachIndexed { idx, stat ->
                    val item1 = CrowdItemBean(1, stat)
                    val item2 = CrowdItemBean(2)
                    if (statid == stat.statid) {
                        item1.isLocation = true
                        j = items.size
                    }
                    items.add(item1)
                    if (idx < stations.size - 1) items.add(item2)
                }

                // Items 0 to j get theme 1, which is red; in the example that is items 0 to 2.
                // When no station matches, j stays 0 and only the first item turns red.
                if (j >= 0) {
                    for (i in 0..j) {
                        items[i].theme = 1
                    }
                }

                it.onNext(Triple(bean, items, j))
            } catch (e: Exception) {

            }
            // Any exception, including an empty station list at last() or a null line at line!!,
            // is caught above. The stream then completes without an item, so the view stays reset
            // and no polling starts.
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o)
        mCompositeDisposable.add(o)
    }


    /**
     * Ticks at once and then every REF_TIME seconds, calling getCrowd on the main thread each
     * time. The observer is added to mCompositeDisposable, so disposing that container stops the
     * polling.
     */
    fun timeRef() {
        val o = object : DisposableObserver<Long>() {
            override fun onComplete() {

            }

            override fun onNext(t: Long) {
                getCrowd()
            }

            override fun onError(e: Throwable) {
            }
        }
        if (timeObservable != null) {
            timeObservable?.unsubscribeOn(Schedulers.computation())
        }
        timeObservable = Observable.interval(0, REF_TIME.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        timeObservable?.subscribe(o)
        mCompositeDisposable.add(o)
    }

    /**
     * Moves the current location to the tapped item: only that item gets isLocation, earlier items
     * get theme 1 and later ones get theme 2, which the adapter draws gray. Example: position 2 on
     * five items gives themes 1, 1, 1, 2, 2. The view then redraws, scrolls and restarts polling.
     */
    fun clickStation(position: Int) {
        unSubscribe()
        view.reset()
        data.forEachIndexed { index, crowdItemBean ->
            crowdItemBean.isLocation = index == position
            if (index <= position) {
                crowdItemBean.theme = 1
            } else {
                crowdItemBean.theme = 2
            }
        }
        view.notifyAdapter()
        goSelectPosition(position)
        timeRef()
    }

    /**
     * Asks the view to scroll after a 200 ms delay on the main thread, so the scroll comes after
     * the list updates issued just before it.
     */
    fun goSelectPosition(position: Int) {
        val o = object : DisposableObserver<Int>() {
            override fun onComplete() {
            }

            override fun onNext(t: Int) {
                view.goPosition(t)
            }

            override fun onError(e: Throwable) {
            }
        }
        Observable.just(position).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o)
        mCompositeDisposable.add(o)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timeObservable != null) {
            timeObservable?.unsubscribeOn(Schedulers.computation())
        }
    }

    fun getCrowd() {
        // Skipped while the view is not resumed, so timer ticks in the background send no request.
        if (!view.getViewOnResume()) return
        val impl = MetroServiceImpl()
        impl.getCrowd(
                mCompositeDisposable,
                GetCrowdRequest(lineid, statid, destname),
                object : MovieBeanObserver<CrowdInfo>() {
                    override fun onBusinessSuccess(response: MovieBaseResponse<CrowdInfo>, bean: CrowdInfo) {
                        super.onBusinessSuccess(response, bean)
                        // Drops a response for a station other than statid, such as one still in
                        // flight after a change.
                        if (statid != bean.statinfo.statid) return
                        view.updateStatInfo(bean.statinfo)
                        view.updateThreeTimetable()
                        view.updateThreeCrowd(bean.crowd.crowd.left, bean.crowd.crowd.middle, bean.crowd.crowd.right)
                        // linetable holds one value per list item, connectors included, and is
                        // applied only when the sizes match. Example: [0, 3, 0] marks only item 1
                        // with the metro icon.
                        if (!data.isEmpty() && bean.linetable.size == data.size) {
                            bean.linetable.forEachIndexed { index, i ->
                                data[index].isMetro = i > 0
                            }
                            view.notifyAdapter()
                        }
                    }

                    // Network and business errors are ignored, and the next timer tick makes a new
                    // request.
                    override fun onNetError(e: Throwable) {
                    }

                    override fun toastBizError(response: MovieBaseResponse<CrowdInfo>) {
                    }
                }
        )
    }


    /**
     * Must run before getLineInfo, because lineid, statid and destname feed both the database
     * queries and the crowd request.
     */
    fun init() {
        lineid = view.bundle.getInt("LINEID_PARAM")
        statid = view.bundle.getInt("STATID_PARAM")
        destname = view.bundle.getString("DESTNAME_PARAM")
    }

    /**
     * Flips direction by setting destname to the first station of the current order, so the reload
     * keeps the order that ends there.
     */
    fun reverse() {
        lineInfoBean ?: return
        unSubscribe()
        destname = lineInfoBean?.stations?.first()?.statname!!
        getLineInfo()
    }

    fun downApp() {
        // Shows the download prompt, using currentActivity, which must be set.
        DownloadTipsDialog.downloadApp(currentActivity!! as Activity, mCompositeDisposable)
    }
}
