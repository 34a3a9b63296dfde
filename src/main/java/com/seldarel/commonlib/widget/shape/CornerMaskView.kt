/*
 * Paints a solid color over the whole view, then cuts a rounded rectangle out of it, so only the
 * four corners stay colored and mask whatever lies beneath. Radius and color are read once from
 * XML in init and copied into the shared paint. onDraw works inside an offscreen layer, so the
 * cut-out erases only this view's own fill.
 */
package com.seldarel.commonlib.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.syvovan.metro.R

class CornerMaskView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 画笔
     */
    private val paint: Paint by lazy {
        val paint = Paint()
        paint
    }

    /**
     * 圆角半径
     */
    private var radius: Int = 0

    private var radiusColor: Int = Color.WHITE


    private val xFerMode: PorterDuffXfermode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private val rectF: RectF by lazy {
        RectF()
    }

    init {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CornerMaskView,
                0, 0
        )
        // Only attributes actually set are visited, so an unset radius keeps 0 and onDraw then
        // draws nothing.
        for (i in 0 until typedArray.indexCount) {
            val index = typedArray.getIndex(i)
            when (index) {
                R.styleable.CornerMaskView_corner_mask_radius -> {
                    radius = typedArray.getDimensionPixelSize(
                            index,
                            30
                    )
                }
                R.styleable.CornerMaskView_corner_mask_radius_color -> {
                    radiusColor = typedArray.getColor(index, Color.WHITE)
                }
            }
        }
        typedArray.recycle()

        paint.color = radiusColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        paint.xfermode = null
        // The layer bounds cover the measured size; for example, 200 by 80 px gives the rect 0,0
        // to 200,80.
        rectF[0f, 0f, measuredWidth.toFloat()] = measuredHeight.toFloat()

        // The offscreen layer confines DST_OUT to this fill, so the content behind the view is not
        // erased.
        val layout = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG)

        if (radius == 0) {
            canvas.restoreToCount(layout)
            return
        }
        canvas.drawColor(radiusColor)
        paint.xfermode = xFerMode
        // DST_OUT removes the fill wherever the rounded rect is drawn, which leaves color only
        // outside the corner arcs.
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)


        canvas.restoreToCount(layout)

    }

}
