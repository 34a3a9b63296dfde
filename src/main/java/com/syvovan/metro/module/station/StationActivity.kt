/*
 * Shows one station's page. startActivity puts the station id, an optional route navigation and an
 * SDK flag into the Intent, and setupView asks StationPresenter for the station's details and
 * favourite state. The StationView callbacks then fill the screen: updateSationInfo titles it and
 * builds the four tabbed pages, and updateStationFavoriteStatu swaps the favourite icon. A tap on
 * the icon only asks the presenter to toggle, so the icon changes solely through that callback.
 */
package com.syvovan.metro.module.station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.station.metrotime.MetroTimeFragment
import com.syvovan.metro.module.station.staionexit.StaionExitFramgent
import com.syvovan.metro.module.station.stationequ.StationEquFragment
import com.syvovan.metro.module.station.stationwc.StationWCFragment
import com.syvovan.metro.service.metro.response.MetroEquinfoBean
import com.syvovan.metro.service.metro.response.MetroStatInfo
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.seldarel.commonlib.tab.PagerSlidingTabStrip

/**
 * A station's page: its name and favourite mark, and tabs with its first and last trains, its
 * exits, its facilities and its toilets, loaded from the metro server by StationPresenter.
 */
class StationActivity : BaseActivityTemp<StationPresenter>(), StationView {

    companion object {
        /**
         * Extra key for the optional navigation; the station id and SDK flag go under the literal
         * keys "STATID" and "PARAM_IS_SDK", which any reader must match exactly.
         */
        const val PARAM_NAVIGATION = "PARAM_NAVIGATION"

        /** Opens the station statid; isSdk marks an opening from the host app through MetroSDK. */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, statid: Int, navigation: RoutePlanningPathNavigation? = null, isSdk: Boolean = false) {
            val intent = Intent(context, StationActivity::class.java)
                .putExtra("STATID", statid)
                .putExtra("PARAM_IS_SDK", isSdk)
                .putExtra(PARAM_NAVIGATION, navigation)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as an application or service, and throws without it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.metro_activity_station

    override fun createPresenter(): StationPresenter = StationPresenter(this)

    override fun findViews() {
    }

    override fun setupView() {
        presenter.getStationInfo()
        presenter.getStationIsFavorite()
    }

    override fun setListeners() {
        findViewById<ImageView>(R.id.ivCollection).setOnClickListener { presenter.saveOrDelteFavoriteSation() }
    }

    override fun updateSationInfo(bean: MetroStatInfo) {
        mToolbarHelper.showNavCenter(bean.stat?.statname ?: "")
        findViewById<TextView>(R.id.tvStationName).text = bean.stat?.statname
        // Null lists become empty ArrayList copies and a null equinfo becomes an empty
        // MetroEquinfoBean, so every page is built even when the server leaves a part out. The
        // list order fixes the tab order: trains, exits, facilities, toilets.
        val pages = listOf<Pair<String, Fragment>>(
            "首末车" to MetroTimeFragment.newInstance(ArrayList(bean.traintimes ?: emptyList())),
            "出口" to StaionExitFramgent.newInstance(ArrayList(bean.exits ?: emptyList())),
            "设施" to StationEquFragment.newInstance(bean.equinfo ?: MetroEquinfoBean()),
            "卫生间" to StationWCFragment.newInstance(ArrayList(bean.wclist ?: emptyList()))
        )
        val pager = findViewById<ViewPager>(R.id.vp)
        // Each call builds a new adapter; one position indexes the same pair for both fragment and
        // tab title, so they stay matched.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position].second

            override fun getPageTitle(position: Int): CharSequence = pages[position].first
        }
        findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setViewPager(pager, pages.size)
    }

    override fun updateStationFavoriteStatu(fav: Boolean) {
        // true shows the selected drawable, false the plain one.
        findViewById<ImageView>(R.id.ivCollection).setImageResource(
            if (fav) R.drawable.pic_index_collection_selected else R.drawable.pic_index_collection
        )
    }
}
