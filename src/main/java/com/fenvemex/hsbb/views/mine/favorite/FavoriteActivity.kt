/*
 * Shows two FavoriteItemFragment pages in a ViewPager and keeps a RadioGroup tab bar in step with
 * the pager in both directions. Checking a radio button moves the pager, and swiping to a page
 * checks the matching button. The layout comes from getLayoutResId, and the views are looked up in
 * initialView once super.onCreate has run.
 */
package com.fenvemex.hsbb.views.mine.favorite

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSBaseActivity
import com.fenvemex.hsbb.common.widget.pagerAdapter.ReadFragmentPagerAdapter
import com.fenvemex.hsbb.interfaces.view.mine.IFavoriteActivity

class FavoriteActivity : HSBaseActivity(), IFavoriteActivity {

    lateinit var groupMenu: RadioGroup

    /**
     * Order matters: index 0 is the TYPE_MY fragment and index 1 the TYPE_FAVORITE one, and both
     * listeners below hard-code these two indices.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialView()
    }

    private fun initialView() {
        findViewById<View>(R.id.mine_iv_back).setOnClickListener { finish() }
        fragments.add(FavoriteItemFragment.newInstance(FavoriteItemFragment.TYPE_MY, "社区"))
        fragments.add(FavoriteItemFragment.newInstance(FavoriteItemFragment.TYPE_FAVORITE, "新闻"))

        val pgAdapter = ReadFragmentPagerAdapter(supportFragmentManager, fragments)

        val pager: ViewPager = findViewById(R.id.pager)
        pager.adapter = pgAdapter
        pager.currentItem = 0
        // With only two pages, a limit of 2 keeps both fragments around, so switching tabs does
        // not rebuild either page.
        pager.offscreenPageLimit = 2
        groupMenu = findViewById(R.id.group_menu)
        // Any checked id other than menu_community selects page 1.
        groupMenu.setOnCheckedChangeListener { _, checkedId ->
            if (R.id.menu_community == checkedId)
                pager.currentItem = 0
            else
                pager.currentItem = 1
        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Checking a button here fires the group's listener above, which sets the pager to the
            // page it is already on.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    if (null != groupMenu) {
                        groupMenu.check(R.id.menu_community)
                    }
                } else {
                    if (null != groupMenu) {
                        groupMenu.check(R.id.menu_news)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun updateUI(isHasData: Boolean) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_favorite
    }

}
