/*
 * Replaces the content view in its parent with a StatusLayout that holds it. The wrapper takes the
 * content's slot and layout params, and the content then fills the wrapper.
 */
package com.seldarel.commonlib.widget.status.parse

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.seldarel.commonlib.widget.refresh.IvyRefresh
import com.seldarel.commonlib.widget.status.StatusLayout

class CommonParse(contentView: View, contentParent: ViewGroup, context: Context) : BaseParse(contentView, contentParent, context) {

    override fun createStatusLayout(): StatusLayout {
        // Stays -1 if the view is not a child of contentParent; the StatusLayout is still created
        // and returned, but it is not inserted.
        var contentIndex = -1
        for (i in 0..contentParent.childCount) {
            if (contentParent.getChildAt(i) == contentView) {
                contentIndex = i
                break
            }
        }
        val statusLayout = StatusLayout(context)
        if (contentIndex != -1) {
            // The wrapper inherits the content's original params, so the parent lays it out as it
            // laid out the content.
            statusLayout.layoutParams = contentView.layoutParams
            contentView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // Detached first because a view can have only one parent at a time.
            contentParent.removeView(contentView)
            statusLayout.setContentView(contentView)
            // Reusing the old index keeps sibling order: content at index 2 leaves the wrapper at
            // index 2.
            contentParent.addView(statusLayout, contentIndex)
            statusLayout.showContentLayout()
        }
        // A refresh parent is pointed at the wrapper, whether or not the content was found.
        if (contentParent is IvyRefresh) {
            contentParent.setContentView(statusLayout)
        }
        return statusLayout
    }
}
