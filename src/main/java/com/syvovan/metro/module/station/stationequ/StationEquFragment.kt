/*
 * Shows a station's convenience facilities in a recycler list. newInstance stores one
 * MetroEquinfoBean in the arguments. When setListeners runs, StationEquPresenter turns that bean
 * into display rows and calls updateMetroEquinfo, which resets the adapter and shows a notice if
 * no rows were built.
 */
package com.syvovan.metro.module.station.stationequ

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.service.metro.response.MetroEquinfoBean
import com.syvovan.metro.service.metro.response.MetroEquinfoBeanItem
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView

class StationEquFragment : BaseFragmentTemp<PresenterTemplate>(), StationEquView {


    companion object {
        const val STATIONEQUNFO = "STATIONEQUNFO";

        /**
         * Stores a single bean, not a list, under STATIONEQUNFO; the presenter builds the rows
         * from it.
         */
        fun newInstance(bean: MetroEquinfoBean): StationEquFragment {
            var fragment = StationEquFragment();
            val bundle = Bundle();
            bundle.putParcelable(STATIONEQUNFO, bean)
            fragment.arguments = bundle;
            return fragment
        }
    }

    private val adapter by lazy {
        StationEquAdapter(currentActivity);
    }


    override fun createPresenter(): PresenterTemplate {
        return newPresenter();
    }

    override fun updateMetroEquinfo(list: List<MetroEquinfoBeanItem>) {
        adapter.resetData(list)
        // The list is empty when all of the bean's facility lists are null or empty, and then the
        // tip is shown; otherwise INVISIBLE keeps the tip's space.
        view!!.findViewById<TextView>(R.id.tvEmptyTips).setText("暂未收录该信息，具体信息请咨询车站工作人员");
        if (list.isEmpty()) {
            view!!.findViewById<TextView>(R.id.tvEmptyTips).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tvEmptyTips).visibility = View.INVISIBLE
        }
    }


    protected fun newPresenter() = StationEquPresenter(this)

    /**
     * Shares the train-time fragment layout, which must provide rv and tvEmptyTips.
     */
    override fun getLayoutResId(): Int = R.layout.metro_fragment_station_metrotime;

    override fun findViews() {
    }

    override fun setupViews() {
        view!!.findViewById<IvyRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(currentActivity)
        view!!.findViewById<IvyRecyclerView>(R.id.rv).adapter = adapter;

    }

    /**
     * The cast relies on createPresenter returning a StationEquPresenter, and the analytics event
     * fires on every call.
     */
    override fun setListeners() {
        (presenter as StationEquPresenter).getStationEqu()
        StatisticsManager.eventStationInfoClickConvenientFacility();
    }
}
