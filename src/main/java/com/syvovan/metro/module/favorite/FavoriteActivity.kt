/*
 * Shows the user's favourites as two swipeable pages, stations first and routes second, under a
 * tab strip. The lazily built pager adapter receives fragments and titles in matching order, so
 * index 0 is always the station page. setupView attaches that adapter before binding the tab
 * strip, which is given the adapter's page count. The add icon appears only on the station page
 * and opens search for a result, which onActivityResult forwards to that page.
 */
package com.syvovan.metro.module.favorite

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.favorite.route.FavoriteRouteFragment
import com.syvovan.metro.module.favorite.station.FavoriteStationFragment
import com.syvovan.metro.module.search.main.SearchMainActivity
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.tab.PagerSlidingTabStrip
import com.seldarel.commonlib.utils.intent.SmartIntent

/**
 * 我的收藏：站点与线路
 */
class FavoriteActivity : BaseActivityTemp<PresenterTemplate>(), ViewPager.OnPageChangeListener, FavoriteView {

    /**
     * Created on first use in setupView. getFragments and getTitles must keep the same order and
     * length, since each title labels the fragment at its index.
     */
    private val pagerAdapter: FavoriteAdapter by lazy {
        FavoriteAdapter(getFragments(), getTitles(), supportFragmentManager)
    }

    override fun findViews() {

    }

    override fun createPresenter(): PresenterTemplate {
        return buildPresenter()
    }

    override fun onPageSelected(position: Int) {
        // Position 0 is the station page, and any other position hides the icon. INVISIBLE rather
        // than GONE keeps the icon's layout space.
        findViewById<ImageView>(R.id.iv_fav_add).visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun getTitles(): MutableList<String> {
        return mutableListOf<String>().also {
            it.add("站点")
            it.add("线路")
        }
    }

    private fun getFragments(): MutableList<Fragment> {
        return mutableListOf<Fragment>().also {
            it.add(FavoriteStationFragment.newInstance())
            it.add(FavoriteRouteFragment.newInstance())
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_activity_favorite
    }

    protected fun buildPresenter(): FavoritePresenter {
        return FavoritePresenter(this)
    }

    override fun setupView() {
        mToolbarHelper.showNavCenter("我的收藏")

        findViewById<ViewPager>(R.id.vp).apply {
            adapter = pagerAdapter
            // With only two pages, a limit of 3 keeps both fragments alive while the other page is
            // shown.
            offscreenPageLimit = 3
        }
        findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setViewPager(findViewById<ViewPager>(R.id.vp), pagerAdapter.count)
        findViewById<ViewPager>(R.id.vp).currentItem = 0

    }

    override fun setListeners() {
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(this)
        findViewById<ImageView>(R.id.iv_fav_add).setOnClickListener {
            //收藏站点，点击搜索icon，
            StatisticsManager.eventCollectionStation()
            StatisticsManager.eventClickCollectionInMainActivity()
            // Request code 1001 must match the check in onActivityResult, or the station page is
            // not told about the result.
            SearchMainActivity.startActivityForResult(currentActivity, 1001)
        }
    }

    companion object {
        fun startActivity(context: Activity) {
            SmartIntent(context)
                    .setClass(FavoriteActivity::class.java)
                    .go()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && pagerAdapter.count > 1) {
            //通知收藏站点页刷新
            pagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data)
        }
    }

}
