/*
 * Lays a StatusLayout over a content view inside a ConstraintLayout without moving the content.
 * The wrapper is added as a sibling and pinned by constraints to the content's four edges, so it
 * matches the content's bounds.
 */
package com.seldarel.commonlib.widget.status.parse

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.seldarel.commonlib.widget.status.StatusLayout

class ConstrainParse(contentView: View, contentParent: ConstraintLayout, context: Context) : BaseParse(contentView, contentParent, context) {
    private val applyConstraintSet = ConstraintSet()

    override fun createStatusLayout(): StatusLayout {
        val statusLayout = StatusLayout(context)
        // ConstraintSet refers to views by id, so the wrapper needs one. The content view must
        // also have a valid id for the connections below.
        statusLayout.id = View.generateViewId()
        var contentIndex = -1
        for (i in 0..contentParent.childCount) {
            if (contentParent.getChildAt(i) == contentView) {
                contentIndex = i
                break
            }
        }
        // Zero width and height mean match-constraint, so the wrapper's size comes from the edge
        // constraints applied below.
        statusLayout.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        // Added directly after the content so it draws on top of it. If the content is not found,
        // the index is -1 + 1 = 0.
        contentParent.addView(statusLayout, contentIndex + 1)
        // Unlike CommonParse, the content stays in the ConstraintLayout; false is passed here, as
        // in RelativeParse, where the content is also left in place.
        statusLayout.setContentView(contentView, false)
        // Cloning takes every child's current constraints, so applyTo keeps the other children's
        // layout while adding the new connections.
        applyConstraintSet.clone(contentParent as ConstraintLayout)
        applyConstraintSet.connect(statusLayout.id, ConstraintSet.LEFT, contentView.id, ConstraintSet.LEFT)
        applyConstraintSet.connect(statusLayout.id, ConstraintSet.RIGHT, contentView.id, ConstraintSet.RIGHT)
        applyConstraintSet.connect(statusLayout.id, ConstraintSet.TOP, contentView.id, ConstraintSet.TOP)
        applyConstraintSet.connect(statusLayout.id, ConstraintSet.BOTTOM, contentView.id, ConstraintSet.BOTTOM)
        applyConstraintSet.applyTo(contentParent)
        statusLayout.showContentLayout()
        return statusLayout
    }
}
