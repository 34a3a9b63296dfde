package com.syvovan.metro.widget.metro

import android.graphics.RectF

/**
 * Rectangles and corner arrays of the metro map picture. A corner array holds the four corners
 * x0,y0 (top left), x1,y1 (top right), x2,y2 (bottom right), x3,y3 (bottom left).
 */
object RectUtils {
    @JvmStatic
    fun getCornersFromRect(r: RectF): FloatArray =
        floatArrayOf(r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom)

    @JvmStatic
    fun getCenterFromRect(r: RectF): FloatArray = floatArrayOf(r.centerX(), r.centerY())

    /** The smallest upright rectangle holding all the points of the array. */
    @JvmStatic
    fun trapToRect(array: FloatArray): RectF {
        val r = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        var i = 1
        while (i < array.size) {
            val x = Math.round(array[i - 1] * 10) / 10f
            val y = Math.round(array[i] * 10) / 10f
            r.left = if (x < r.left) x else r.left
            r.top = if (y < r.top) y else r.top
            r.right = if (x > r.right) x else r.right
            r.bottom = if (y > r.bottom) y else r.bottom
            i += 2
        }
        r.sort()
        return r
    }

    /** The smallest rectangle holding the stations' points on the unscaled picture. */
    @JvmStatic
    fun trapToRect(metroView: MetroView, points: List<Point>): RectF {
        val array = FloatArray(points.size * 2)
        points.forEachIndexed { i, p ->
            array[2 * i] = p.getPointX(metroView)
            array[2 * i + 1] = p.getPointY(metroView)
        }
        return trapToRect(array)
    }
}
