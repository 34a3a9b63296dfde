/*
 * Loads every metro line for the current city, data time and map on an IO thread. On the main
 * thread, the list goes to view.updateLines with the ISSELECTMODE flag read from the view's
 * bundle. On success an empty placeholder line is first put at index 0, and on error an empty list
 * is sent instead.
 */
package com.syvovan.metro.module.search.main

import com.syvovan.commonmodel.dao.metro.MetroLineDao
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.manager.CityManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SearchMaiPresenter(view: SearchMainView) : AbstractPresenter<SearchMainView>(view) {
    fun getLines() {
        val subscriber = object : DisposableObserver<List<MetroLine>>() {
            override fun onNext(bean: List<MetroLine>) {
                val isSelectMode = view.bundle.getBoolean("ISSELECTMODE")
                (bean as MutableList<MetroLine>).add(0, MetroLine())
                view.updateLines(bean, isSelectMode)
            }

            override fun onError(e: Throwable) {
                val isSelectMode = view.bundle.getBoolean("ISSELECTMODE")
                // On failure no placeholder is added, so the view receives zero lines.
                view.updateLines(ArrayList(), isSelectMode)
            }

            override fun onComplete() {

            }

        }
        val observable = Observable.create<List<MetroLine>> {
            val lineList = MetroLineDao().getAllLine(CityManager.cityId, CityManager.metroDataTime, CityManager.mapId)
            it.onNext(lineList)
            it.onComplete()
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)

        // Adding the subscriber to mCompositeDisposable lets the presenter dispose the pending
        // load.
        mCompositeDisposable.add(subscriber)
    }
}
