/*
 * Animates zooming and panning of a MetroView by working out a target scale and translation, then
 * interpolating both with one shared ValueAnimator. Each public entry point (reset, move to a
 * center, double-click toggle, fit to a set of points) computes its inputs and funnels into
 * setImageToCorrectLocation. That method clamps the scale to minScale..maxScale and predicts where
 * the image will land using a scratch Matrix and RectF. It then corrects the edges so the image
 * either fills the view or sits centered, keeping translationBottomOffset clear at the bottom. On
 * each frame, scale is applied as a ratio to the view's live currentScale, and translation as a
 * delta from tranX/tranY, which track what has already been posted.
 */
package com.syvovan.metro.widget.metro

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF

class ZoomAndMoveAnimator(private val metroView: MetroView) {
    //Key Variables
    private var tranX = 0f
    /**
     * Used twice: during setup these hold the edge correction, then they are reset to the start
     * translation and track the translation already posted, so each frame posts only the
     * difference.
     */
    private var tranY = 0f

    /**
     * Scratch objects overwritten by every call to setImageToCorrectLocation.
     */
    private val mTempMatrix = Matrix()
    private val mTempRect = RectF()

    //动画的handler
    private val animator by lazy { ValueAnimator.ofFloat(0f, 1f) }

    /**
     * 复位
     */
    @JvmOverloads
    fun resetLocation(isNeedAnimation: Boolean = true) {
        // Stops the old listener from posting further changes before the new start values are
        // read.
        cancelAnimator() //停止之前的动画
        // With isMoveToCenter false, the center arguments are ignored and only the edge correction
        // around the stored mid point is applied.
        setImageToCorrectLocation(
            minOf(maxOf(metroView.currentScale, metroView.minScale), metroView.maxScale),
            false,
            0f,
            0f,
            false,
            isNeedAnimation
        )
    }

    @JvmOverloads
    fun moveToCenter(
        centerX: Float,
        centerY: Float,
        isNeedToBesideEdgeWhenMoveToCenter: Boolean = false
    ) {
        cancelAnimator() //停止之前的动画
        val currentScale = metroView.currentScale
        // Halfway between the limits, e.g. min 1 and max 3 give 2.
        val middleScale = metroView.minScale + (metroView.maxScale - metroView.minScale) / 2
        // Zooms in to middleScale when below it; otherwise keeps the current scale and only pans.
        if (middleScale > currentScale) {
            setImageToCorrectLocation(
                middleScale,
                true,
                centerX,
                centerY,
                isNeedToBesideEdgeWhenMoveToCenter,
                true
            )
        } else {
            setImageToCorrectLocation(
                currentScale,
                true,
                centerX,
                centerY,
                isNeedToBesideEdgeWhenMoveToCenter,
                true
            )
        }
    }

    /**
     * 双击放大缩小
     * @param centerX view水平方向的中心点x
     * @param centerY view垂直方向的中心点y
     */
    fun doubleClickZoom(centerX: Float, centerY: Float) {
        val currentScale = metroView.currentScale
        val middleScale = metroView.minScale + (metroView.maxScale - metroView.minScale) / 2
        //如果比middleScale小一些(0.0001)，就放大到middleScale
        if (currentScale < middleScale - (middleScale - metroView.minScale) * 0.0001f) {
            moveToCenter(centerX, centerY, true)
        } else {
            //否则还原回去
            metroView.mMidPointX = metroView.mCurrentImageCenter[0]
            metroView.mMidPointY = metroView.mCurrentImageCenter[1]
            setImageToCorrectLocation(
                metroView.minScale,
                true,
                metroView.mCurrentImageCenter[0],
                metroView.mCurrentImageCenter[1],
                isNeedToBesideEdgeWhenMoveToCenter = false,
                isNeedAnimation = true
            )
        }
    }

    /**
     * 还原到正确位置的动画
     */
    private fun setImageToCorrectLocation(
        pendingTargetScale: Float,
        isMoveToCenter: Boolean,
        centerX: Float,
        centerY: Float,
        isNeedToBesideEdgeWhenMoveToCenter: Boolean,
        isNeedAnimation: Boolean
    ) {
        //当前参数变量
        val currentScale = metroView.currentScale
        val startTranX = metroView.currentTranslateX
        val startTranY = metroView.currentTranslateY
        //最终参数变量
        val targetScale: Float = maxOf(pendingTargetScale, metroView.minScale) //不能小于最小比例
            .run { minOf(this, metroView.maxScale) } //不能大于最大比例
        var endTranX: Float
        var endTranY: Float
        //通过参数，计算最终值
        if (isMoveToCenter) {//移动到中心点
            // The tapped point becomes the pivot for per-frame scaling.
            metroView.mMidPointX = centerX
            metroView.mMidPointY = centerY
            //计算出移动变量
            mTempMatrix.reset()
            // Models scaling about the point and then shifting it to the view center (raised by
            // half the bottom offset); mapping the point yields the needed translation.
            mTempMatrix.postScale(
                targetScale / currentScale,
                targetScale / currentScale,
                centerX,
                centerY
            )
            mTempMatrix.postTranslate(
                metroView.measuredWidth / 2 - centerX,
                metroView.measuredHeight / 2 - centerY - metroView.translationBottomOffset / 2
            )
            val point = floatArrayOf(centerX, centerY)
            mTempMatrix.mapPoints(point)
            // For example, with a view 1000 wide, centerX 200 maps to 500, so endTranX is the
            // start plus 300.
            endTranX = point[0] - centerX + startTranX
            endTranY = point[1] - centerY + startTranY
            //在doubleClickZoom时移动到辐射点centerX，centerY，可能会有空白
            if (isNeedToBesideEdgeWhenMoveToCenter) {
                // Predicts the image bounds after this move to find any blank margin.
                mTempRect.set(RectUtils.trapToRect(metroView.mCurrentImageCorners))
                mTempMatrix.mapRect(mTempRect)
                //处理边界
                //移动后处理上下左右四个边界问题
                tranX = if (mTempRect.width() > metroView.measuredWidth) {
                    if (mTempRect.left > 0) {
                        -mTempRect.left
                    } else if (mTempRect.right < metroView.measuredWidth) {
                        metroView.measuredWidth - mTempRect.right
                    } else {
                        0f
                    }
                } else {
                    (metroView.measuredWidth - mTempRect.width()) / 2 - mTempRect.left
                }
                // Same rule vertically, using the height minus translationBottomOffset as the
                // usable area.
                tranY = if (mTempRect.height() > metroView.measuredHeight - metroView.translationBottomOffset) {
                    if (mTempRect.top > 0) {
                        -mTempRect.top
                    } else if (mTempRect.bottom < metroView.measuredHeight - metroView.translationBottomOffset) {
                        metroView.measuredHeight - metroView.translationBottomOffset - mTempRect.bottom
                    } else {
                        0f
                    }
                } else {
                    (metroView.measuredHeight - metroView.translationBottomOffset - mTempRect.height()) / 2 - mTempRect.top
                }
                endTranX += tranX
                endTranY += tranY
            }
        } else {
            //不需要移动到中心点，也就是还原到原来位置。这个时候有mMidPoint的参数是moveToCenter的那个点
            //所以这里只对mMatrix进行缩放即可
            mTempMatrix.reset()
            //恢复原始状态
            mTempMatrix.set(metroView.mCurrentImageMatrix)
            //计算出移动变量
            mTempMatrix.postScale(
                targetScale / currentScale,
                targetScale / currentScale,
                metroView.mMidPointX,
                metroView.mMidPointY
            )
            //移动后处理上下左右四个边界问题
            mTempRect.set(RectUtils.trapToRect(metroView.mInitialImageCorners))
            // The mapped rect is where the image would sit at targetScale before any shift.
            mTempMatrix.mapRect(mTempRect)
            //处理左右边界
            tranX = if (mTempRect.width() > metroView.measuredWidth) {
                if (mTempRect.left > 0) {
                    -mTempRect.left
                } else if (mTempRect.right < metroView.measuredWidth) {
                    metroView.measuredWidth - mTempRect.right
                } else {
                    0f
                }
            } else {
                (metroView.measuredWidth - mTempRect.width()) / 2 - mTempRect.left
            }
            // The correction is stored relative to the start translation so the animation can
            // interpolate between them.
            endTranX = tranX + startTranX
            //处理上下边界
            tranY = if (mTempRect.height() > metroView.measuredHeight - metroView.translationBottomOffset) {
                if (mTempRect.top > 0) {
                    -mTempRect.top
                } else if (mTempRect.bottom < metroView.measuredHeight - metroView.translationBottomOffset) {
                    metroView.measuredHeight - metroView.translationBottomOffset - mTempRect.bottom
                } else {
                    0f
                }
            } else {
                (metroView.measuredHeight - metroView.translationBottomOffset - mTempRect.height()) / 2 - mTempRect.top
            }
            endTranY = tranY + startTranY
        }
        //重置移动值
        tranX = startTranX
        tranY = startTranY
        if (isNeedAnimation) {
            // A 1 ms duration still runs the update listener, so the jump goes through the same
            // code path.
            animator.duration = 300
        } else {
            animator.duration = 1
        }
        // Keeps only this call's targets; stale listeners would apply old targets.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { animator ->
            //处理缩放
            val newScale =
                currentScale + (targetScale - currentScale) * animator.animatedFraction
            // The ratio is taken against the live scale so frames don't compound: with current 1,
            // target 2 and fraction 0.5, newScale is 1.5; if the view is at 1.2, the factor is
            // 1.25.
            val factor = newScale / metroView.currentScale
            metroView.postScale(factor, metroView.mMidPointX, metroView.mMidPointY)
            //处理移动
            val moveX = startTranX + (endTranX - startTranX) * animator.animatedFraction
            // Subtracting the amount already posted turns the absolute interpolated position into
            // an incremental move.
            val dx = moveX - tranX
            val moveY = startTranY + (endTranY - startTranY) * animator.animatedFraction
            val dy = moveY - tranY
            tranX += dx
            tranY += dy
            metroView.postTranslate(dx, dy)
            //移动中点的坐标
            metroView.mMidPointX += dx
            metroView.mMidPointY += dy
            //渲染
            metroView.invalidate()
        }
        animator.start()
    }

    /**
     * 取消动画
     */
    fun cancelAnimator() {
        animator.cancel()
    }

    /**
     * 直接移动到某个矩形点
     */
    fun moveToMapRect(points: List<Point>) {
        // Bounding rect of the points, padded by the marker radius so the markers fit fully.
        val rect = RectUtils.trapToRect(metroView, points)
        rect.top = rect.top - metroView.pointHelper.radius
        rect.left = rect.left - metroView.pointHelper.radius
        rect.right = rect.right + metroView.pointHelper.radius
        rect.bottom = rect.bottom + metroView.pointHelper.radius
        //建立mapRect，计算
        metroView.mCurrentImageMatrix.mapRect(rect)

        metroView.mMidPointX = rect.centerX()
        metroView.mMidPointY = rect.centerY()
        val currentScale = metroView.currentScale
        // A margin of one tenth of the view width.
        val blankSpace :Float = metroView.measuredWidth / 10f
        // For example, a 1000x800 view with no offset, a 100 margin, a 450x350 rect and current
        // scale 1 gives min(900/450, 700/350) = 2; the result is clamped later.
        val factor = currentScale * minOf(
            (metroView.measuredWidth - blankSpace) * 1.0f / rect.width(),
            (metroView.measuredHeight - blankSpace - metroView.translationBottomOffset) * 1.0f / rect.height()
        )
        setImageToCorrectLocation(
            factor, true, metroView.mMidPointX, metroView.mMidPointY,
            false, true
        )
    }

}
