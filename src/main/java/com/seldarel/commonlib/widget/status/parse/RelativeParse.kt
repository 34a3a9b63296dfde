/*
 * Adds a StatusLayout to the content view's parent as its own child, using the same layout params
 * and index. The content view stays where it is.
 */
package com.seldarel.commonlib.widget.status.parse

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.seldarel.commonlib.widget.status.StatusLayout

class RelativeParse(contentView: View, contentParent: ViewGroup, context: Context) : BaseParse(contentView, contentParent, context) {

    override fun createStatusLayout(): StatusLayout {
        val statusLayout = StatusLayout(context)

        var contentIndex = -1
        for (i in 0..contentParent.childCount) {
            if (contentParent.getChildAt(i) == contentView) {
                contentIndex = i
                break
            }
        }
        // The same params object is assigned, so the wrapper follows the same positioning rules as
        // the content.
        statusLayout.layoutParams = contentView.layoutParams
        // Inserting at index i pushes the content to i + 1. If the content is not found, -1
        // appends the wrapper at the end.
        contentParent.addView(statusLayout, contentIndex)
        statusLayout.setContentView(contentView, false)
        statusLayout.showContentLayout()
        return statusLayout
    }

}
