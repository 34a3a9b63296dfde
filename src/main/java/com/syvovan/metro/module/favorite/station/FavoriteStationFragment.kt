/*
 * Lists favorite stations through a presenter that loads them and calls updateSations back. Each
 * onResume and each dialog callback triggers a reload through getFavoriteStation. Tapping a
 * station opens its station page, and long-pressing it opens FavoriteOperateDialog with this
 * fragment as the callback. The add button opens search with request 1001, and the returned
 * MetroStat is handed to the presenter. Every cast of presenter to FavoriteStationPresenter
 * depends on createPresenter returning newPresenter().
 */
package com.syvovan.metro.module.favorite.station

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.search.main.SearchMainActivity
import com.syvovan.metro.module.station.StationActivity
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide

class FavoriteStationFragment : BaseFragmentTemp<PresenterTemplate>(), FavoriteOperateDialog.OperateCallback,FavoriteStationView {
    /**
     * Both dialog callbacks just reload the favorites so the list reflects the change that was
     * written.
     */
    override fun onCancel() {
        (presenter as FavoriteStationPresenter).getFavoriteStation()
    }

    override fun onSetComused() {
        (presenter as FavoriteStationPresenter).getFavoriteStation()
    }

    /**
     * An empty list hides the recycler and shows the empty view, and a non-empty list does the
     * reverse; the adapter is reset in both cases, including with an empty list.
     */
    override fun updateSations(list: List<MetroStatDistanceBean>) {
        if(list.isEmpty()){
            view!!.findViewById<IvyRecyclerView>(R.id.rv)?.visibility = View.INVISIBLE
            view!!.findViewById<View>(R.id.emptyView)?.visibility = View.VISIBLE
        }else{
            view!!.findViewById<IvyRecyclerView>(R.id.rv)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.emptyView)?.visibility = View.INVISIBLE
        }
        adapter.resetData(list)
    }

    /**
     * Created on first access, using currentActivity at that moment.
     */
    private val adapter: FavoriteStationAdapter  by lazy { FavoriteStationAdapter(currentActivity) }
    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_favorite_station
    }

    protected fun newPresenter(): FavoriteStationPresenter {
        return FavoriteStationPresenter(this)
    }

    override fun setupViews() {
        view!!.findViewById<IvyRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(currentActivity)
        // The same inset is used on both sides of each divider.
        val inset = resources.getDimensionPixelSize(R.dimen.space_14)
        view!!.findViewById<IvyRecyclerView>(R.id.rv).addItemDecoration(object : LineDivide(resources.getDimensionPixelSize(R.dimen.default_divide_height), ContextCompat.getColor(currentActivity,R.color.color_e9ebed), false, false, inset, inset, false) {
            override fun isNeedItemLine(childPosition: Int): Boolean {
                // No divider is drawn under a title row, nor under the row just before a title.
                // For data [title, A, B, title, C], only A can get a line from these checks, and
                // the last row C is left to the parent's rule.
                if ((adapter.data[childPosition] as MetroStatDistanceBean).type == 1) {
                    return false
                }
                if (childPosition + 1 < adapter.data.size) {
                    if ((adapter.data[childPosition + 1] as MetroStatDistanceBean).type == 1) {
                        return false
                    }
                }
                return super.isNeedItemLine(childPosition)
            }
        })
        view!!.findViewById<IvyRecyclerView>(R.id.rv).adapter = adapter
        view!!.findViewById<TextView>(R.id.tv_tip).text = "暂无收藏站点"
        view!!.findViewById<Button>(R.id.btn_action).text = "添加收藏站点"
    }

    override fun findViews() {

    }

    override fun setListeners() {
        view!!.findViewById<IvyRecyclerView>(R.id.rv).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only station rows of type 0 send the statistics event and open StationActivity;
                // taps on titles are ignored.
                if((this@FavoriteStationFragment.adapter.data[position] as MetroStatDistanceBean).type==0){
                    StatisticsManager.eventEnterLineStationActivity(2)
                    val statid = (this@FavoriteStationFragment.adapter.data[position] as MetroStatDistanceBean).statid
                    StationActivity.startActivity(
                        currentActivity,
                        statid
                    )
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                when (view.id) {
                    R.id.btnFocus -> {
                    }
                }
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The dialog gets the row's statid and its current common-use flag, so its label
                // and action match the row.
                if ((this@FavoriteStationFragment.adapter.data[position] as MetroStatDistanceBean).type == 0) {
                    val mater = this@FavoriteStationFragment.adapter.data[position] as MetroStatDistanceBean
                    var dialog = FavoriteOperateDialog(
                        currentActivity,
                        mater.statid,
                        this@FavoriteStationFragment,
                        mater.isComused
                    )
                    dialog.show()
                }
                // The parent long-click handler still runs for every row, title rows included.
                super.onItemLongClick(this@FavoriteStationFragment.adapter, view, position)
            }
        })
        view!!.findViewById<Button>(R.id.btn_action).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                StatisticsManager.eventEnterLineStationActivity(3)
                // The request code 1001 must match the check in onActivityResult for the picked
                // station to be added.
                SearchMainActivity.startActivityForResult(currentActivity, 1001,this@FavoriteStationFragment)
            }

        })
        //获取定位
        (presenter as FavoriteStationPresenter).getLocation()
    }

    /**
     * Reloads on each resume, which also refreshes the list after returning from a station page or
     * from search.
     */
    override fun onResume() {
        super.onResume()
        (presenter as FavoriteStationPresenter).getFavoriteStation()
    }

    /**
     * Only a successful result for request 1001 is forwarded; a missing intent passes null as the
     * station to addSationFavorite.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == 1001){
            (presenter as FavoriteStationPresenter).addSationFavorite(data?.getParcelableExtra<MetroStat>("data"))
        }
    }

    override fun createPresenter(): PresenterTemplate {
        return newPresenter()
    }

    companion object {
        fun newInstance(): FavoriteStationFragment {
            return FavoriteStationFragment()
        }

    }
}
