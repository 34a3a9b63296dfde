/*
 * A horizontal row whose single title TextView is centred vertically and takes all the width left
 * over; titleText reads and writes that view's text.
 */
package com.seldarel.commonlib.widget.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A settings row: its title on the left.
 */
class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }

    init {
        gravity = Gravity.CENTER_VERTICAL
        // A width of 0 with weight 1 lets the title stretch over the row's whole free width.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    var titleText: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
        }
}
