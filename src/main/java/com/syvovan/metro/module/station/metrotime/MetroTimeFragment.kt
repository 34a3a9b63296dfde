/*
 * Shows a station's train times per line as a list with dividers. newInstance stores a list of
 * MetroTraintimeBean in the arguments under STATIONLINEINFO. setupViews sets up the RecyclerView
 * with its layout manager, divider and adapter. setListeners asks MetroTimePresenter to load the
 * times, which come back through updateMetroTimes and are passed to the adapter. setListeners also
 * logs a statistics event each time it runs.
 */
package com.syvovan.metro.module.station.metrotime

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.service.metro.response.MetroTraintimeBean
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide

import java.util.ArrayList

class MetroTimeFragment : BaseFragmentTemp<PresenterTemplate>(), MetroTimeView {
    companion object {
        const val STATIONLINEINFO = "STATIONLINEINFO"

        public fun newInstance(statInfo: ArrayList<MetroTraintimeBean>): MetroTimeFragment {
            val fragment = MetroTimeFragment()
            var bundle = Bundle()
            bundle.putParcelableArrayList(STATIONLINEINFO, statInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun findViews() {
    }

    override fun createPresenter(): PresenterTemplate {
        return newPresenter()
    }

    public override fun updateMetroTimes(list: List<MetroTraintimeBean>) {
        adapter.resetData(list)
    }

    protected fun newPresenter(): MetroTimePresenter {
        return MetroTimePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_station_metrotime;
    }

    /**
     * Created once on first use and shared by setupViews and updateMetroTimes, so data always goes
     * to the adapter that is attached to the list.
     */
    private val adapter by lazy {
        MetroTimeAdapter(currentActivity)
    }


    override fun setupViews() {
        requireView().findViewById<IvyRecyclerView>(R.id.rv).run {
            layoutManager = LinearLayoutManager(currentActivity)
            val dividerBg = ContextCompat.getColor(currentActivity, R.color.color_e9ebed)
            val divideSpace = resources.getDimensionPixelSize(R.dimen.space_14)

            // The divider takes the default divide height and colour color_e9ebed, with
            // divideSpace passed for both spacing arguments.
            addItemDecoration(LineDivide(resources
                .getDimensionPixelSize(R.dimen.default_divide_height),
                dividerBg, false, false, divideSpace, divideSpace, false))
        }
        requireView().findViewById<IvyRecyclerView>(R.id.rv).adapter = adapter
    }

    override fun setListeners() {
        (presenter as MetroTimePresenter).getStationTimes()
        // The event is logged whenever setListeners runs, whether or not the times load.
        StatisticsManager.eventStationInfoClickFirstAndLastMetro()
    }

}
