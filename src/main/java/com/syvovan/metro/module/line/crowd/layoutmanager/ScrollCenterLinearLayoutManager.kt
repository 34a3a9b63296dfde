/*
 * Linear layout manager whose smooth scroll ignores the RecyclerView state and hands the target
 * position to a ScrollCenterLinearSmoothScroller, so the item scrolled to lands in the centre of
 * the list rather than at an edge.
 */
package com.syvovan.metro.module.line.crowd.layoutmanager

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollCenterLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)


    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val mSmoothScroller = ScrollCenterLinearSmoothScroller(recyclerView.context)
        mSmoothScroller.targetPosition = position
        startSmoothScroll(mSmoothScroller)
    }

}
