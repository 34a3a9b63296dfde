/*
 * Lets the user pick a metro city from two pager tabs, each a CityListFragment, or switch straight
 * to a city whose code the caller supplies. The presenter does the loading and reports back
 * through the SelectCityView callbacks. startSwitchCity shows the progress overlay,
 * updateProcessBar and updateLoadText report progress, and endSwitchCity returns RESULT_OK, while
 * switchCityError leaves the overlay up with a failure message. The startActivity overloads decide
 * whether an Activity or a Fragment receives the result.
 */
package com.syvovan.metro.module.selectcity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.selectcity.citylist.CityListFragment
import com.seldarel.commonlib.tab.PagerSlidingTabStrip

/**
 * Picks a metro city: the domestic (letter index) and foreign city lists, each a CityListFragment;
 * a picked city goes back to the caller as RESULT_PARAM_CITY_CODE. Opened with a city code, it
 * loads that city at once (SelectCityPresenter.switchCity), showing the progress, and closes
 * with RESULT_OK when the city is in.
 */
class SelectCityActivity : BaseActivityTemp<SelectCityPresenter>(), SelectCityView {

    companion object {
        /**
         * These are the extra keys for a city to switch to on open. A map id of -1 means no map
         * was chosen.
         */
        const val PARAM_CITY_CODE = "PARAM_CITY_CODE"
        const val PARAM_MAP_ID = "PARAM_MAP_ID"

        /** True when a city is chosen and its data is in the store. */
        fun hasSelectCity(context: Context): Boolean = LoadCityFragment.hasSelectCity(context)

        /**
         * Starting without a city code shows only the lists, and the Activity receives the result.
         */
        fun startActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SelectCityActivity::class.java), requestCode)
        }

        /**
         * The Fragment starts the screen, so onActivityResult is delivered to the Fragment and not
         * to the Activity.
         */
        fun startActivity(activity: Activity, requestCode: Int, fragment: Fragment) {
            fragment.startActivityForResult(Intent(activity, SelectCityActivity::class.java), requestCode)
        }

        fun startActivity(activity: Activity, requestCode: Int, cityCode: String, fragment: Fragment) {
            // Passes -1 as the map id, which is the same value setupView assumes when the extra is
            // absent.
            startActivity(activity, requestCode, cityCode, -1, fragment)
        }

        fun startActivity(activity: Activity, requestCode: Int, cityCode: String, mapId: Int, fragment: Fragment) {
            val intent = Intent(activity, SelectCityActivity::class.java)
                .putExtra(PARAM_CITY_CODE, cityCode)
                .putExtra(PARAM_MAP_ID, mapId)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutResId(): Int = R.layout.metro_activity_select_city

    override fun createPresenter(): SelectCityPresenter = SelectCityPresenter(this)

    override fun findViews() {
    }

    override fun setupView() {
        mToolbarHelper.showNavCenter("选择城市")
        // The two arguments select the lists, and their order (0, then 1) must match the tab
        // titles in updateCityList.
        updateCityList(listOf(CityListFragment.newInstance(0), CityListFragment.newInstance(1)))
        val cityCode = intent.getStringExtra(PARAM_CITY_CODE)
        // An automatic switch happens only for a non-empty code, so a null or empty extra just
        // shows the lists.
        if (!cityCode.isNullOrEmpty()) {
            presenter.switchCity(cityCode, intent.getIntExtra(PARAM_MAP_ID, -1))
        }
    }

    override fun setListeners() {
    }

    override fun updateCityList(list: List<Fragment>) {
        val titles = listOf("国内", "国外")
        val pager = findViewById<ViewPager>(R.id.vp)
        // A new adapter is set on every call, which replaces the pages that were there before.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = list.size

            override fun getItem(position: Int): Fragment = list[position]

            // getOrElse gives an empty title for any page beyond the two named ones, instead of
            // throwing.
            override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }
        }
        // The strip is given the page count explicitly, so it must be called after the adapter is
        // set, with the same list.
        findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setViewPager(pager, list.size)
    }

    /**
     * Reports progress by reading the bar's current value, so the bar itself holds the progress
     * state.
     */
    override fun getProcess(): Int = findViewById<ProgressBar>(R.id.pro_bar).progress

    override fun startSwitchCity() {
        // Shows the loading overlay and resets the bar to 0, so a second switch does not begin
        // from the previous one's progress.
        findViewById<View>(R.id.llLoading).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.pro_bar).progress = 0
    }

    override fun updateProcessBar(process: Int) {
        findViewById<ProgressBar>(R.id.pro_bar).progress = process
    }

    override fun updateLoadText(text: String) {
        findViewById<TextView>(R.id.tvLoadText).text = text
    }

    override fun endSwitchCity() {
        // Returns the intent that started the screen, so the caller gets back the city code and
        // map id it passed in.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun switchCityError() {
        // On failure the overlay stays visible and the screen stays open; only its text changes to
        // the failure message.
        findViewById<TextView>(R.id.tvLoadText).text = "加载失败，请重试"
    }
}
