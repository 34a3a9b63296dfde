/*
 * Smooth scroller that moves the target view to the middle of the visible box, whatever snap
 * preference RecyclerView requests.
 */
package com.syvovan.metro.module.line.crowd.layoutmanager

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollCenterLinearSmoothScroller : LinearSmoothScroller {

    constructor(context: Context) : super(context)

    /**
     * All three branches equal box centre minus view centre, up to integer rounding: for box
     * 0..1000 and view 1200..1300, each gives 500 - 1250 = -750.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return when (snapPreference) {
            SNAP_TO_END -> boxEnd - viewEnd - (boxEnd - boxStart) / 2 + (viewEnd - viewStart) / 2
            SNAP_TO_START -> boxStart - viewStart + (boxEnd - boxStart) / 2 - (viewEnd - viewStart) / 2
            SNAP_TO_ANY -> boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            else -> throw IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_")
        }
    }

}
