package com.fenvemex.hsbb.views.community

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The upload ring of the publish screen: a grey circle and, over it, an arc of progress percent
 * from the start angle, with the given line cap.
 */
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * resources.displayMetrics.density
    }
    private val bounds = RectF()
    private var startAngle = 0
    var progress = 0f
        private set

    fun setCap(cap: Paint.Cap) {
        paint.strokeCap = cap
        invalidate()
    }

    fun setStartAngle(angle: Int) {
        startAngle = angle
        invalidate()
    }

    fun setProgress(progress: Float, animate: Boolean) {
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = Color.LTGRAY
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = Color.rgb(0x1E, 0x88, 0xE5)
        canvas.drawArc(bounds, startAngle.toFloat(), progress * 3.6f, false, paint)
    }
}
