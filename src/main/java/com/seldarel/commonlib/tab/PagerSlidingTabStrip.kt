/*
 * A row of equal-width text tabs for a ViewPager, with the shown page's tab black and the rest
 * gray; setViewPager can be called again, and then it detaches the old pager and rebuilds the
 * tabs.
 */
package com.seldarel.commonlib.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * One tab per page of a ViewPager, titled with the adapter's page titles: a tap shows its page,
 * and the shown page's tab is highlighted.
 */
class PagerSlidingTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    /**
     * A single listener object, so this same instance can be removed from the pager it was added
     * to.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = highlight(position)
    }

    fun setViewPager(pager: ViewPager, count: Int) {
        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager = pager
        removeAllViews()
        // The caller gives the count; the adapter only supplies titles, which are null when there
        // is no adapter.
        for (i in 0 until count) {
            addView(TextView(context).apply {
                text = pager.adapter?.getPageTitle(i)
                gravity = Gravity.CENTER
                setOnClickListener { pager.currentItem = i }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        pager.addOnPageChangeListener(pageListener)
        // Colours the current tab at once, since onPageSelected fires only on later changes.
        highlight(pager.currentItem)
    }

    private fun highlight(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == position) Color.BLACK else Color.GRAY)
        }
    }
}
