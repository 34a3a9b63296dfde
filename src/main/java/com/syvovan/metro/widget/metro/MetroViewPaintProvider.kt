/*
 * Singleton function that builds a new Paint per call, with anti-aliasing, dithering, centered
 * text alignment and fake bold text.
 */
package com.syvovan.metro.widget.metro

import android.graphics.Paint

private object MetroViewPaintProvider : Function0<Paint> by ({
    Paint().let {
        it.isAntiAlias = true //去除锯齿
        it.isDither = true //防抖动
        it.textAlign = Paint.Align.CENTER
        it.isFakeBoldText = true
        it
    }
})
