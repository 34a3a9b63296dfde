/*
 * Shows a station's list of strings in a RecyclerView. newInstance stores the strings in the
 * fragment arguments under STATIONWCINFO. setListeners then asks the presenter to load them, and
 * the presenter calls back updateWCInfo with at most one joined line. updateWCInfo replaces the
 * adapter's rows and switches the empty hint on or off, while setupViews attaches the adapter and
 * a vertical LinearLayoutManager to the rv view.
 */
package com.syvovan.metro.module.station.stationwc

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView

/**
 * @packageName com.syvovan.metro.module.station.stationwc
 */
class StationWCFragment : BaseFragmentTemp<StationWCPresenter>(), StationWCView{

    companion object {
        fun newInstance(
            list: ArrayList<String>
        ): StationWCFragment {
            val fragment = StationWCFragment();
            val bundle = Bundle();
            // This literal key has the same value as STATIONWCINFO, the key the presenter uses to
            // read the list back.
            bundle.putStringArrayList("STATIONWCINFO",list);
            fragment.arguments = bundle
            return fragment;
        }

        const val STATIONWCINFO = "STATIONWCINFO"
    }

    /**
     * The adapter is built on first access, with currentActivity as its context, whether that
     * access comes from setupViews or from updateWCInfo.
     */
    private val adapter by lazy {
        StationWCAdapter(
            currentActivity
        )
    }

    override fun updateWCInfo(list: MutableList<String>) {
        adapter.resetData(list)
        // An empty list shows tvEmptyTips; otherwise INVISIBLE hides it but keeps its space.
        // requireView throws if the fragment's view does not exist yet.
        if (list.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvEmptyTips).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvEmptyTips).visibility = View.INVISIBLE
        }
    }

    override fun createPresenter(): StationWCPresenter {
        return StationWCPresenter(this)
    }
    override fun getLayoutResId() = R.layout.metro_fragment_station_metrotime

    override fun findViews() {
    }

    override fun setupViews() {

        requireView().findViewById<IvyRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(
           currentActivity
        )
        requireView().findViewById<IvyRecyclerView>(R.id.rv).adapter = adapter
    }

    /**
     * The load runs synchronously through the presenter into updateWCInfo. After it, one
     * statistics event is recorded on every call.
     */
    override fun setListeners() {
        (presenter as StationWCPresenter).getWcInfo()
        StatisticsManager.eventStationInfoClickWC();
    }


}
