/*
 * A map point built from a station's map coordinates that also carries a type and colors used for
 * drawing. Its position on the view is the raw coordinate divided by the view's originBitmapScale,
 * so mapx 600 with a scale of 2 gives 300.
 */
package com.syvovan.metro.widget.metro

import android.graphics.Color
import com.syvovan.commonmodel.model.MetroStat

class Point(
    private val x: Int,
    private val y: Int,
    val station: MetroStat
) {
    companion object {
        const val DEFAULT_COLOR = Color.RED
        const val POINT_TYPE_NORMAL = 0
        const val POINT_TYPE_SWITCH = 1
        const val POINT_TYPE_ASSIST = 2

        /**
         * Takes x and y directly from the station's mapx and mapy, with type normal and all colors
         * red.
         */
        fun toPoint(station: MetroStat) = Point(
            station.mapx,
            station.mapy,
            station
        )

        /**
         * Same as the one-argument form, then overrides only the main color; the switch colors
         * stay red.
         */
        fun toPoint(station: MetroStat, color: Int) = toPoint(station).apply {
            this.color = color
        }
    }

    /**点类型*/
    var pointType = POINT_TYPE_NORMAL

    /**点颜色*/
    var color = DEFAULT_COLOR

    /**类型为换乘点 第一条线路的颜色*/
    var switchColorFirst = DEFAULT_COLOR

    /**类型为换乘点 第二条条线路的颜色*/
    var switchColorSecond = DEFAULT_COLOR

    /**点的X坐标 经过图片缩放的坐标*/
    fun getPointX(metroView: MetroView): Float = x.toFloat() / metroView.originBitmapScale

    /**点的Y坐标 经过图片缩放的坐标*/
    fun getPointY(metroView: MetroView): Float = y.toFloat() / metroView.originBitmapScale
}
