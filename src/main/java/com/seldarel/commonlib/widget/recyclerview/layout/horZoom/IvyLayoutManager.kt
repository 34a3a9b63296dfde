/*
 * Lays out a RecyclerView's children and attaches a LinearSnapHelper to the passed list when
 * built; new children default to full width and wrapped height.
 */
package com.seldarel.commonlib.widget.recyclerview.layout.horZoom

import android.graphics.PointF

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class IvyLayoutManager(recyclerView: RecyclerView) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    init {
        // Runs at construction, so snapping is set up on the passed list once per manager
        // instance.
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        return PointF()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }
}
