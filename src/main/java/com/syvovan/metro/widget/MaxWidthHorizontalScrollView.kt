/*
 * HorizontalScrollView whose measured width can be capped by a value set at runtime, where zero
 * means no cap and the parent's spec is used unchanged.
 */
package com.syvovan.metro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class MaxWidthHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private var maxWidth: Int = 0

    fun setMaxWidth(maxWidth: Int) {
        // Requesting layout makes a changed cap take effect without waiting for another layout
        // trigger.
        this.maxWidth = maxWidth
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A non-zero cap replaces the parent's width spec with AT_MOST, so with maxWidth 300 the
        // view measures at most 300 px even if the parent offered exactly 500.
        if (maxWidth != 0) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                heightMeasureSpec
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
