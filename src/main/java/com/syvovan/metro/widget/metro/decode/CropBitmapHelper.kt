/*
 * Decodes the part of the image file that MetroView currently shows on screen. Rects pushed
 * through changeCropRect are debounced for 100 ms and clipped to view.screenRect. They are then
 * mapped from the zoomed imageRect back into initImageRect space, filtered, and decoded with
 * BitmapRegionDecoder on an io thread. On the main thread the result replaces and recycles the
 * previous bitmap, lastCropRect records its unscaled rect, and the view is redrawn.
 */
package com.syvovan.metro.widget.metro.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.RectF

import com.syvovan.metro.widget.metro.MetroView

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 1 将裁剪矩形rect 转换到原图坐标
 * 2 rect 修正
 */
class CropBitmapHelper(
    val view: MetroView,
    private val bitmapBean: CropBitmapBean,
    private val scaleWidthOriginImage: Int = 1
) {

    /**
     * The region decoded most recently; it is null until the first decode succeeds and is recycled
     * when the next one arrives.
     */
    var bitmap: Bitmap? = null

    // 裁剪的中间态，用来保存更新拖动裁剪矩形的值
    var changeCropRect: ObservableEmitter<RectF>? = null

    // 上次裁剪的矩形
    var lastCropRect = Rect()

    // 中间变量
    var tempLastCropRect = RectF()
    /**
     * This one instance is reused and returned by every run of the first map.
     */
    private val xorNew = Rect()
    private val xorRect = RectF()

    /**
     * The create lambda runs only when the io thread subscribes, so changeCropRect can still be
     * null just after construction, and each retry replaces it with a new emitter.
     */
    init {
        // 这个流 动态修改裁剪的范围
        Observable.create<RectF> { changeCropRect = it }
            .debounce(100, TimeUnit.MILLISECONDS)
            .map {

                // Clip the request to the visible area so that only on-screen pixels get decoded.
                xorRect.setIntersect(it, view.screenRect)

                // 矩形的left  绝对值 - 绝对值  计算出相对于 全部图片的  左上角的 0作为原点的 视口（屏幕 view）的位置
                tempLastCropRect.left =
                    (xorRect.left - view.imageRect.left) * view.initImageRect.width() / view.imageRect.width()
//                原始图片宽度 /  rect 总宽度 * （rect.left - view.left） = 初始原始图片的屏幕区域
                tempLastCropRect.right =
                    (xorRect.right - view.imageRect.left) * view.initImageRect.width() / view.imageRect.width()


                // For example, if imageRect.top is 50, its height is 3000, initImageRect height is
                // 1500 and xorRect.top is 650, then top = (650-50)*1500/3000 = 300.
                tempLastCropRect.top =
                    (xorRect.top - view.imageRect.top) * view.initImageRect.height() / view.imageRect.height()
                tempLastCropRect.bottom =
                    (xorRect.bottom - view.imageRect.top) * view.initImageRect.height() / view.imageRect.height()
//                原图高度 / rect 总高度 * (rec.top - view.top) = 得到原图的实际比例的
                xorNew.left = (tempLastCropRect.left * scaleWidthOriginImage).toInt()
                // Every edge is scaled by scaleWidthOriginImage (default 1), and toInt truncates,
                // so 100.7*2 = 201.4 becomes 201.
                xorNew.right = (tempLastCropRect.right * scaleWidthOriginImage).toInt()
                xorNew.top = (tempLastCropRect.top * scaleWidthOriginImage).toInt()
                xorNew.bottom = (tempLastCropRect.bottom * scaleWidthOriginImage).toInt()
                xorNew

            }.filter {
                // Drop the request when its truncated, unscaled rect equals lastCropRect, which
                // only onNext updates.
                tempLastCropRect.left.toInt() != lastCropRect.left || tempLastCropRect.right.toInt() != lastCropRect.right
                        || tempLastCropRect.top.toInt() != lastCropRect.top || tempLastCropRect.bottom.toInt() != lastCropRect.bottom
            }.filter {
                // 尝试提前过滤
                it.width() <= bitmapBean.originBitmapWidth * 2 / 3 && it.height() <= bitmapBean.originBitmapHeight * 2 / 3
            }.map { rect ->
                bitmapOptions.inJustDecodeBounds = false
                // Only rects at most two-thirds of the original in each dimension reach this
                // point; with a width of 4000, for example, the limit is 2666.
                bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
                bitmapOptions.inSampleSize = calculationSampleSize(rect.width(), rect.height())
                try {
                    // Any decode failure is rethrown below as IllegalArgumentException; retry
                    // resubscribes so later crop changes are still decoded.
                    val decodeRegion: Bitmap = bitmapRegionDecode.decodeRegion(rect, bitmapOptions)
                    // 将计算出放大后的矩形 再恢复到在view上的位置
                    val leftNew = tempLastCropRect.left.toInt()
                    // The rect is kept in unscaled coordinates so that it matches what the earlier
                    // filter compares against lastCropRect.
                    val topNew = tempLastCropRect.top.toInt()
                    val rightNew = tempLastCropRect.right.toInt()
                    val bottomNew = tempLastCropRect.bottom.toInt()

                    val newRect = Rect(leftNew, topNew, rightNew, bottomNew)

                    Pair(decodeRegion, newRect)
                } catch (e: Exception) {
                    throw IllegalArgumentException("oom Exception")
                }
            }.retry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : DisposableObserver<Pair<Bitmap, Rect>>() {
                // This runs on the main thread because of observeOn.
                override fun onNext(bean: Pair<Bitmap, Rect>) {
                    // The old region is recycled before being replaced, so nothing may keep
                    // drawing it afterwards.
                    bitmap?.recycle()
                    bitmap = null
                    lastCropRect.set(bean.second)
                    bitmap = bean.first
                    view.invalidate()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })


    }

    ///////////////////////////////////////////////////////////////////////////
    // 局部解码
    ///////////////////////////////////////////////////////////////////////////
    private val bitmapRegionDecode by lazy {
        BitmapRegionDecoder.newInstance(bitmapBean.filePath, true)
    }

    private val bitmapOptions by lazy {
        // One Options object is shared by all decodes; every field it uses is set again before
        // each decode.
        BitmapFactory.Options()
    }

    /**
     * The size ratio is floored by integer division, and the loop doubles sampleSize while halving
     * it. A 2000x1200 request on a 540x960 view gives max(3, 1) = 3, so 3 becomes 1 with size 2; a
     * ratio of 4 gives size 4.
     */
    private fun calculationSampleSize(requestWidth: Int, requestHeight: Int): Int {
        val rate = Math.max(
            (requestWidth / view.measuredWidth),
            (requestHeight / view.measuredHeight)
        )
        var sampleSize = 1
        var calculation = rate
        while (calculation > 1) {
            sampleSize *= 2
            calculation /= 2
        }
        return sampleSize
    }


}
