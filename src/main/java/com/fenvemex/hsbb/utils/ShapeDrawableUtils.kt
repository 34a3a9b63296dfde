package com.fenvemex.hsbb.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * ShapeDrawable统一生成方法类
 *
 */
object ShapeDrawableUtils {

    /**
     * 生成渐变背景
     *
     * @param startColor 渐变背景开始颜色
     * @param endColor 渐变背景结束颜色
     */
    fun getGradientDrawable(startColor: String, endColor: String): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Color.parseColor throws IllegalArgumentException on an unparseable string. With the
        // default orientation the two colours run top to bottom.
        gradientDrawable.colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        return gradientDrawable
    }


    /**
     * 生成带圆角的背景
     *
     * @param solidColor 背景填充颜色
     * @param strokeColor 背景边框颜色
     * @param strokeWidth 背景边框宽度(px)
     * @param radius 背景边框圆角半径(px)
     */
    fun getCornerDrawable(solidColor: Int, strokeColor: Int, strokeWidth: Int, radius: Float): GradientDrawable {
        // Unlike the gradient above, colours here are packed ARGB ints, and stroke width and
        // radius are raw pixels, not dp.
        val corenrDrawable = GradientDrawable()
        //背景颜色
        corenrDrawable.setColor(solidColor)
        //设置边框线宽和颜色
        corenrDrawable.setStroke(strokeWidth, strokeColor)
        //设置矩形的圆角半径
        corenrDrawable.cornerRadius = radius
        return corenrDrawable
    }

}
