/*
 * Shows the current city's saved routes as a list. On every resume the fragment asks
 * FavoriteRoutePresenter to load them, and the presenter calls back updateFavoriteRoute, which
 * switches between the list and the empty view and resets the adapter. Tapping a row broadcasts
 * its start and end stations through MainPresenter, adding the saved address and coordinates when
 * there is one. Tapping the row's btnFocus child asks the presenter to delete that favorite, and
 * the presenter then reloads the list. The btn_action button opens a tips dialog through the
 * presenter.
 */
package com.syvovan.metro.module.favorite.route

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.main.MainPresenter
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide
import kotlinx.android.synthetic.main.metro_fragment_favorite_station.*

class FavoriteRouteFragment : BaseFragmentTemp<PresenterTemplate>(), FavoriteRouteView {
    companion object {
        fun newInstance(): FavoriteRouteFragment {
            return FavoriteRouteFragment()
        }
    }

    override fun createPresenter(): PresenterTemplate? {
        return newPresenter()
    }

    // This is open so a subclass can supply its own FavoriteRoutePresenter subtype, and every
    // getPresenter() cast in this class relies on it being one.
    protected open fun newPresenter(): FavoriteRoutePresenter {
        return FavoriteRoutePresenter(this)
    }

    // The adapter is built on first access with the activity current at that moment. Both click
    // handlers read rows from it by position.
    private val adapter by lazy {
        FavoriteRouteAdapter(getCurrentActivity())
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_favorite_station
    }

    override fun findViews() {
    }

    // The list is vertical, with dividers of default_divide_height in color_e9ebed, and space_14
    // is passed for both padding arguments. The empty-state texts are set here once.
    override fun setupViews() {
        rv.layoutManager = LinearLayoutManager(currentActivity)
        val padding = resources.getDimensionPixelSize(R.dimen.space_14)
        rv.addItemDecoration(
            LineDivide(
                resources.getDimensionPixelSize(R.dimen.default_divide_height),
                ContextCompat.getColor(currentActivity, R.color.color_e9ebed),
                false, false, padding, padding, false
            )
        )
        rv.adapter = adapter
        tv_tip.text = "暂无收藏线路"
        btn_action.text = "告诉我怎么收藏"
    }

    override fun setListeners() {
        rv.layoutManager = LinearLayoutManager(currentActivity)
        val padding = resources.getDimensionPixelSize(R.dimen.space_14)
        // The count check stops a second divider from being attached when one is already present,
        // so dividers never stack.
        if (rv.itemDecorationCount == 0) rv.addItemDecoration(
            LineDivide(
                resources.getDimensionPixelSize(R.dimen.default_divide_height),
                ContextCompat.getColor(currentActivity, R.color.color_e9ebed),
                false, false, padding, padding, false
            )
        )
        rv.adapter = adapter

        // The tap is forwarded to the presenter, which shows FavoriteTipsDialog.
        btn_action.setOnClickListener {
            (getPresenter() as FavoriteRoutePresenter).addLineFav()
        }

        // Both handlers look up the FavoriteRouteBean in the fragment's own adapter by position,
        // not through the listener's adapter parameter.
        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                StatisticsManager.eventClickCollectionLine()
                val item = this@FavoriteRouteFragment.adapter.getData()[position] as FavoriteRouteBean
                // The start station is always sent. The end station carries a navigation target
                // only when the favorite has an address; an empty address sends the end station
                // alone.
                MainPresenter.sendSetBeginStationBoardCast(currentActivity, item.sstat)
                val favorite = item.metroFavorite
                if (TextUtils.isEmpty(favorite.address)) {
                    MainPresenter.sendSetEndStationBoardCast(currentActivity, item.estat)
                } else {
                    // The saved address and latitude/longitude are copied into a
                    // RoutePlanningPathNavigation, so the end station is sent with that
                    // destination.
                    val navigation =
                        RoutePlanningPathNavigation()
                    navigation.address = favorite.address
                    navigation.latitude = favorite.latitude
                    navigation.longitude = favorite.longitude
                    MainPresenter.sendSetEndStationBoardCast(
                        currentActivity,
                        item.estat,
                        navigation
                    )
                }
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                if (view.id == R.id.btnFocus) {//删除收藏项
                    // The presenter deletes the record and then reloads, so the row disappears
                    // when updateFavoriteRoute receives the new list.
                    val presenter = getPresenter() as FavoriteRoutePresenter
                    val stationBean = this@FavoriteRouteFragment.adapter.getData()[position] as FavoriteRouteBean
                    presenter.delteFavoriteRoute(stationBean)
                }
            }
        })
    }

    // The list reloads on each resume, so favorites added or removed elsewhere appear on return.
    override fun onResume() {
        super.onResume()
        (getPresenter() as FavoriteRoutePresenter).getFavoriteRoute()
    }

    // An empty list hides rv with INVISIBLE, so it keeps its layout space, and shows emptyView.
    // The adapter is reset in both cases, so old rows are always replaced.
    override fun updateFavoriteRoute(favoriteRoutes: List<FavoriteRouteBean>) {
        if (favoriteRoutes.isEmpty()) {
            rv.visibility = View.INVISIBLE
            emptyView.visibility = View.VISIBLE
        } else {
            rv.visibility = View.VISIBLE
            emptyView.visibility = View.INVISIBLE
        }
        adapter.resetData(favoriteRoutes)
    }
}
