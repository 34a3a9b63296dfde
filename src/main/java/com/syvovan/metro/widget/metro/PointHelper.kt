/*
 * Holds the points that can be tapped and finds which one a tap falls on, testing a square that
 * extends radius on each side of every scaled point.
 */
package com.syvovan.metro.widget.metro

class PointHelper {
    val mData = mutableListOf<Point>()

    var radius = 10f

    /**
     * Replaces the contents in place, so any holder of mData sees the new points.
     */
    fun resetData(data: List<Point>) {
        mData.clear()
        mData.addAll(data)
    }

    /**
     * Returns the first match in list order, so overlapping squares resolve to the earlier point,
     * and null for no match or an empty list. With a point at 100,100 and radius 10, a tap at
     * 109,95 hits.
     */
    fun judgeIsClickData(metroView: MetroView, clickX: Float, clickY: Float): Point? {
        for (point in mData) {
            if (clickX >= (point.getPointX(metroView) - radius) && clickX <= (point.getPointX(
                    metroView
                ) + radius) && clickY >= (point.getPointY(metroView) - radius) && clickY <= (point.getPointY(
                    metroView
                ) + radius)
            ) {
                return point
            }
        }
        return null
    }
}
