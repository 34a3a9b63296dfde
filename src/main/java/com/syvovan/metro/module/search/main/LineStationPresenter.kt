package com.syvovan.metro.module.search.main

import android.graphics.Color
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.manager.CityManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads station lists on an IO thread and delivers them to the view on the main thread. The line
 * comes from the view's bundle under "LINE"; with no line, stations are fetched without a line
 * filter. orderByASC is used only in the line query and is flipped by updateStationOrderBy, which
 * reloads. Subscriptions go into mCompositeDisposable.
 */
class LineStationPresenter(view: LineStationView) : AbstractPresenter<LineStationView>(view) {

    /**
     * True means ascending; flipped only by updateStationOrderBy and ignored when no line is set.
     */
    var orderByASC = true

    /**
     * Emits exactly one list and then completes; updateStations runs on the main thread.
     */
    fun getStations() {
        mCompositeDisposable.add(
            Observable.create(ObservableOnSubscribe<List<MetroStat>> { emitter ->
                //上层数据
                val line = view.bundle.getParcelable("LINE") as MetroLine?
                if (line == null) { // 全线站点
                    // With no line, orderByASC has no effect on this query.
                    val list = MetroStatDao().getAllStationDiscount(
                        CityManager.getCityId(),
                        CityManager.getMetroDataTime(),
                        CityManager.getMapId()
                    )
                    emitter.onNext(list)
                } else {
                    val list = MetroStatDao().getAllLineStation(
                        CityManager.getCityId(),
                        line.lineid,
                        CityManager.getMetroDataTime(),
                        CityManager.getMapId(),
                        orderByASC
                    )

                    // Removes the line's own logo from each station's list (first match only),
                    // leaving just the other lines for the adapter to show.
                    list.forEach {
                        it.linelogosList?.remove(line.logopic)
                    }
                    emitter.onNext(list)

                }
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<MetroStat>>() {
                    override fun onNext(beans: List<MetroStat>) {
                        view.updateStations(beans)
                    }

                    // On error nothing reaches the view, so it keeps showing its last list.
                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {}
                })
        )
    }

    fun getLineColor() {
        //上层数据
        val line = view.bundle.getParcelable("LINE") as MetroLine?
        line?.let {
            // No call is made when the bundle holds no line.
            view.updateSwitchColor(lineColor = Color.parseColor(line.color))
        }
    }

    fun updateStationOrderBy() {
        // Each call flips the order and starts a new query, so two calls bring it back to
        // ascending.
        orderByASC = !orderByASC
        getStations()
    }
}
