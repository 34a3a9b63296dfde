/*
 * Feeds a ViewPager a fixed list of fragments and pairs each one with the tab title at the same
 * index.
 */
package com.syvovan.metro.module.favorite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The favourites' pages (stations, routes) with their tab titles.
 */
class FavoriteAdapter(
    private val fragments: List<Fragment>,
    private val titles: List<String>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * titles must have at least as many entries as fragments, or asking for the last pages' titles
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
