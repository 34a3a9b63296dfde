/*
 * Pager with one page per entry in lines. Page 0 is an all-lines LineStationFragment. Every other
 * page wraps lines[position], so index 0 of the list is never passed to a fragment.
 */
package com.syvovan.metro.module.search.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.syvovan.commonmodel.model.MetroLine

class SearchLineFragmentAdapter(val lines: MutableList<MetroLine>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * This is read only when getItem creates a page, so changing it affects only pages created
     * afterwards.
     */
    var isSelectMode = false
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            LineStationFragment.newInstance(isSelectMode)
        } else {
            LineStationFragment.newInstance(lines[position], isSelectMode)
        }

    }

    override fun getCount(): Int {
        return lines.size
    }
}
