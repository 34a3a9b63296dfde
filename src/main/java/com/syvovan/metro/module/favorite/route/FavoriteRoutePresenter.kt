/*
 * Loads and deletes the current city's favorite routes for a FavoriteRouteView. getFavoriteRoute
 * reads favorites through MetroFavoriteDao on the io scheduler and resolves each favorite's start
 * and end station ids against the city's current metro data. It then hands the resulting
 * FavoriteRouteBean list to the view on the main thread. Its observer is added to
 * mCompositeDisposable, and a delete reruns the same load.
 */
package com.syvovan.metro.module.favorite.route

import com.syvovan.commonmodel.dao.metro.MetroFavoriteDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.module.favorite.FavoriteTipsDialog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FavoriteRoutePresenter(view: FavoriteRouteView) :
    AbstractPresenter<FavoriteRouteView>(view) {


    fun addLineFav() {
        FavoriteTipsDialog(view.currentActivity).show()
    }

    fun getFavoriteRoute() {
        val observer = object : DisposableObserver<List<FavoriteRouteBean>>() {
            override fun onComplete() {

            }

            // Failures are ignored, so the view keeps whatever list it last showed.
            override fun onError(e: Throwable) {
            }

            override fun onNext(favoriteRoutes: List<FavoriteRouteBean>) {
                view.updateFavoriteRoute(favoriteRoutes)
            }
        }
        // The source emits exactly one list and then completes.
        Observable.create(ObservableOnSubscribe<List<FavoriteRouteBean>> {
            val report = MetroFavoriteDao()
            // Each station lookup uses the same cityId, metro data time and mapId, so a station id
            // absent from the current map data returns null.
            val list = report.findAllByCity(CityManager.cityId, 2)
            val routeBeans = ArrayList<FavoriteRouteBean>()
            for (metroFavorite in list) {
                val sDao = MetroStatDao()
                val eDao = MetroStatDao()
                val sStat =
                    sDao.findFirstByStatid(
                        CityManager.cityId,
                        CityManager.getMetroDataTime(),
                        CityManager.mapId,
                        metroFavorite.sstatid
                    )
                val eStat =
                    eDao.findFirstByStatid(
                        CityManager.cityId,
                        CityManager.getMetroDataTime(),
                        CityManager.mapId,
                        metroFavorite.estatid
                    )
                // A favorite is skipped when either station is unresolved. For example, three
                // favorites where one has a missing end station give a two-item list.
                if (sStat != null && eStat != null) {
                    val bean = FavoriteRouteBean()
                    bean.sstat = sStat
                    bean.estat = eStat
                    bean.metroFavorite = metroFavorite
                    routeBeans.add(bean)
                }
            }
            it.onNext(routeBeans)
            it.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        // The observer is registered so it can be disposed with the presenter's other
        // subscriptions.
        mCompositeDisposable.add(observer)

    }
    /**
     * The record is deleted before the reload is started, so the reload queries only after
     * delete() returns.
     */
    fun delteFavoriteRoute(favoriteRouteBean: FavoriteRouteBean) {
        favoriteRouteBean.metroFavorite.delete()
        getFavoriteRoute()
    }

}
