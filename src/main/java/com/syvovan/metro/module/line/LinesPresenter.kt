/*
 * Loads a city's metro lines and finds the station nearest the user for a lines screen.
 * getAllLines reads every line and its stations through the DAOs on an IO thread, puts a
 * network-wide header entry first, and hands the list to the view on the main thread.
 * getNearbyStation starts location updates with this presenter as the listener, and each fix
 * inside a mapped city runs a background nearest-station search whose result lands in
 * nearbyStatInfo. Observers of both streams go into the base presenter's composite disposable, and
 * onDestroy also stops location.
 */
package com.syvovan.metro.module.line

import android.app.Activity

import com.syvovan.commonmodel.dao.metro.MetroLineDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.location.LatLng
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.util.LocationController
import com.syvovan.metro.util.LocationUtils
import com.syvovan.metro.util.MapUtils
import com.syvovan.metro.util.OnLocationListener

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class LinesPresenter(view: LinesView) : AbstractPresenter<LinesView>(view), OnLocationListener {
    /**
     * Built on first access, so the location controller only exists once getNearbyStation or
     * onDestroy touches it.
     */
    private val locationUtils: LocationController by lazy {
        LocationUtils().getLocationController()
    }

    /**
     * Station cache filled by the first search and reused by later ones; only touched inside the
     * synchronized getNearStation.
     */
    private val allStations: MutableList<MetroStat> = mutableListOf()

    /**
     * Last station found from a location fix; keeps its previous value when a search finds
     * nothing.
     */
    var nearbyStatInfo: MetroStat? = null

    fun getAllLines() {
        val observer = object : DisposableObserver<List<LineInfoBean>>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(list: List<LineInfoBean>) {
                view.updateLines(list)
            }
        }
        // Runs on the IO scheduler and makes one station query per line, so the work grows with
        // the number of lines.
        Observable.create(ObservableOnSubscribe<List<LineInfoBean>> {
            val list = mutableListOf<LineInfoBean>()
            val metroLines = MetroLineDao().getAllLine(CityManager.cityId, CityManager.metroDataTime, CityManager.mapId)
            for (metroLine in metroLines) {
                val stations = MetroStatDao().getAllLineStation(
                    CityManager.cityId, metroLine.lineid, CityManager.metroDataTime, CityManager.mapId
                )
                // Real lines get Int.MAX_VALUE as the first value, while the header entry below
                // gets Int.MIN_VALUE.
                list.add(
                    LineInfoBean(
                        Int.MAX_VALUE, metroLine, stations
                    )
                )
            }
            // Leading entry that stands for the city's whole metro network
            val mainInfo = MetroLine()
            mainInfo.lineid = -1
            mainInfo.logopic = CityManager.logoPic
            mainInfo.linename = "${CityManager.cityName}地铁"
            val lineStations = arrayListOf<MetroStat>()
            // Inserted at index 0 with lineid -1 and an empty station list, so the view receives
            // it ahead of every real line.
            list.add(0, LineInfoBean(Int.MIN_VALUE, mainInfo, lineStations))
            it.onNext(list)
            it.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        mCompositeDisposable.add(observer)
    }

    override fun onLocationChanged(locationInfo: ALocation) {
        // Fixes whose city code is not in the map's list are ignored, leaving nearbyStatInfo
        // unchanged.
        if (CityManager.mapCityCode.contains(locationInfo.cityCode)) {
            val observer = object : DisposableObserver<MetroStat>() {
                override fun onComplete() {
                }

                override fun onNext(info: MetroStat) {
                    nearbyStatInfo = info
                }

                override fun onError(e: Throwable) {
                }
            }
            Observable.create(ObservableOnSubscribe<MetroStat> {
                val nearStation = getNearStation(locationInfo.longitude, locationInfo.latitude)
                if (nearStation != null) {
                    it.onNext(nearStation)
                } else {
                    // No station in range is reported as an error, which the observer swallows.
                    it.onError(Exception("not found"))
                }
                it.onComplete()
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            mCompositeDisposable.add(observer)
        }
    }

    override fun onPermissionDeny() {
    }

    override fun onLocationError(locationInfo: ALocation) {
    }

    override fun getActivity(): Activity {
        return view.currentActivity
    }

    fun getNearbyStation() {
        locationUtils.setLocationListener(this)
        locationUtils.startLocation()
    }

    /**
     * Synchronized so overlapping location fixes do not both fill the cache.
     */
    @Synchronized
    private fun getNearStation(longitude: Double, latitude: Double): MetroStat? {
        if (allStations.isEmpty()) {
            allStations.addAll(
                MetroStatDao().getAllStationDiscount(
                    CityManager.cityId,
                    CityManager.metroDataTime, CityManager.mapId
                )
            )
        }
        val loc = LatLng(latitude, longitude)
        // Linear scan for the smallest distance; because of <=, a later station at an equal
        // distance replaces an earlier one.
        var value = allStations.first()
        for (stat in allStations) {
            if (getPointDistance(stat.longitude, stat.latitude, loc) <= getPointDistance(
                    value.longitude,
                    value.latitude,
                    loc
                )
            ) {
                value = stat
            }
        }
        // Only a nearest station whose calculateLineDistance result is 5000 or less is returned.
        return if (getPointDistance(value.longitude, value.latitude, loc) <= 5000) {
            val lineIds = mutableListOf<Int>()
            val sameStations = MetroStatDao().findByStatid(
                CityManager.cityId, CityManager.metroDataTime, value.statid, CityManager.mapId
            )
            for (i in sameStations) {
                lineIds.add(i.lineid)
            }
            value.lineids = lineIds
            value
        } else {
            null
        }
    }

    /**
     * Station coordinates go first, the fix's coordinates second, each as longitude then latitude.
     */
    private fun getPointDistance(longitude: Double, latitude: Double, loc: LatLng): Float {
        return MapUtils.calculateLineDistance(longitude, latitude, loc.longitude, loc.latitude)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates once the base presenter's own teardown has run.
        locationUtils.stopLocation()
    }
}
