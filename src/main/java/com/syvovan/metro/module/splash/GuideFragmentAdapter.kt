/*
 * Serves a fixed list of guide page fragments to a ViewPager in list order; the
 * resume-only-current behaviour lets just the shown page reach the resumed state.
 */
package com.syvovan.metro.module.splash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The guide's pages.
 */
class GuideFragmentAdapter(private val fragments: List<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
