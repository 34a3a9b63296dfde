/*
 * Splits its height evenly among the letters given to updateSortData and draws each one centred in
 * its slot. It maps a touch's y to a slot, and the listener hears a letter only when the touched
 * slot changes. touched resets when the touch ends.
 */
package com.seldarel.commonlib.widget.sort

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A column of index letters; touching one reports it, so that the list can jump to it.
 */
class SortView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnItemTouchListener {
        fun onItemTouchListener(content: String)
    }

    private var data: List<String> = emptyList()
    private var listener: OnItemTouchListener? = null
    /**
     * -1 means no letter is touched, so the next touch-down reports whichever letter it hits.
     */
    private var touched = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun updateSortData(data: List<String>) {
        this.data = data
        invalidate()
    }

    fun setOnItemTouchListener(listener: OnItemTouchListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        if (data.isEmpty()) return
        // Each letter's baseline is its slot's centre plus a third of the text size, which roughly
        // centres the glyph vertically.
        val itemHeight = height.toFloat() / data.size
        data.forEachIndexed { i, text ->
            canvas.drawText(text, width / 2f, itemHeight * i + itemHeight / 2 + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data.isEmpty() || height == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // With height 260 and 26 letters, y = 135 gives 135 / 260 * 26 = 13.5, so index
                // 13; a y past either end is clamped to 0 or 25.
                val index = (event.y / height * data.size).toInt().coerceIn(0, data.size - 1)
                if (index != touched) {
                    touched = index
                    listener?.onItemTouchListener(data[index])
                }
            }
            else -> touched = -1
        }
        return true
    }
}
