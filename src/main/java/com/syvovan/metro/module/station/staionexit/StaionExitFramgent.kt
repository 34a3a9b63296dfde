/*
 * Shows a station's exits in a recycler list. newInstance stores the exits in the fragment
 * arguments. When setListeners runs, StaionExitPresenter reads them back from the view's bundle
 * and calls updateStationExits. That method resets the adapter and toggles an empty-list notice.
 */
package com.syvovan.metro.module.station.staionexit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.service.metro.response.MetroExitsBean
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView

class StaionExitFramgent : BaseFragmentTemp<PresenterTemplate>(), StaionExitView {


    companion object {
        const val STATIONEXITINFO = "STATIONEXITINFO";

        /**
         * Stores the exit list under STATIONEXITINFO, the key StaionExitPresenter reads it back
         * by.
         */
        fun newInstance(statInfo: ArrayList<MetroExitsBean>): StaionExitFramgent {
            var fragment = StaionExitFramgent();
            val bundle = Bundle();
            bundle.putParcelableArrayList(STATIONEXITINFO, statInfo)
            fragment.arguments = bundle;
            return fragment
        }
    }

    private val adapter by lazy {
        StaionExitAdapter(currentActivity);
    }


    override fun createPresenter(): PresenterTemplate {
        return newPresenter();
    }

    override fun updateStationExits(exits: List<MetroExitsBean>) {
        adapter.resetData(exits);
        // The tip text is set on every update; INVISIBLE rather than GONE keeps the tip's layout
        // space when exits exist.
        view!!.findViewById<TextView>(R.id.tvEmptyTips).setText("暂未收录该信息，具体信息请咨询车站工作人员");

        if (exits.isEmpty()) {
            view!!.findViewById<TextView>(R.id.tvEmptyTips).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tvEmptyTips).visibility = View.INVISIBLE
        }
    }


    protected fun newPresenter() = StaionExitPresenter(this)

    /**
     * Reuses the train-time fragment layout, which must provide both rv and tvEmptyTips.
     */
    override fun getLayoutResId(): Int = R.layout.metro_fragment_station_metrotime;

    override fun findViews() {
    }

    override fun setupViews() {
        view!!.findViewById<IvyRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(currentActivity)
        view!!.findViewById<IvyRecyclerView>(R.id.rv).adapter = adapter;
    }

    /**
     * Data is loaded here rather than in setupViews; the cast holds because createPresenter
     * returns a StaionExitPresenter.
     */
    override fun setListeners() {
        (presenter as StaionExitPresenter).getStationExits()
        StatisticsManager.eventStationInfoClickEnterOrExit();
    }
}
