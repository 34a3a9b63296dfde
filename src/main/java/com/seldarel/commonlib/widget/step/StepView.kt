/*
 * Draws a horizontal row of num circles joined by one line. The first chooseNum circles, and the
 * line between them, are painted over in chooseColor to show progress. Sizes, colors and both
 * counts can come from XML attributes; fields keep their initial values otherwise. A confirmed
 * single tap near a circle sets chooseNum to that circle's 1-based position, then redraws and
 * notifies onItemChangeListener.
 */
package com.seldarel.commonlib.widget.step

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.syvovan.metro.R

class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Total number of steps. At 0, nothing is drawn and taps are ignored.
     */
    private var num = 3
    private var circleDiameter = 80//圆直径
    private var lineLength = 150//线长度
    private var chooseColor = Color.GREEN
    private var notChooseColor = Color.GRAY
    /**
     * Stroke width of the connecting lines, copied into the paint after attributes are read.
     */
    private var lineWidth = 2f
    private val paint by lazy { Paint() }
    /**
     * Number of filled steps; the circle at 1-based position p is filled when p <= chooseNum.
     */
    private var chooseNum = 0
    /**
     * Only confirmed single taps change the selection, so a double tap is not counted.
     */
    private val gestureDetector by lazy { GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (num==0)
                return false
            // Returns a 1-based position, and a hit on the first circle gives 1. Tapping that
            // circle again therefore keeps one step filled rather than clearing all of them.
            val itemIndex = getChooseItem(e.x, e.y)
            if (itemIndex!=-1){
                chooseNum = itemIndex
                invalidate()
                onItemChangeListener?.onChange(chooseNum,num)
                return true
            }
            return false
        }
    })
    }

    init {
        paint.isAntiAlias = true
        paint.strokeWidth = lineWidth
        // Iterating getIndex visits only attributes actually set in XML, so absent attributes
        // leave the field initializers in effect.
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView, 0, 0)
        var indices =
            IntArray(typedArray.indexCount) { i -> typedArray.getIndex(i) }

        for (i in indices) {
            when (i) {
                R.styleable.StepView_step_view_diameter -> {
                    circleDiameter =
                        typedArray.getDimensionPixelSize(i, 30)
                }
                R.styleable.StepView_step_view_line_width -> {
                    lineWidth = typedArray.getDimensionPixelSize(i, 2).toFloat()
                }
                R.styleable.StepView_step_view_line_length -> {
                    lineLength =
                        typedArray.getDimensionPixelSize(i, 30)
                }
                R.styleable.StepView_step_view_choose_color -> {
                    chooseColor = typedArray.getColor(i, Color.RED)
                }
                R.styleable.StepView_step_view_not_choose_color -> {
                    notChooseColor = typedArray.getColor(i, Color.GRAY)
                }
                R.styleable.StepView_step_view_num -> {
                    num = typedArray.getInt(i, 0)
                }
                R.styleable.StepView_step_view_choose_num -> {
                    chooseNum = typedArray.getInt(i, 0)
                }
            }
        }
        typedArray.recycle()
        // Reapplied because the earlier assignment used the default width before attributes were
        // read.
        paint.strokeWidth = lineWidth
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture through ACTION_UP,
     * which the detector needs to confirm a tap.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Natural size: with 3 circles of 80 px and 150 px lines, width is 3*80 + 2*150 = 540 and
        // height is 80. resolveSize then fits these to the parent's specs.
        val defWidth = circleDiameter * num + Math.max(0, num - 1) * lineLength
        setMeasuredDimension(
            resolveSize(defWidth, widthMeasureSpec),
            resolveSize(circleDiameter, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (num==0)
            return
        paint.style = Paint.Style.FILL
        paint.color = notChooseColor
        // Circle i is centered at d/2 + (d + lineLength)*i, so the default centers are 40, 270 and
        // 500. All circles are vertically centered in the measured height.
        for (i in 0 until num) {
            canvas.drawCircle(
                (circleDiameter / 2 + (circleDiameter + lineLength) * i).toFloat(),
                (measuredHeight / 2).toFloat(),
                (circleDiameter / 2).toFloat(),
                paint
            )
        }
        paint.style = Paint.Style.STROKE
        if (num > 1) {
            // The line runs from the first center to the last center: 540 - 40 = 500 with the
            // defaults. It is drawn after the circles, so it lies on top of them.
            canvas.drawLine(
                (circleDiameter / 2).toFloat(),
                (measuredHeight / 2).toFloat(),
                (circleDiameter * num + Math.max(
                    0,
                    num - 1
                ) * lineLength - circleDiameter / 2).toFloat(),
                (measuredHeight / 2).toFloat(),
                paint
            )
        }

        // The progress layer repeats the same geometry over the grey one, limited to chooseNum
        // circles and the line between their centers.
        if (chooseNum>0){
            paint.color = chooseColor
            paint.style = Paint.Style.FILL
            for (i in 0 until chooseNum) {
                canvas.drawCircle(
                    (circleDiameter / 2 + (circleDiameter + lineLength) * i).toFloat(),
                    (measuredHeight / 2).toFloat(),
                    (circleDiameter / 2).toFloat(),
                    paint
                )
            }
            paint.style = Paint.Style.STROKE
            if (chooseNum > 1) {
                canvas.drawLine(
                    (circleDiameter / 2).toFloat(),
                    (measuredHeight / 2).toFloat(),
                    (circleDiameter * chooseNum + Math.max(
                        0,
                        chooseNum - 1
                    ) * lineLength - circleDiameter / 2).toFloat(),
                    (measuredHeight / 2).toFloat(),
                    paint
                )
            }
        }

    }

    /**
     * Returns the 1-based position of the first circle whose center lies within d/2 + lineLength/3
     * of the tap, else -1. With the defaults, the hit radius is 40 + 50 = 90 px, which is below
     * half the 230 px spacing, so two circles' zones never overlap.
     */
    private fun getChooseItem(x:Float,y:Float):Int{
        for (i in 0 until num) {
            val itemX = circleDiameter / 2 + (circleDiameter + lineLength) * i
            val itemY = measuredHeight / 2
            if (Math.pow((x - itemX).toDouble(), 2.0) + Math.pow((y - itemY).toDouble(), 2.0) < Math.pow(
                    (circleDiameter / 2 + lineLength / 3).toDouble(),
                    2.0
                )
            )
                return i+1
        }
       return -1
    }

    /**
     * Called only after a tap, with the new chooseNum and num; a chooseNum read from XML triggers
     * no call.
     */
    var onItemChangeListener: OnItemChangeListener?=null
    interface OnItemChangeListener{
        fun onChange(chooseItem:Int,totalNum:Int)
    }
}
