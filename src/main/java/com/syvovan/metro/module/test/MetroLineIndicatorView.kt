/*
 * Draws one segment of a vertical metro-line indicator, centred horizontally in the view, with the
 * shape chosen by an integer type passed to setType. The line types draw a solid line in lineColor
 * between two ring-shaped stops inset by linePadding from the top and bottom edges, and add dashed
 * grey connectors to the top edge, the bottom edge, both or neither. The transfer type draws only
 * one full-height dashed line. All draw methods share one Paint and one Path, so each method sets
 * colour, style, width and dash effect before drawing, and onDraw clears the dash effect first.
 */
package com.syvovan.metro.module.test

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.syvovan.metro.R

class MetroLineIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Selects the drawing branch in onDraw and starts as the transfer type; a value other than the
     * five companion constants makes onDraw draw nothing, because the when has no else branch.
     */
    private var type = TYPE_TRANSFER

    /**
     * Stroke widths in whole pixels, read in init: the thinner one is for the dashed connectors
     * and the thicker one is for the solid line.
     */
    private var transferWidth = 0F
    private var lineWidth = 0F

    private var transferColor = 0
    /**
     * Dash pattern with equal on and off lengths of space_2 pixels, starting at phase 0; it is
     * built on first draw and reused for every connector.
     */
    private val pathEffect by lazy {
        val space = context.resources.getDimensionPixelSize(R.dimen.space_2).toFloat()
        DashPathEffect(floatArrayOf(space, space), 0F)
    }
    private var lineColor = 0

    /**
     * Distance from the top and bottom edges to each stop's centre, and the solid line runs
     * between these two points; a 100 px tall view with 20 px padding gives a line from y 20 to y
     * 80.
     */
    private val linePadding by lazy {
        context.resources.getDimensionPixelSize(R.dimen.space_20).toFloat()
    }
    /**
     * Outer stop radius is half the space_5 pixel size, so 10 px gives a radius of 5; the white
     * circle of length_1 pixels drawn over it leaves a coloured ring.
     */
    private val lineRadius by lazy {
        context.resources.getDimensionPixelSize(R.dimen.space_5).toFloat() / 2
    }
    private val lineInnerRadius by lazy {
        context.resources.getDimensionPixelSize(R.dimen.length_1).toFloat()
    }

    /**
     * Single Paint changed by every draw method, so its colour, style, width and path effect carry
     * over between calls unless each method sets them again.
     */
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    /**
     * Reused Path; each use calls reset before moveTo so segments from earlier draws are not
     * stroked again.
     */
    private val path by lazy {
        Path()
    }

    /**
     * Colours and widths are resolved once at construction, and afterwards only lineColor can
     * change, through setLineColor.
     */
    init {
        val resource = context.resources
        transferWidth = resource.getDimensionPixelSize(R.dimen.space_1).toFloat()
        lineWidth = resource.getDimensionPixelSize(R.dimen.space_2).toFloat()
        transferColor = ContextCompat.getColor(context, R.color.color_a0a3a8)
        lineColor = ContextCompat.getColor(context, R.color.color_7095fe)
    }

    /**
     * Replaces the colour of the solid line and of the outer stop circles only; the dashed
     * connectors keep transferColor.
     */
    fun setLineColor(color: Int) {
        lineColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // drawTransfer leaves the dash effect on the shared paint, so clearing it here keeps the
        // solid line and stops of this frame from being dashed.
        paint.pathEffect = null
        when (type) {
            TYPE_TRANSFER -> { drawTransfer(canvas) }
            TYPE_LINE_FIRST -> { drawLineFirst(canvas) }
            TYPE_LINE_MIDDLE -> { drawLineMiddle(canvas) }
            TYPE_LINE_END -> { drawLineEnd(canvas) }
            TYPE_LINE_ONLY -> { drawLineOnly(canvas) }
        }
    }

    /**
     * 绘制
     */
    private fun drawLineFirst(canvas: Canvas) {
        // Canvas.drawLine strokes whatever the style is, so strokeWidth sets the line's thickness.
        paint.color = lineColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = lineWidth
        canvas.drawLine(
            measuredWidth.toFloat() / 2, 0F + linePadding,
            measuredWidth.toFloat() / 2, measuredHeight - linePadding, paint
        )

        paint.style = Paint.Style.STROKE
        paint.color = transferColor
        paint.strokeWidth = transferWidth

        path.reset()
        // First variant: the connector runs from the lower stop down to the bottom edge, joining
        // the segment below.
        path.moveTo((measuredWidth / 2).toFloat(), measuredHeight - linePadding)
        path.lineTo((measuredWidth / 2).toFloat(), measuredHeight.toFloat())
        paint.pathEffect = pathEffect
        canvas.drawPath(path, paint)
        // Cleared before the stop circles so they are not drawn through the dash effect.
        paint.pathEffect = null

        paint.color = lineColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineRadius,
            paint
        )

        // White inner circles go last, over the outer ones, to hollow them into rings; drawing
        // them first would let the coloured circles cover them.
        paint.color = Color.WHITE
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineInnerRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineInnerRadius,
            paint
        )
    }

    private fun drawLineEnd(canvas: Canvas) {
        paint.color = lineColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = lineWidth
        canvas.drawLine(
            measuredWidth.toFloat() / 2, 0F + linePadding,
            measuredWidth.toFloat() / 2, measuredHeight - linePadding, paint
        )

        paint.style = Paint.Style.STROKE
        paint.color = transferColor
        paint.strokeWidth = transferWidth

        path.reset()
        // End variant: the connector runs from the top edge down to the upper stop, joining the
        // segment above.
        path.moveTo((measuredWidth / 2).toFloat(), 0F)
        path.lineTo((measuredWidth / 2).toFloat(), linePadding)
        paint.pathEffect = pathEffect
        canvas.drawPath(path, paint)
        paint.pathEffect = null

        paint.color = lineColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineRadius,
            paint
        )

        paint.color = Color.WHITE
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineInnerRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineInnerRadius,
            paint
        )
    }

    /**
     * Standalone variant: the same solid line and stops as the others, with no dashed connectors.
     */
    private fun drawLineOnly(canvas: Canvas) {
        paint.color = lineColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = lineWidth
        canvas.drawLine(
            measuredWidth.toFloat() / 2, 0F + linePadding,
            measuredWidth.toFloat() / 2, measuredHeight - linePadding, paint
        )

        paint.color = lineColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineRadius,
            paint
        )

        paint.color = Color.WHITE
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineInnerRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineInnerRadius,
            paint
        )
    }

    private fun drawLineMiddle(canvas: Canvas) {
        paint.color = lineColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = lineWidth
        canvas.drawLine(
            measuredWidth.toFloat() / 2, 0F + linePadding,
            measuredWidth.toFloat() / 2, measuredHeight - linePadding, paint
        )

        paint.style = Paint.Style.STROKE
        paint.color = transferColor
        paint.strokeWidth = transferWidth

        // Middle variant dashes both gaps, first from the top edge to the upper stop, then from
        // the lower stop to the bottom edge, with a reset before each.
        path.reset()
        path.moveTo((measuredWidth / 2).toFloat(), 0F)
        path.lineTo((measuredWidth / 2).toFloat(), linePadding)
        paint.pathEffect = pathEffect
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo((measuredWidth / 2).toFloat(), measuredHeight - linePadding)
        path.lineTo((measuredWidth / 2).toFloat(), measuredHeight.toFloat())
        paint.pathEffect = pathEffect
        canvas.drawPath(path, paint)
        paint.pathEffect = null

        paint.color = lineColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineRadius,
            paint
        )

        paint.color = Color.WHITE
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            linePadding,
            lineInnerRadius,
            paint
        )
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            measuredHeight - linePadding,
            lineInnerRadius,
            paint
        )
    }

    /**
     * Takes one of the TYPE_ constants; invalidate schedules onDraw so the new shape appears.
     */
    fun setType(type: Int) {
        this.type = type

        invalidate()
    }

    /**
     * Draws only a dashed line over the full height, with no stops, and leaves the dash effect set
     * for onDraw to clear on the next frame.
     */
    private fun drawTransfer(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.color = transferColor
        paint.strokeWidth = transferWidth

        path.reset()
        path.moveTo((measuredWidth / 2).toFloat(), 0F)
        path.lineTo((measuredWidth / 2).toFloat(), measuredHeight.toFloat())
        paint.pathEffect = pathEffect
        canvas.drawPath(path, paint)
    }

    companion object {
        /**
         * Values for setType; onDraw handles only these five.
         */
        const val TYPE_TRANSFER = 0
        const val TYPE_LINE_FIRST = 1
        const val TYPE_LINE_MIDDLE = 2
        const val TYPE_LINE_END = 3
        const val TYPE_LINE_ONLY = 4
    }
}
