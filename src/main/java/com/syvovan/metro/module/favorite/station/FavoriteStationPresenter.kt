/*
 * Loads the current city's favorite stations from the database on an IO thread and builds one flat
 * list of section-header rows (type 1) and station rows. On the main thread it fills in distances
 * from the last known position, then hands the list to the view. A location update, a location
 * error and a denied permission all rerun this load, so the list appears with or without a
 * position. Adding or deleting a favorite first writes to the database and then reloads. Distances
 * appear only after getLocation has started the controller, and onDestroy stops it.
 */
package com.syvovan.metro.module.favorite.station

import android.app.Activity

import com.syvovan.commonmodel.dao.metro.MetroFavoriteDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.MetroFavorite
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.module.favorite.FavoriteTipsDialog
import com.syvovan.metro.util.LocationController
import com.syvovan.metro.util.LocationUtils
import com.syvovan.metro.util.MapUtils
import com.syvovan.metro.util.OnLocationListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FavoriteStationPresenter(view: FavoriteStationView) : AbstractPresenter<FavoriteStationView>(view), OnLocationListener {

    /**
     * Last position from the location callbacks; while it is null, rows are shown without computed
     * distances.
     */
    private var location: ALocation? = null
    private var locationUtils: LocationController? = null

    override fun onLocationChanged(locationInfo: ALocation) {
        location = locationInfo
        getFavoriteStation()
    }

    /**
     * Clears the stored position so a failed fix does not leave distances from an older one, then
     * reloads.
     */
    override fun onLocationError(locationInfo: ALocation) {
        location = null
        getFavoriteStation()
    }

    override fun getActivity(): Activity {
        return view.currentActivity
    }

    /**
     * Reloads without a position, so the list still shows when location access is refused.
     */
    override fun onPermissionDeny() {
        getFavoriteStation()
    }

    fun getFavoriteStation() {
        val disposable = object : DisposableObserver<List<MetroStatDistanceBean>>() {
            override fun onComplete() {

            }

            // Runs on the main thread. A row gets a distance only when it is type 0 and a position
            // is known; header rows pass through unchanged. The position's longitude and latitude
            // must be non-null at this point.
            override fun onNext(beans: List<MetroStatDistanceBean>) {
                var list = mutableListOf<MetroStatDistanceBean>()
                beans.forEach { bean ->
                    location?.let {
                        if (bean.type == 0) {
                            bean.distance = MapUtils.calculateLineDistance(it.longitude!!, it.latitude!!, bean.longitude, bean.latitude).toDouble();
                        }
                    }
                    list.add(bean)
                }
                view.updateSations(list)
            }

            override fun onError(e: Throwable) {
            }
        }

        Observable.create<List<MetroStatDistanceBean>> { emitter ->
            var frequentlyFavorites = MetroFavoriteDao().findAllByCity(CityManager.cityId, 0, true)
            var allFrequentlyFavorites = MetroFavoriteDao().findAllByCity(CityManager.cityId, 0)
            var list = mutableListOf<MetroStatDistanceBean>()
            // The first header and its rows are added only when the first query returns something.
            // A favorite whose station is not found for the current city, data time and map is
            // skipped.
            if (!frequentlyFavorites.isNullOrEmpty()) {
                var title = MetroStatDistanceBean()
                title.type = 1
                title.tilte = "常用收藏"
                list.add(title)

                frequentlyFavorites.forEach { favorite ->
                    var stat = MetroStatDao().findFirstByStatid(CityManager.cityId, CityManager.metroDataTime, CityManager.mapId, favorite.statid)
                    stat?.let {
                        var element = MetroStatDistanceBean(stat)
                        element.isComused = true
                        list.add(element)
                    }
                }
            }

            if (!allFrequentlyFavorites.isNullOrEmpty()) {
                var title = MetroStatDistanceBean()
                title.type = 1
                title.tilte = "其它收藏"

                // The second header is added only after a first section exists, so when only this
                // query has results the list carries no headers at all.
                if (!frequentlyFavorites.isNullOrEmpty()) {
                    list.add(title)
                }

                allFrequentlyFavorites.forEach { favorite ->
                    var stat = MetroStatDao().findFirstByStatid(CityManager.cityId, CityManager.metroDataTime, CityManager.mapId, favorite.statid)
                    stat?.let {
                        var element = MetroStatDistanceBean(stat)
                        list.add(element)
                    }
                }
            }

            emitter?.onNext(list)
            emitter?.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposable)

        // Tracked together with the presenter's other subscriptions in mCompositeDisposable.
        mCompositeDisposable.add(disposable)
    }

    fun addSationFav() {
        FavoriteTipsDialog(view.currentActivity).show()
    }

    /**
     * The listener is set before starting, so each fix or error reaches this presenter and
     * triggers a reload.
     */
    fun getLocation() {
        locationUtils = LocationUtils().getLocationController()
        locationUtils?.setLocationListener(this)
        locationUtils?.startLocation()
    }

    /**
     * The delete is called before the reload starts, so the reload's query runs after it.
     */
    fun delteFavoriteSation(stat: MetroStat) {
        MetroFavoriteDao().delete(CityManager.cityId, stat.statid)
        getFavoriteStation()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates so callbacks no longer trigger reloads after the presenter is
        // destroyed.
        locationUtils?.stopLocation()
    }

    /**
     * A null station returns without saving or reloading. The new record uses type 0, the same
     * type the favorites queries read, and the current time in milliseconds as its date.
     */
    fun addSationFavorite(parcelableExtra: MetroStat?) {
        if (parcelableExtra == null) {
            return
        }
        var data = MetroFavorite()
        data.type = 0
        data.statid = parcelableExtra.statid
        data.cityid = CityManager.cityId
        data.date = System.currentTimeMillis()
        MetroFavoriteDao().save(data)

        getFavoriteStation()
    }
}
