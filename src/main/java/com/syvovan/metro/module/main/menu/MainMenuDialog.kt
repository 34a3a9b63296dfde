/*
 * Fills the map menu dialog from two sources. One is the last route stored by
 * RoutePlanningPresenter, shown as a tappable "start → end" line. The other is a horizontal list
 * of map skins fetched from the metro server when the dialog is created. A choice closes the
 * dialog first and then reports to OnOperationListener. The pending skin request is held in a
 * CompositeDisposable and cleared in onStop.
 */
package com.syvovan.metro.module.main.menu

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.metro.R
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.module.test.RoutePlanningPresenter
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GetCitySkinRequest
import com.syvovan.metro.service.metro.response.CitySkin
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView
import io.reactivex.disposables.CompositeDisposable

/**
 * The map's menu: the last route planned in this city, to plan it again, and the city's map
 * skins (from the metro server), to switch to another one.
 */
class MainMenuDialog(context: Context, private val listener: OnOperationListener) :
    android.app.Dialog(context, R.style.dialog_dim) {

    interface OnOperationListener {
        fun switchCitySkin(mapId: Int)

        fun setStartAndEndStation(startStation: MetroStat, endStation: MetroStat, startNav: RoutePlanningPathNavigation?, endNav: RoutePlanningPathNavigation?)
    }

    /**
     * Holds the skin request so that onStop can cancel it and a late answer never reaches a dialog
     * that is gone.
     */
    private val disposable = CompositeDisposable()
    /**
     * The adapter is built on first use in onCreate, so it receives the map id that is current at
     * that moment.
     */
    private val skinAdapter by lazy { MainMenuSkinAdapter(context, CityManager.getMapId()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metro_dialog_main_menu)
        val recent = findViewById<TextView>(R.id.tvRecentRoute)
        val last = RoutePlanningPresenter.getLastRoutePlanning()
        // Both stations are needed to describe and replan the route. If either is missing, the row
        // is hidden rather than shown half-empty.
        if (last?.startStation != null && last.endStation != null) {
            recent.text = "${last.startStation.statname} → ${last.endStation.statname}"
            recent.setOnClickListener {
                // The dialog closes before the listener runs, so any screen the listener opens is
                // not covered by the dialog.
                dismiss()
                listener.setStartAndEndStation(last.startStation, last.endStation, last.startNav, last.endNav)
            }
        } else {
            recent.visibility = View.GONE
        }
        val rv = findViewById<IvyRecyclerView>(R.id.rvSkin)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = skinAdapter
        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The adapter's items are untyped, so each one is cast to CitySkin. This relies on
                // resetData only ever receiving the skins fetched below.
                val skin = skinAdapter.data[position] as CitySkin
                dismiss()
                // Tapping the skin that is already in use only closes the dialog. No switch is
                // requested.
                if (skin.mapid != CityManager.getMapId()) {
                    listener.switchCitySkin(skin.mapid)
                }
            }
        })
        // Only onBusinessSuccess is overridden. An empty answer, a refusal or a network failure
        // therefore leaves the skin list empty, and the base observer handles any notices.
        MetroServiceImpl().getCitySkin(disposable, GetCitySkinRequest(), object : MovieBeanObserver<List<CitySkin>>() {
            override fun onBusinessSuccess(response: MovieBaseResponse<List<CitySkin>>, bean: List<CitySkin>) {
                // The server list is copied into a new ArrayList of Any to match the adapter's
                // untyped data.
                skinAdapter.resetData(ArrayList<Any>(bean))
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the request if it is still running but keeps the container usable for
        // later additions, which dispose would not.
        disposable.clear()
    }
}
