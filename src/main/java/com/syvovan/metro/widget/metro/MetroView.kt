/*
 * Shows a map image in an ImageView driven by one transformation matrix, and handles dragging,
 * flinging, pinch zoom and double-tap zoom on it, with elastic limits and a snap back through
 * ZoomAndMoveAnimator. Every change goes through mCurrentImageMatrix and the imageMatrix setter,
 * which remaps the image corners and centre, refreshes imageRect and passes it to the crop helper.
 * On top of the image it draws debug points, metro lines cut out of a translucent white overlay,
 * pulsing and rotating station marks, begin and end markers and pulsing light points. Marker views
 * added to the parent ViewGroup follow the image by their translation. onLayout must run
 * onImageLaidOut before touch or drawing is accepted, and a new drawable clears that state until
 * the next layout.
 */
package com.syvovan.metro.widget.metro

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Scroller
import androidx.core.content.ContextCompat
import com.syvovan.metro.R
import com.syvovan.metro.widget.metro.decode.CropBitmapBean
import com.syvovan.metro.widget.metro.decode.CropBitmapHelper
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class MetroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Holds 0 (SOURCE_IMAGE_ASPECT_RATIO) until the first onImageLaidOut, which replaces it with
     * the drawable's width divided by its height.
     */
    private var mTargetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO
    /**
     * Gate for touch, drawing and moveToCenter. It is set only once onImageLaidOut has a drawable,
     * and it is cleared by resetImage.
     */
    private var mBitmapLaidOut = false
    /**
     * When false, onTouchEvent stops passing events to the scale detector, so pinch zoom is off.
     */
    private var mIsScaleEnabled = true
    /**
     * Midpoint of the first two pointers, recomputed on every multi-touch event before the
     * detectors run. onScale uses it as the scale pivot.
     */
    var mMidPointX = 0f
    var mMidPointY = 0f
    /**
     * Content size without padding, taken in onLayout.
     */
    private var mThisWidth = 0
    private var mThisHeight = 0
    /**
     * Elastic drag range: one third of the content width. Example: a width of 1080 gives 360.
     */
    private var maxMoveEdgeDistance = 0f

    /**
     * initialMinScale and initialMaxScale are the fit and fill scales that
     * setupInitialImagePosition computes. Only this class writes them.
     */
    var initialMinScale = 0f
        private set
    var initialMaxScale = 0f
        private set
    /**
     * The defaults 5 and 0.5 are replaced in calculateImageScaleBounds. postScaleLimit lets the
     * scale overshoot to 150% of maxScale and 50% of minScale.
     */
    var maxScale = 5f
    var minScale = .5f

    /**
     * Drawable corners mapped into view coordinates, recomputed on each setImageMatrix. Code here
     * compares indices 0 and 2 as left and right x, and 1 and 7 (or 5) as top and bottom y.
     */
    val mCurrentImageCorners = FloatArray(8) // Image current corners
    val mCurrentImageCenter = FloatArray(2)

    /**
     * Scratch point shared by the mapping code in several methods. Each one fills it and reads it
     * within a single call.
     */
    private val mTempPoint = FloatArray(2)

    /**
     * Scratch buffer that getMatrixValue fills with all nine matrix values on every read.
     */
    private val mMatrixValues = FloatArray(9)
    var mCurrentImageMatrix = Matrix() // current transformation matrix
    /**
     * Drawable-space corners and centre built from the intrinsic size. They are the sources that
     * updateCurrentImagePoints maps.
     */
    var mInitialImageCorners = FloatArray(8) // Image input corners
    private var mInitialImageCenter = FloatArray(2) // Image input center

    /**
     * Set when a fling starts and cleared by the next ACTION_UP, so that this up does not also
     * start the snap back.
     */
    private var isScroller = false
    /**
     * Set by onDoubleTap and consumed by the next ACTION_UP, so the zoom animation is not replaced
     * by a location reset.
     */
    private var isDoubleClick = false
    /**
     * Time of the last ACTION_DOWN. setImageToCorrectLocation compares it with clickTime to tell a
     * tap from a long press.
     */
    private var downTime = 0L
    /**
     * Damped deltas from the most recent postTranslateLimit call.
     */
    private var tranX = 0f
    private var tranY = 0f

    /**
     * 公开变量
     * */
    val pointHelper = PointHelper()
    /**
     * Reusable rect and path, so the draw code does not allocate on each frame.
     */
    private val mRectF = RectF()
    private val mPath = Path()
    /**
     * Pixels at the bottom of the view that the vertical drag limits treat as outside the view.
     * Example: a height of 1920 and an offset of 200 put the bottom limit at 1720.
     */
    var translationBottomOffset = 0  // 提供给系统能用的范围，避免被底部占用

    /**
     * 代理操作
     */
    var mOnOperationListener: OnOperationListener? = null

    /**
     * 调试、上线控制开关
     */
    var debug: Boolean = true

    /**
     * One Paint shared by every draw method. Each method sets the style, colour, alpha, xfermode
     * and stroke it needs, and some of them reset values afterwards.
     */
    private val paint by lazy { Paint() }
    /**
     * Produces absolute translation targets during a fling. computeScroll turns them into deltas.
     */
    private val mScroller by lazy { Scroller(context) } // scroller that will be used for fling animation

    init {
        // MATRIX scale type makes ImageView draw the drawable through imageMatrix, which every pan
        // and zoom here updates.
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * Handles taps, double taps, drags and flings. onTouchEvent feeds it every event before the
     * scale detector.
     */
    private val gestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            // A hit on a registered point goes to onClickPoint. The return inside the lambdas
            // leaves onSingleTapConfirmed, so onClickOutPoint is skipped. A miss, or no listener,
            // falls through to onClickOutPoint, which does nothing when the listener is null.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                getClickPoint(e)?.let {
                    mOnOperationListener?.let { listener ->
                        listener.onClickPoint(it)
                        return true
                    }
                }
                mOnOperationListener?.onClickOutPoint()
                return true
            }

            // Zooms around the tap through the animator and flags the double tap for the coming
            // ACTION_UP.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                zoomAndMoveAnimator.doubleClickZoom(e.x, e.y)
                isDoubleClick = true
                return true
            }

            // distanceX and distanceY are the previous position minus the current one, so they are
            // negated to get the finger's movement. They then pass through the elastic limit.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                postTranslateLimit(-distanceX, -distanceY)
                return true
            }

            // Speeds up to 2000 px/s are ignored and faster ones lose 2000, keeping their sign.
            // Example: velocityX of -3500 gives 1500 times -1, so -1500. A velocity of exactly 0
            // gives 0/0, a NaN, whose toInt() is 0, so vX is 0. The fling starts from the current
            // matrix translation and may range over five times the image size either way.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                val rect = RectUtils.trapToRect(mCurrentImageCorners)
                val limitVX = 2000f
                val vX = max(0, (abs(velocityX) - limitVX).toInt()) * (velocityX / abs(velocityX)).toInt()
                val vY = max(0, (abs(velocityY) - limitVX).toInt()) * (velocityY / abs(velocityY)).toInt()
                isScroller = true
                mScroller.abortAnimation()
                mScroller.fling(
                    currentTranslateX.toInt(),
                    currentTranslateY.toInt(),
                    vX,
                    vY,
                    (-rect.width() * 5).toInt(),
                    (rect.width() * 5).toInt(),
                    (-rect.height() * 5).toInt(),
                    (rect.height() * 5).toInt()
                )
                // Triggers a redraw, which makes the framework call computeScroll and step the
                // fling.
                invalidate()
                return true
            }
        })
    }

    /**
     * Scales around the midpoint from onTouchEvent, which was updated from the same event before
     * this detector saw it. postScaleLimit applies the elastic zoom bounds.
     */
    private val gestureScaleDetector by lazy { ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                postScaleLimit(detector.scaleFactor, mMidPointX, mMidPointY)
                return true
            }
        })
    }
    /**
     * Platform pressed-state duration, used as the longest press that still counts as a tap in
     * setImageToCorrectLocation.
     */
    private val clickTime by lazy { ViewConfiguration.getPressedStateDuration() } // 最大点击时间

    private val zoomAndMoveAnimator by lazy { ZoomAndMoveAnimator(this) }

    //--------------------------------地铁 START ------------------------------------
    var beginAndEndPointBitmapEnlargementFactor = 1f // 点位图扩大系数

    /**
     * DST_OUT removes the destination wherever the source paints. Line paths drawn with it cut
     * transparent strokes into the white overlay layer.
     */
    private val metroLineXForMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Station radii in drawable pixels. The pulse halo grows to one pixel beyond the maximum
     * radius.
     */
    private var maxMetroLinePointRadius = 13f
    private var minMetroLinePointRadius = 8f
    private var maxMetroLinePointZoomRadius = 1f + maxMetroLinePointRadius

    /**
     * Line stroke is three times the largest station radius, with corners rounded by half of that.
     * Example: a radius of 13 gives a stroke of 39 and a corner radius of 19.5.
     * setMinAndMaxMetroLinePointRadius recomputes all three.
     */
    private var metroLineStrokeWidth = maxMetroLinePointRadius * 3
    private var metroLinePathCorner = CornerPathEffect(metroLineStrokeWidth / 2)
    /**
     * Scratch objects that find the end position and tangent of each arc for the arrowheads.
     */
    private val mPathMeasure = PathMeasure()
    private val mPathPos = FloatArray(2)
    private val mPathTan = FloatArray(2)
    /**
     * Written by the line animator on each frame and read by drawMetroLine: the inner radius, the
     * halo radius and alpha, and the rotation of the switch arcs.
     */
    private var metroLinePointRadius = 0f
    private var metroLinePointZoomRadius = 0f  // 放大缩小的半径
    private var metroLinePointZoomAlpha = 0f                // 放大缩小的透明度
    private var metroLinePointRotateAngle = 0f              // 旋转角度
    /**
     * Same values for light points, written by pointLightAnimation and read by drawPointLight.
     */
    private var pointLightRadius = 0f
    private var pointLightZoomRadius = 0f  // 放大缩小的半径
    private var pointLightZoomAlpha = 0f                // 放大缩小的透明度

    private val pointLightColor: Int by lazy {
        ContextCompat.getColor(
            context, R.color.metro_colorAccent
        )
    }

    /**
     * Markers whose views are children of this view's parent. Pans shift them and zooms remap
     * them.
     */
    private val markerList: MutableList<Marker> = ArrayList()
    /**
     * One shared animator each for lines and lights. Each start method cancels and reconfigures
     * it.
     */
    private val metroLineAnimation by lazy { ValueAnimator() }
    private val pointLightAnimation by lazy { ValueAnimator() }
    // 地铁始终终点图片
    private var beginPoint: Point? = null
    /**
     * Optional marker images decoded from resources. When one is null, zoom mode draws a coloured
     * circle with a character instead. Fixed-size mode draws nothing for that end.
     */
    private var beginPointBitmap: Bitmap? = null
    private var beginPointColor = Color.GREEN
    private var endPoint: Point? = null
    private var endPointBitmap: Bitmap? = null
    private var endPointColor = Color.RED
    private val metroLineList by lazy { ArrayList<MetroLine>() }
    private val pointLightList: MutableList<Point> = ArrayList()
    /**
     * When true, begin and end markers are drawn in image space and scale with the map. When
     * false, they keep their bitmap size times beginAndEndPointBitmapEnlargementFactor at the
     * mapped screen position.
     */
    private var beginOrEndStationIsNeedZoom = false

    /**
     * Returns the internal list itself, not a copy. Changes made through it skip the invalidate
     * and animation calls that addMetroLine and removeMetroLine make.
     */
    val metroLine: MutableList<MetroLine>
        get() = metroLineList
    //--------------------------------地铁 END ------------------------------------

    //--------------------------------拖动 START ------------------------------------//
    val initImageRect by lazy { RectF() }           // 初始图片的 Rectf
    /**
     * Kept equal to the bounds of the mapped corners by setImageMatrix, and passed to the crop
     * helper.
     */
    val imageRect by lazy { RectF() }               // 上一次移动后，图片的 Rectf
    //--------------------------------拖动 END ------------------------------------//

    //--------------------------------裁切 START ------------------------------------//
    private var cropBitmapHelper: CropBitmapHelper? = null                     // 裁切相关的辅助类
    /**
     * Content bounds set in onLayout. They bound the layer that drawCropBitmap draws into.
     */
    val screenRect by lazy { RectF() }                // 屏幕的 Rectf
    /**
     * Reused destination rect for the crop bitmap, in drawable coordinates.
     */
    val tempRect by lazy { Rect() }                   // Bitmap 裁切的时候，绘制到的位置
    //--------------------------------裁切 END ------------------------------------//

    // 原始图片尺寸
    private var originBitmapWidth = ORIGIN_BITMAP_DIMEN_NONE
    /**
     * -1 until setOriginBitmapWidthAndHeight stores real values.
     */
    private var originBitmapHeight = ORIGIN_BITMAP_DIMEN_NONE
    // 原始图片放大倍数
    var originBitmapScale = 1

    /**
     * The square root of the sum of the squares of scale-X and skew-Y, which stays correct under
     * rotation. With no rotation and a scale-X of 2, the result is 2.
     */
    val currentScale: Float
        get() = getMatrixScale(mCurrentImageMatrix)

    val currentTranslateX: Float
        get() = getMatrixTranslateX(mCurrentImageMatrix)

    val currentTranslateY: Float
        get() = getMatrixTranslateY(mCurrentImageMatrix)

    /**
     * The fling scroller gives absolute positions, so each frame applies the gap from the current
     * translation through postTranslateLimit. That call can abort the fling when blank space
     * appears. When the fling ends, the image animates back into bounds.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            postTranslateLimit(mScroller.currX - currentTranslateX, mScroller.currY - currentTranslateY)
            invalidate()
            if (mScroller.isFinished) {
                mScroller.abortAnimation()
                zoomAndMoveAnimator.resetLocation()
            }
        }
    }

    /**
     * 重置位置
     */
    fun resetLocation(isNeedAnim: Boolean = true) {
        // The animator does the work. With isNeedAnim false, the reset is presumably immediate.
        zoomAndMoveAnimator.resetLocation(isNeedAnim)
    }

    /**
     * 获取点击的点
     */
    private fun getClickPoint(e: MotionEvent): Point? {
        // 超出图片范围，不响应点击事件
        if (e.x < mCurrentImageCorners[0]
            || e.x > mCurrentImageCorners[2]
            || e.y < mCurrentImageCorners[1]
            || e.y > mCurrentImageCorners[7]
        ) {
            // A tap outside the mapped image bounds never counts as a point hit.
            return null
        }

        // The tap is turned into drawable coordinates by taking the offset from the image's
        // top-left corner and dividing it by the scale. Only translation and uniform scale are
        // undone. Example: corner x 100, tap x 300 and scale 2 give 100.
        val relX = e.x - mCurrentImageCorners[0]
        val relY = e.y - mCurrentImageCorners[1]

        // The result of pointHelper.judgeIsClickData is returned as is. Callers treat null as a
        // miss.
        return pointHelper.judgeIsClickData(this, relX / currentScale, relY / currentScale)
    }

    /**
     * Rebuilds all image geometry when the size changes, or when resetImage has cleared
     * mBitmapLaidOut.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 屏幕变化 或 图片还没初始化的时候.
        if (changed || !mBitmapLaidOut) {
            mThisWidth = width - paddingRight - paddingLeft
            mThisHeight = height - paddingBottom - paddingTop
            // The edge range depends on the width, so it must be set before onImageLaidOut, whose
            // marker layout and later drags read it.
            maxMoveEdgeDistance = mThisWidth / 3f
            screenRect.set(0f, 0f, mThisWidth.toFloat(), mThisHeight.toFloat())
            onImageLaidOut()
        }
    }

    /**
     * With no drawable it returns before setting mBitmapLaidOut, so touch and drawing stay blocked
     * until a later layout finds one.
     */
    private fun onImageLaidOut() {
        val drawable = drawable ?: return
        val w = drawable.intrinsicWidth.toFloat()
        val h = drawable.intrinsicHeight.toFloat()
        val drawableRect = RectF(0f, 0f, w, h)
        // Corners and centre come from the intrinsic size, so every later mapping works in
        // drawable pixels.
        mInitialImageCorners = RectUtils.getCornersFromRect(drawableRect)
        mInitialImageCenter = RectUtils.getCenterFromRect(drawableRect)

        initImageRect.set(RectUtils.trapToRect(mInitialImageCorners))

        mBitmapLaidOut = true

        if (mTargetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
            mTargetAspectRatio = w / h
        }

        // Order matters: the scale bounds come first, then the matrix is placed, then the markers
        // are laid out against the new matrix. The listener runs last, when points can already be
        // mapped.
        calculateImageScaleBounds(w, h)
        setupInitialImagePosition(w, h)
        resetMarkerLocation()

        // 回调图片布局完成
        mOnOperationListener?.onImageLaidOut()
    }

    /**
     * This method calculates maximum and minimum scale values for current image.
     * minScale depends on whether the image is wider then screen.
     */
    private fun calculateImageScaleBounds(drawableWidth: Float, drawableHeight: Float) {
        // The larger of the two ratios makes the image cover the view. Example: a 1080x1920 view
        // and a 2000x1000 image give 0.54 and 1.92, so minScale is 1.92.
        minScale = max(measuredWidth / drawableWidth, measuredHeight / drawableHeight)
        // maxScale is taken from originBitmapScale at layout time. Changing it later has no effect
        // until the next onImageLaidOut.
        maxScale = originBitmapScale * 2f
    }

    /**
     * This method calculates initial image position so it is always placed at center.
     */
    private fun setupInitialImagePosition(drawableWidth: Float, drawableHeight: Float) {
        val width = measuredWidth
        val height = measuredHeight

        val widthScale = width / drawableWidth
        val heightScale = height / drawableHeight

        // Smaller ratio fits the whole image, larger ratio fills the view.
        initialMinScale = min(widthScale, heightScale)
        initialMaxScale = max(widthScale, heightScale)
        // 初始化图片的时候，按较大的比例缩放，铺满 View
        val initialImageWidth = drawableWidth * initialMaxScale
        val initialImageHeight = drawableHeight * initialMaxScale

        mCurrentImageMatrix.reset()
        mCurrentImageMatrix.postScale(initialMaxScale, initialMaxScale)
        // The scaled image is centred. In the example above, the image becomes 3840x1920, shifted
        // by (1080 - 3840) / 2 = -1380 horizontally and 0 vertically.
        mCurrentImageMatrix.postTranslate((width - initialImageWidth) / 2, (height - initialImageHeight) / 2)
        // This assignment goes through the setImageMatrix override, which updates the mapped
        // corners and the crop rect.
        imageMatrix = mCurrentImageMatrix
    }

    /**
     * Every matrix change, whether from this class or from the animator, ends here. The override
     * copies the matrix into mCurrentImageMatrix, remaps the corners and centre, and refreshes
     * imageRect in place. When cropping is open, it also passes imageRect to changeCropRect.
     */
    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        mCurrentImageMatrix.set(matrix)
        updateCurrentImagePoints()
        imageRect.set(RectUtils.trapToRect(mCurrentImageCorners))
        // 图片移动，设置裁切的 rect
        cropBitmapHelper?.changeCropRect?.onNext(imageRect)
    }

    // This method sets points corresponding to current image state. mCurrentImageCorners are corners of current image relative to viewport. mCurrentImageCenter is
    // the center of current image relative to viewport. They are recalculated every time the image matrix changes.
    private fun updateCurrentImagePoints() {
        mCurrentImageMatrix.mapPoints(mCurrentImageCorners, mInitialImageCorners)
        mCurrentImageMatrix.mapPoints(mCurrentImageCenter, mInitialImageCenter)
    }

    /**
     * Returns false until the image is laid out, so the events are not consumed. After that, every
     * event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 图片没有加载，禁止操作
        if (!isLoadImage()) {
            return false
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            // A new touch stops any snap-back animation or fling, so the finger takes over from
            // the current position.
            MotionEvent.ACTION_DOWN -> cancelAllAnimations()
        }

        // The midpoint is computed before the detectors run, so onScale in this same pass uses it.
        if(event.pointerCount > 1) {
            mMidPointX = (event.getX(0) + event.getX(1)) / 2
            mMidPointY = (event.getY(0) + event.getY(1)) / 2
        }

        gestureDetector.onTouchEvent(event)
        if (mIsScaleEnabled) {
            gestureScaleDetector.onTouchEvent(event)
        }
        // ACTION_UP is the last finger lifting. Lifting a secondary finger does not run the
        // location check.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> setImageToCorrectLocation(event)
            // downTime is recorded after the detectors. It is only read at the following
            // ACTION_UP.
            MotionEvent.ACTION_DOWN -> downTime = System.currentTimeMillis()
        }
        return true
    }

    /**
     * 恢复图片到合理位置
     */
    private fun setImageToCorrectLocation(e: MotionEvent) {
        // 双击
        if (isDoubleClick) {
            // Each ACTION_UP consumes one flag: the double tap first, then the fling. In both
            // cases the running animation is left alone.
            isDoubleClick = false
        } else if (isScroller) {
            isScroller = false
        }
        // 耗时过长 或 点击区域不在图片内
        else if (System.currentTimeMillis() - downTime > clickTime || getClickPoint(e) == null) {
            // A press longer than clickTime, or one that hits no registered point, snaps the image
            // back into bounds. A short tap on a point leaves it where it is.
            zoomAndMoveAnimator.resetLocation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the pulses that onDetachedFromWindow cancelled.
        if (metroLineList.isNotEmpty()) {
            startMetroLineAnimation()
        }
        if (pointLightList.isNotEmpty()) {
            startPointLightAnimation()
        }
    }

    /**
     * Stops every animation. The line and light lists are kept, so onAttachedToWindow can restart
     * the pulses.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAllAnimations()
        stopMetroLineAnimation()
        stopPointLightAnimation()
    }

    /**
     * Stops the animator and the fling scroller. It runs on each ACTION_DOWN and on detach.
     */
    private fun cancelAllAnimations() {
        zoomAndMoveAnimator.cancelAnimator()
        mScroller.abortAnimation()
    }

    /**
     * 检查移动，是否出现空白
     */
    fun postTranslateLimit(deltaX: Float, deltaY: Float) {

        // 处理 X 轴
        val rectF = RectUtils.trapToRect(mCurrentImageCorners)
        // X axis: a zero delta, or an image lying wholly inside the width, gives no movement.
        // Otherwise the delta is capped at maxMoveEdgeDistance and scaled by the elastic range
        // still left on the side being pulled.
        tranX = if (deltaX == 0f) {
            0f
        } else if (rectF.left >= 0f && rectF.right <= measuredWidth) {
            // 图片宽度 小于 View 的宽度，不移动
            0f
        } else if (deltaX > 0f) {
            // Moving right, the factor is 1 - left / range, clamped to 0..1. A left edge at or
            // beyond 0 gives full movement, and one at range or further stops it. Example: a range
            // of 360 and left at 180 give 0.5, so a delta of 40 becomes 20.
            dealEdgePercent(1 - (rectF.left / maxMoveEdgeDistance)) * 
            min(deltaX, maxMoveEdgeDistance)
        } else {
            // Moving left, the same rule applies to the gap between the right edge and the view
            // width.
            dealEdgePercent(1 - (measuredWidth - rectF.right) / maxMoveEdgeDistance) * 
            max(deltaX, -maxMoveEdgeDistance)
        }

        // 处理 Y 轴
        tranY = if (deltaY == 0f) {
            0f
        } else if (rectF.top >= 0f && rectF.bottom <= measuredHeight - translationBottomOffset) {
            // 图片高度 小于 View 的高度，不移动
            0f
        } else if (deltaY > 0f) {
            dealEdgePercent(1 - (rectF.top / maxMoveEdgeDistance)) * 
            min(deltaY, maxMoveEdgeDistance)
        } else {
            dealEdgePercent(1 - (measuredHeight - translationBottomOffset - rectF.bottom) / maxMoveEdgeDistance) * 
            max(deltaY, -maxMoveEdgeDistance)
        }

        postTranslate(tranX, tranY)

        // 检查图片是不是出现空白
        if (!mScroller.isFinished) {
            // While a fling runs, it is stopped and the image animated back once blank space
            // reaches a third of the edge range (120 for a range of 360). That means the left edge
            // at 120 or more, the right edge at width - 120 or less, or, for an image taller than
            // the view, the top or bottom edge past the same margin. && binds tighter than ||, so
            // the height test guards only the top and bottom checks.
            val dx = maxMoveEdgeDistance / 3
            if (mCurrentImageCorners[0] >= dx
                || mCurrentImageCorners[2] <= measuredWidth - dx
                || mCurrentImageCorners[5] - mCurrentImageCorners[1] > measuredHeight && 
                (mCurrentImageCorners[1] >= dx || mCurrentImageCorners[5] <= measuredHeight - dx)) {
                mScroller.abortAnimation()
                zoomAndMoveAnimator.resetLocation(true)
            }
        }
    }
    
    /**
     * Clamps an elastic factor to the range 0 to 1.
     */
    private fun dealEdgePercent(value: Float) = min(1f, max(0f, value))

    /**
     * No-op when both deltas are 0. Otherwise the matrix is updated through the imageMatrix
     * setter. Marker views move by the same screen delta, because a pure translation shifts every
     * mapped point equally.
     */
    fun postTranslate(deltaX: Float, deltaY: Float) {
        if (deltaX != 0f || deltaY != 0f) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY)
            imageMatrix = mCurrentImageMatrix

            // 移动Mark
            translateMarker(deltaX, deltaY)
        }
    }

    /**
     * Elastic zoom. Zooming in with maxScale 4 allows up to 6, and the increment shrinks as the
     * scale rises past 4. Example: at 5 with deltaScale 1.1, the factor (6 - 5) / (6 - 4) = 0.5
     * gives 1.05. At 6 the step is 1.0. A step that would pass 6, or a deltaScale of exactly 1,
     * applies nothing.
     */
    fun postScaleLimit(deltaScale: Float, px: Float, py: Float) {
        val scale = currentScale * deltaScale
        // 检查是否不超过设置的最大值的 150%
        if (deltaScale > 1f && scale <= maxScale * 1.5f) {
            if (scale > maxScale) {
                // 超过最大值后，放大的增量逐渐减小
                postScale(
                    (maxScale * 1.5f - currentScale.coerceAtLeast(maxScale)) / (maxScale * 1.5f - maxScale) * (deltaScale - 1) + 
                    1, px, py
                )
            } else {
                postScale(deltaScale, px, py)
            }
        }
        // 检查是否不低于设置的最小值的 50%
        else if (deltaScale < 1f && scale >= minScale * .5f) {
            // Zooming out mirrors this, down to half of minScale. Example: minScale 1, current
            // 0.75 and deltaScale 0.9 give a factor of (0.5 - 0.75) / (0.5 - 1) = 0.5, so the
            // applied step is 1 - 0.5 × 0.1 = 0.95. At or above minScale the factor is 1.
            if (scale < minScale) {
                // 低于最小值后，缩小的增量逐渐减小
                val delta = 1 - deltaScale
                postScale(
                    1 - (minScale * .5f - currentScale.coerceAtMost(minScale)) / (minScale * .5f - minScale) * (delta), 
                    px, py
                )
            } else {
                postScale(deltaScale, px, py)
            }
        }
    }

    /**
     * Zero is skipped because it would collapse the matrix. Scaling changes each marker's distance
     * from the pivot, so markers are remapped from drawable coordinates rather than shifted.
     */
    fun postScale(deltaScale: Float, px: Float, py: Float) {
        if (deltaScale != 0f) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py)
            imageMatrix = mCurrentImageMatrix
            scaleMarker()
        }
    }

    private fun getMatrixTranslateX(matrix: Matrix) = getMatrixValue(matrix, Matrix.MTRANS_X)

    private fun getMatrixTranslateY(matrix: Matrix) = getMatrixValue(matrix, Matrix.MTRANS_Y)

    private fun getMatrixScale(matrix: Matrix) = sqrt(
        (getMatrixValue(matrix, Matrix.MSCALE_X).toDouble().pow(2.0) + 
        getMatrixValue(matrix, Matrix.MSKEW_Y).toDouble().pow(2.0))
    ).toFloat()

    /**
     * Copies all nine values into the shared buffer on every read.
     */
    private fun getMatrixValue(matrix: Matrix, valueIndex: Int): Float {
        matrix.getValues(mMatrixValues)
        return mMatrixValues[valueIndex]
    }

    /**
     * 移动到中心
     */
    fun moveToCenter(point: Point) {
        // 图片没有加载，禁止操作
        if (!isLoadImage()) {
            return
        }

        // The point's drawable coordinates are mapped to view coordinates, which the animator
        // needs to bring them to the centre.
        mTempPoint[0] = point.getPointX(this)
        mTempPoint[1] = point.getPointY(this)
        mCurrentImageMatrix.mapPoints(mTempPoint)
        zoomAndMoveAnimator.moveToCenter(mTempPoint[0], mTempPoint[1])
    }

    private fun isLoadImage(): Boolean {
        return mBitmapLaidOut
    }

    /**
     * super draws the bitmap through imageMatrix first. The crop bitmap and then the overlays are
     * drawn over it, each later layer covering the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 图片没有加载，禁止绘制
        if (!isLoadImage()) {
            return
        }

        drawCropBitmap(canvas)
        drawMetroTopInfo(canvas)
    }

    // 绘制注册点、地铁线路、起止点和光点
    private fun drawMetroTopInfo(canvas: Canvas) {
        // 绘制所有注册点
        drawAllPoint(canvas)
        // 绘制地铁线路及站点
        drawMetroLine(canvas)
        // 绘制起点和终点的图片
        drawBeginAndEndPoint(canvas)
        // 绘制光点
        drawPointLight(canvas)
    }

    // 绘制起点和终点的图片
    private fun drawBeginAndEndPoint(canvas: Canvas) {
        // Text size equals the maximum station radius, so the one-character label fits inside the
        // circle.
        paint.textSize = maxMetroLinePointRadius
        // 与图片一起放大或缩小
        if (beginOrEndStationIsNeedZoom) {
            canvas.save()
            // In zoom mode, drawing happens in drawable coordinates under the image matrix, so the
            // bitmap and circle sizes scale with the map.
            canvas.concat(mCurrentImageMatrix)
            // 绘制图片
            beginPoint?.let { beginPoint ->
                beginPointBitmap?.let { beginPointBitmap ->
                    val px = beginPoint.getPointX(this)
                    val py = beginPoint.getPointY(this)
                    // The bitmap is anchored by its bottom centre at the point. width / 2 is
                    // integer division, so a width of 31 gives 15.
                    mRectF.set(
                        px - beginPointBitmap.width / 2, py - beginPointBitmap.height,
                        px + beginPointBitmap.width / 2, py
                    )
                    canvas.drawBitmap(beginPointBitmap, null, mRectF, paint)
                } ?: kotlin.run {
                    paint.color = beginPointColor
                    paint.style = Paint.Style.FILL_AND_STROKE
                    // 绘制
                    val px = beginPoint.getPointX(this)
                    val py = beginPoint.getPointY(this)
                    canvas.drawCircle(px, py, maxMetroLinePointRadius, paint)
                    paint.color = Color.WHITE
                    // Subtracting (ascent + descent) / 2, where ascent is negative, centres the
                    // glyph vertically. Example: ascent -12 and descent 3 put the baseline 4.5
                    // below the centre.
                    canvas.drawText(
                        "始", px, py - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2, paint
                    )
                }
            }
            endPoint?.let {endPoint ->
                endPointBitmap?.let { endPointBitmap ->
                    val px = endPoint.getPointX(this)
                    val py = endPoint.getPointY(this)
                    mRectF.set(
                        px - endPointBitmap.width / 2, py - endPointBitmap.height,
                        px + endPointBitmap.width / 2, py
                    )
                    canvas.drawBitmap(endPointBitmap, null, mRectF, paint)
                } ?: kotlin.run {
                    paint.color = endPointColor
                    paint.style = Paint.Style.FILL_AND_STROKE
                    // 绘制
                    val px = endPoint.getPointX(this)
                    val py = endPoint.getPointY(this)
                    canvas.drawCircle(px, py, maxMetroLinePointRadius, paint)
                    paint.color = Color.WHITE
                    canvas.drawText(
                        "终", px, py - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2, paint
                    )
                }
            }
            canvas.restore()
        } else {
            // 实时计算不与图片一起放大或缩小
            beginPoint?.let {beginPoint ->
                beginPointBitmap?.let {beginPointBitmap ->
                    mTempPoint[0] = beginPoint.getPointX(this)
                    mTempPoint[1] = beginPoint.getPointY(this)
                    mCurrentImageMatrix.mapPoints(mTempPoint)
                    val px = mTempPoint[0]
                    val py = mTempPoint[1]
                    mRectF.set(
                        px - beginPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                        py - beginPointBitmap.height * beginAndEndPointBitmapEnlargementFactor,
                        px + beginPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                        py
                    )
                    canvas.drawBitmap(beginPointBitmap, null, mRectF, paint)
                }
            }
            endPoint?.let { endPoint ->
                endPointBitmap?.let { endPointBitmap ->
                    mTempPoint[0] = endPoint.getPointX(this)
                    mTempPoint[1] = endPoint.getPointY(this)
                    mCurrentImageMatrix.mapPoints(mTempPoint)
                    val px = mTempPoint[0]
                    val py = mTempPoint[1]
                    mRectF.set(
                        px - endPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                        py - endPointBitmap.height * beginAndEndPointBitmapEnlargementFactor,
                        px + endPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                        py
                    )
                    canvas.drawBitmap(endPointBitmap, null, mRectF, paint)
                }
            }
        }
    }

    /**
     * Debug only: each registered point is drawn in red with half of pointHelper.radius, in
     * drawable coordinates. debug defaults to true.
     */
    private fun drawAllPoint(canvas: Canvas) {
        if (!debug)
            return
        canvas.save()
        canvas.concat(mCurrentImageMatrix)
        paint.color = Color.RED
        for (point in pointHelper.mData) {
            canvas.drawCircle(
                point.getPointX(this),
                point.getPointY(this),
                pointHelper.radius / 2,
                paint
            )
        }
        canvas.restore()
    }

    /**
     * 设置地铁线路点的最小、最大半径
     */
    fun setMinAndMaxMetroLinePointRadius(minRadius: Float, maxRadius: Float) {
        // Derived stroke and corner sizes are rebuilt from the new maximum. The animators read
        // both radii on every frame, so the pulse follows from the next frame.
        minMetroLinePointRadius = minRadius
        maxMetroLinePointRadius = maxRadius
        maxMetroLinePointZoomRadius = 1f + maxMetroLinePointRadius
        metroLineStrokeWidth = maxMetroLinePointRadius * 3
        metroLinePathCorner = CornerPathEffect(metroLineStrokeWidth / 2)
        invalidate()
    }

    // 地铁线路绘制（包含，注册地铁线路点、曲线段）
    private fun drawMetroLine(canvas: Canvas) {
        if (metroLineList.isEmpty()) {
            return
        }
        paint.textSize = maxMetroLinePointRadius
        // 创建一个图层
        val layerId = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)

        //绘制半透明白色背景
        paint.color = Color.parseColor("#ccffffff")
        canvas.save()
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
        canvas.concat(mCurrentImageMatrix)
        //绘制Path
        paint.xfermode = metroLineXForMode
        paint.pathEffect = metroLinePathCorner
        paint.color = Color.WHITE
        paint.strokeWidth = metroLineStrokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        for (metroLine in metroLineList) {
            canvas.drawPath(metroLine.path, paint)
        }
        // 恢复画笔
        paint.xfermode = null
        paint.strokeWidth = 0f

        // 恢复画布
        canvas.restore()
        // 恢复图层
        canvas.restoreToCount(layerId)
        paint.pathEffect = null
        paint.strokeCap = Paint.Cap.ROUND

        // Per line: fixed-size begin and end bitmaps go at its first point and, when it has two or
        // more points, at its last point. After that come the station marks in drawable
        // coordinates.
        for (metroLine in metroLineList) {
            // 不与图片一起放大或缩小
            if (!beginOrEndStationIsNeedZoom) {
                // 绘制起点和终点的图片
                beginPointBitmap?.let {beginPointBitmap ->
                    if (metroLine.points.size >= 1) {
                        val first = metroLine.points.first()
                        mTempPoint[0] = first.getPointX(this)
                        mTempPoint[1] = first.getPointY(this)
                        mCurrentImageMatrix.mapPoints(mTempPoint)
                        val px = mTempPoint[0]
                        val py = mTempPoint[1]
                        mRectF.set(
                            px - beginPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                            py - beginPointBitmap.height * beginAndEndPointBitmapEnlargementFactor,
                            px + beginPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                            py
                        )
                        canvas.drawBitmap(beginPointBitmap, null, mRectF, paint)
                    }
                }
                endPointBitmap?.let { endPointBitmap ->
                    if (metroLine.points.size >= 2) {
                        val last = metroLine.points.last()
                        mTempPoint[0] = last.getPointX(this)
                        mTempPoint[1] = last.getPointY(this)
                        mCurrentImageMatrix.mapPoints(mTempPoint)
                        val px = mTempPoint[0]
                        val py = mTempPoint[1]
                        mRectF.set(
                            px - endPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                            py - endPointBitmap.height * beginAndEndPointBitmapEnlargementFactor,
                            px + endPointBitmap.width / 2 * beginAndEndPointBitmapEnlargementFactor,
                            py
                        )
                        canvas.drawBitmap(endPointBitmap, null, mRectF, paint)
                    }
                }
            }

            // 绘制注册点(START END Zoom INNER)
            canvas.save()
            // Every line draws this with the stroke paint the first line gets; an earlier line's
            // stations leave it in fill style with their colour.
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
            canvas.concat(mCurrentImageMatrix)
            for ((index, it) in metroLine.points.withIndex()) {
                // Index 0 is matched first, so a one-point line only takes the start branch. In
                // fixed-size mode the start and end branches draw nothing, because those bitmaps
                // were drawn above.
                when (index) {
                    0 -> if (beginOrEndStationIsNeedZoom) {
                        beginPointBitmap?.let { beginPointBitmap ->
                            val px = it.getPointX(this)
                            val py = it.getPointY(this)
                            mRectF.set(
                                px - beginPointBitmap.width / 2, py - beginPointBitmap.height,
                                px + beginPointBitmap.width / 2, py
                            )
                            canvas.drawBitmap(beginPointBitmap, null, mRectF, paint)
                        }?: kotlin.run {
                            paint.style = Paint.Style.FILL_AND_STROKE
                            paint.color = beginPointColor
                            canvas.drawCircle(
                                it.getPointX(this),
                                it.getPointY(this),
                                maxMetroLinePointRadius,
                                paint
                            )
                            paint.color = Color.WHITE
                            canvas.drawText(
                                "始",
                                it.getPointX(this),
                                it.getPointY(this) - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2,
                                paint
                            )
                        }
                    }
                    metroLine.points.size - 1 -> if (beginOrEndStationIsNeedZoom) {
                        endPointBitmap?.let { endPointBitmap ->
                            val px = it.getPointX(this)
                            val py = it.getPointY(this)
                            mRectF.set(
                                px - endPointBitmap.width / 2, py - endPointBitmap.height,
                                px + endPointBitmap.width / 2, py
                            )
                            canvas.drawBitmap(endPointBitmap, null, mRectF, paint)
                        }?: kotlin.run {
                            paint.style = Paint.Style.FILL_AND_STROKE
                            paint.color = endPointColor
                            canvas.drawCircle(
                                it.getPointX(this),
                                it.getPointY(this),
                                maxMetroLinePointRadius,
                                paint
                            )
                            paint.color = Color.WHITE
                            canvas.drawText(
                                "终",
                                it.getPointX(this),
                                it.getPointY(this) - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2,
                                paint
                            )
                        }
                    }
                    else -> {
                        // pointType 1 draws two rotating 120° arcs with arrowheads, pointType 0
                        // draws a pulsing dot, and any other value draws nothing.
                        when (it.pointType) {
                            1 -> {
                                val px = it.getPointX(this)
                                val py = it.getPointY(this)
                                paint.style = Paint.Style.STROKE
                                paint.strokeWidth = 4f
                                canvas.save()
                                // The rotation comes from the animator: one full turn per cycle
                                // about the station centre.
                                canvas.rotate(metroLinePointRotateAngle, px, py)
                                mRectF.set(
                                    px - metroLinePointRadius, py - metroLinePointRadius,
                                    px + metroLinePointRadius, py + metroLinePointRadius
                                )
                                // 绘制 120 度弧线
                                paint.color = it.switchColorFirst
                                mPath.reset()
                                mPath.addArc(mRectF, 0f, 120f)
                                mPathMeasure.setPath(mPath, false)
                                // The end of the arc and its tangent place the arrowhead. atan2
                                // turns the tangent into degrees, and 15° is taken off it.
                                mPathMeasure.getPosTan(mPathMeasure.length, mPathPos, mPathTan)
                                canvas.drawArc(mRectF, 0f, 120f, false, paint)
                                // 绘制开关箭头
                                canvas.save()
                                val angle1 = (atan2(
                                    mPathTan[1].toDouble(),
                                    mPathTan[0].toDouble()
                                ) * 180.0 / Math.PI).toFloat() - 15
                                canvas.rotate(angle1, mPathPos[0], mPathPos[1])
                                // Two strokes from (-r/3, ∓r/3) to the tip form a chevron pointing
                                // along +x before the rotation. Example: r = 9 gives offsets of 3.
                                canvas.drawLine(
                                    mPathPos[0] - metroLinePointRadius / 3, mPathPos[1] - metroLinePointRadius / 3,
                                    mPathPos[0], mPathPos[1], paint
                                )
                                canvas.drawLine(
                                    mPathPos[0] - metroLinePointRadius / 3, mPathPos[1] + metroLinePointRadius / 3,
                                    mPathPos[0], mPathPos[1], paint
                                )
                                canvas.restore()

                                paint.strokeWidth = 4f
                                paint.color = it.switchColorSecond
                                mPath.reset()
                                // The second arc starts at 180°, opposite the first, and gets its
                                // own arrowhead the same way.
                                mPath.addArc(mRectF, 180f, 120f)
                                mPathMeasure.setPath(mPath, false)
                                mPathMeasure.getPosTan(mPathMeasure.length, mPathPos, mPathTan)
                                canvas.drawArc(mRectF, 180f, 120f, false, paint)

                                canvas.save()
                                val angle2 =
                                    (atan2(mPathTan[1].toDouble(), mPathTan[0].toDouble()) * 180.0 / Math.PI)
                                        .toFloat() - 15
                                canvas.rotate(angle2, mPathPos[0], mPathPos[1])
                                canvas.drawLine(
                                    mPathPos[0] - metroLinePointRadius / 3,
                                    mPathPos[1] - metroLinePointRadius / 3,
                                    mPathPos[0],
                                    mPathPos[1],
                                    paint
                                )
                                canvas.drawLine(
                                    mPathPos[0] - metroLinePointRadius / 3,
                                    mPathPos[1] + metroLinePointRadius / 3,
                                    mPathPos[0],
                                    mPathPos[1],
                                    paint
                                )
                                canvas.restore()
                                // 恢复绘制状态
                                canvas.restore()
                                paint.strokeWidth = 0f
                            }
                            // 中间没有换乘线路的站点
                            0 -> {
                                paint.style = Paint.Style.FILL_AND_STROKE
                                paint.color = it.color
                                // The halo uses the animated alpha. Setting the colour resets
                                // alpha, so the explicit 255 afterwards keeps the inner dot
                                // opaque.
                                paint.alpha = (255 * metroLinePointZoomAlpha).toInt()
                                canvas.drawCircle(
                                    it.getPointX(this),
                                    it.getPointY(this),
                                    metroLinePointZoomRadius,
                                    paint
                                )
                                paint.alpha = 255
                                canvas.drawCircle(
                                    it.getPointX(this),
                                    it.getPointY(this),
                                    metroLinePointRadius,
                                    paint
                                )
                            }
                        }
                    }
                }
            }
            // 恢复Canvas
            canvas.restore()
            // 恢复图层
            canvas.restoreToCount(layerId)
        }
        // 恢复画笔
        paint.style = Paint.Style.FILL_AND_STROKE
        // Leaves the paint in a fill style with a square cap for the draw methods that come after.
        paint.strokeCap = Paint.Cap.SQUARE
    }

    /**
     * Same pulse as a pointType 0 station, driven by the light animator, in drawable coordinates.
     */
    private fun drawPointLight(canvas: Canvas) {
        if (pointLightList.size <= 0) {
            return
        }
        canvas.save()
        canvas.concat(mCurrentImageMatrix)

        paint.style = Paint.Style.FILL_AND_STROKE
        for (point in pointLightList) {
            paint.color = point.color
            paint.alpha = (255 * pointLightZoomAlpha).toInt()
            canvas.drawCircle(point.getPointX(this), point.getPointY(this), pointLightZoomRadius, paint)
            paint.alpha = 255
            canvas.drawCircle(point.getPointX(this), point.getPointY(this), pointLightRadius, paint)
        }

        canvas.restore()
    }

    /**
     * 添加小游标等，注意是Point 是相对与映射前的坐标系,
     * 注意：移动图片不需要重新addMarker，默认会处理其他图片移动不用调方法
     */
    fun addMarker(marker: Marker) {
        // Requires a ViewGroup parent, since the as cast throws otherwise. The marker view is
        // added to the parent, not to this view.
        markerList.add(marker)

        (this.parent as ViewGroup).addView(marker.view)
        // (1 shl 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST lets the view
        // measure to its wrapped size.
        val widthMeasureSpec =
            MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.AT_MOST)
        val heightMeasureSpec =
            MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.AT_MOST)
        marker.view.measure(widthMeasureSpec, heightMeasureSpec)

        mTempPoint[0] = marker.point.getPointX(this)
        mTempPoint[1] = marker.point.getPointY(this)
        mCurrentImageMatrix.mapPoints(mTempPoint)
        // Translation anchors the view's bottom centre at the point's mapped position.
        marker.view.translationX = mTempPoint[0] - marker.view.measuredWidth / 2
        marker.view.translationY = mTempPoint[1] - marker.view.measuredHeight
    }

    /**
     * Re-measures and re-anchors every marker. onImageLaidOut calls it after placing the matrix.
     */
    fun resetMarkerLocation() {
        for (marker in markerList) {
            val widthMeasureSpec =
                MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.AT_MOST)
            val heightMeasureSpec =
                MeasureSpec.makeMeasureSpec((1 shl 30) - 1, MeasureSpec.AT_MOST)
            marker.view.measure(widthMeasureSpec, heightMeasureSpec)

            mTempPoint[0] = marker.point.getPointX(this)
            mTempPoint[1] = marker.point.getPointY(this)
            mCurrentImageMatrix.mapPoints(mTempPoint)
            marker.view.translationX = mTempPoint[0] - marker.view.measuredWidth / 2
            marker.view.translationY = mTempPoint[1] - marker.view.measuredHeight
        }
    }

    /**
     * 删除游标
     */
    fun removeMarker(marker: Marker?) {
        // A null marker is ignored. Otherwise it leaves the list and its view leaves the parent,
        // with the same ViewGroup cast.
        if (marker == null) {
            return
        }
        markerList.remove(marker)
        (this.parent as ViewGroup).removeView(marker.view)
    }

    /**
     * 清除游标
     */
    fun clearMarker() {
        // With no parent, the list is left untouched.
        if (null != this.parent && !markerList.isEmpty()) {
            val parent = this.parent as ViewGroup
            for (markerView in markerList) {
                parent.removeView(markerView.view)
            }
            markerList.clear()
        }
    }

    /**
     * 启动地铁线路动画
     */
    private fun startMetroLineAnimation() {
        // Cancel and remove the old listeners first, so repeated starts never stack update
        // listeners.
        stopMetroLineAnimation()
        metroLineAnimation.duration = 1500L
        metroLineAnimation.removeAllUpdateListeners()
        // The value goes 0→1→0 over each 1500 ms cycle and repeats, so the radius swings
        // min→max→min.
        metroLineAnimation.setFloatValues(0f, 1f, 0f)
        metroLineAnimation.repeatMode = ValueAnimator.RESTART
        metroLineAnimation.repeatCount = ValueAnimator.INFINITE
        metroLineAnimation.addUpdateListener { animator ->
            // 径向缩小，放大
            val value = animator.animatedValue as Float
            metroLinePointRadius = 
                minMetroLinePointRadius + value * (maxMetroLinePointRadius - minMetroLinePointRadius)
            // 径向向外放大
            metroLinePointZoomRadius = if (animator.animatedFraction >= .5f)
                maxMetroLinePointRadius + (animator.animatedFraction - .5f) * 2 * (maxMetroLinePointZoomRadius - maxMetroLinePointRadius)
            else
                0f
            // 透明度，放大透明变高，外大透明变低
            metroLinePointZoomAlpha = 1 - (animator.animatedFraction - .5f) * 2
            // 旋转角度
            metroLinePointRotateAngle = animator.animatedFraction * 360

            invalidate()
        }
        metroLineAnimation.start()
    }

    /**
     * 停止动画
     */
    private fun stopMetroLineAnimation() {
        metroLineAnimation.cancel()
    }

    private fun startPointLightAnimation() {
        stopPointLightAnimation()
        pointLightAnimation.duration = 1500L
        pointLightAnimation.removeAllUpdateListeners()
        pointLightAnimation.setFloatValues(0f, 1f, 0f)
        pointLightAnimation.repeatMode = ValueAnimator.RESTART
        pointLightAnimation.repeatCount = ValueAnimator.INFINITE
        pointLightAnimation.addUpdateListener { animator ->
            // 径向缩小，放大
            val value = animator.animatedValue as Float
            // Same pulse as the stations, but with no rotation.
            pointLightRadius =
                minMetroLinePointRadius + value * (maxMetroLinePointRadius - minMetroLinePointRadius)
            // 径向向外放大
            pointLightZoomRadius = if (animator.animatedFraction >= .5f)
                maxMetroLinePointRadius + (animator.animatedFraction - .5f) * 2 * (maxMetroLinePointZoomRadius - maxMetroLinePointRadius)
            else
                0f
            // 透明度，放大透明变高，外大透明变低
            pointLightZoomAlpha = 1 - (animator.animatedFraction - .5f) * 2

            invalidate()
        }
        pointLightAnimation.start()
    }

    /**
     * 停止动画
     */
    private fun stopPointLightAnimation() {
        pointLightAnimation.cancel()
    }

    /**
     * 移动游标
     */
    private fun translateMarker(deltaX: Float, deltaY: Float) {
        // Pan deltas are screen pixels, so the marker translations move by the same amount.
        for (marker in markerList) {
            marker.view.translationX += deltaX
            marker.view.translationY += deltaY
        }
    }

    /**
     * 缩放
     */
    private fun scaleMarker() {
        // Zoom changes the offsets, so each marker is re-anchored from its mapped point using the
        // size measured when it was added.
        for (marker in markerList) {
            mTempPoint[0] = marker.point.getPointX(this)
            mTempPoint[1] = marker.point.getPointY(this)
            mCurrentImageMatrix.mapPoints(mTempPoint)
            marker.view.translationX = mTempPoint[0] - marker.view.measuredWidth / 2
            marker.view.translationY = mTempPoint[1] - marker.view.measuredHeight
        }
    }

    /**
     * 设置起始点
     */
    fun setBeginPointResource(resId: Int) {
        // No invalidate: the bitmap shows on the next redraw.
        beginPointBitmap = BitmapFactory.decodeResource(resources, resId)
    }

    /**
     * 设置终点
     */
    fun setEndPointResource(resId: Int) {
        endPointBitmap = BitmapFactory.decodeResource(resources, resId)
    }

    /**
     * 清除起点
     */
    fun clearBeginAndEndPoint() {
        beginPoint = null
        endPoint = null
        invalidate()
    }

    /**
     * 设置起点
     */
    fun setBeginPoint(point: Point?) {
        this.beginPoint = point
        invalidate()
    }

    /**
     * 设置终点
     */
    fun setEndPoint(point: Point?) {
        this.endPoint = point
        invalidate()
    }

    /**
     * Builds a polyline in drawable coordinates, with moveTo for the first point and lineTo for
     * the rest. An empty list gives an empty path. Adding a line restarts the shared pulse
     * animation.
     */
    private fun addMetroLine(points: List<Point>): MetroLine {
        // 注意：该经纬转换成X, Y，是相对于改View 的矩形大小，引用时与图片一起，缩放变长，变短，移动长度（位置，方向）都需要重新调整
        val path = Path()
        for ((index, point) in points.withIndex()) {
            if (index == 0) {
                path.moveTo(point.getPointX(this), point.getPointY(this))
            } else
                path.lineTo(point.getPointX(this), point.getPointY(this))
        }
        val metroLine = MetroLine(path, points)
        metroLineList.add(metroLine)
        invalidate()
        startMetroLineAnimation()
        return metroLine
    }

    /**
     * 添加地铁线路
     */
    fun addMetroLine(points: List<Point>, isNeedMapRect: Boolean): MetroLine {
        // Optionally animates the view to the area of the points first, then adds the line.
        if (isNeedMapRect) {
            zoomAndMoveAnimator.moveToMapRect(points)
        }
        return addMetroLine(points)
    }


    /**
     * 移除地铁线路
     */
    fun removeMetroLine(metroLine: MetroLine) {
        // The pulse stops once the last line is gone.
        metroLineList.remove(metroLine)
        invalidate()
        if (metroLineList.size == 0) {
            stopMetroLineAnimation()
        }
    }

    fun clearMetroLine() {
        metroLineList.clear()
        invalidate()
        stopMetroLineAnimation()
    }

    /**
     * No invalidate is needed, because the restarted animation redraws on each frame.
     */
    fun addPointLight(point: Point) {
        pointLightList.add(point)
        startPointLightAnimation()
    }

    fun clearPointLight() {
        pointLightList.clear()
        invalidate()
        stopPointLightAnimation()
    }

    /**
     * 需要注册事件的点
     */
    fun addPoints(data: List<Point>) {
        // Replaces the registered tap targets and redraws the debug dots.
        pointHelper.resetData(data)
        invalidate()
    }

    /**
     * 重写相关方法，刷新状态
     */
    override fun setImageResource(resId: Int) {
        // The reset runs before super, so the flag is already cleared when the new drawable is
        // set.
        resetImage()
        super.setImageResource(resId)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        resetImage()
        super.setImageDrawable(drawable)
    }

    /**
     * 重置状态，清空图片
     */
    private fun resetImage() {
        // Clearing the flag makes the next onLayout rerun onImageLaidOut even when the size is
        // unchanged. Touch and drawing are blocked until then. The layout is requested here,
        // because ImageView requests none for a drawable of the same size.
        mBitmapLaidOut = false
        requestLayout()
    }

    /**
     * 重置状态，清空所有信息
     */
    fun reset() {
        // Clears overlays and tap targets, then the drawable. With no drawable, onImageLaidOut
        // returns early, so the view stays blocked.
        clear()
        clearData()
        setImageDrawable(null)
    }

    /**
     * 数据清空，添加的数据
     */
    fun clear() {
        // Removes markers, lines, begin and end points and lights, and stops their animations. The
        // registered tap points are left.
        clearMarker()
        clearMetroLine()
        clearBeginAndEndPoint()
        clearPointLight()
    }

    /**
     * 清除注册点数据
     */
    fun clearData() {
        pointHelper.resetData(ArrayList())
    }

    /**
     * 开启裁切
     */
    fun openCropTask(cropBitmapBean: CropBitmapBean, scaleWidthOriginImage: Int = 1) {
        // Creating the helper turns on drawCropBitmap and replaces any previous helper.
        cropBitmapHelper = CropBitmapHelper(this, cropBitmapBean, scaleWidthOriginImage)
    }

    private fun drawCropBitmap(canvas: Canvas) {
        // 裁切功能没有打开
        if (cropBitmapHelper == null) {
            return
        }
        // 启用新图层
        val sc = canvas.saveLayer(screenRect, paint, Canvas.ALL_SAVE_FLAG)
        // 矩阵变换
        canvas.concat(mCurrentImageMatrix)

        // 绘制最新的裁切的图片，避免移动产生空白
        tempRect.set(0, 0, 0, 0)
        cropBitmapHelper?.lastCropRect?.let {
            tempRect.set(it.left, it.top, it.right, it.bottom)
        }
        cropBitmapHelper?.bitmap?.let {
            if (!it.isRecycled) {
                canvas.drawBitmap(it, null, tempRect, paint)
            }
        }

        // 恢复Canvas
        canvas.restoreToCount(sc)
    }

    /**
     * 正反转换起点和终点
     */
    fun switchBeginAndEndStation() {
        // Swaps only the points. The begin and end bitmaps and colours stay with their roles.
        val tempBeginPoint = beginPoint
        beginPoint = endPoint
        endPoint = tempBeginPoint
        invalidate()
    }

    /**
     * The scale is read at the next onImageLaidOut, where it sets maxScale to twice its value.
     */
    fun setOriginBitmapWidthAndHeight(mapWidth: Int, mapHeight: Int, scale: Int) {
        originBitmapWidth = mapWidth
        originBitmapHeight = mapHeight
        originBitmapScale = scale
    }

    // This interface is for transferring TouchListener's callback.
    interface OnOperationListener {
        // Drawable 加载完成后调用，可以在这里注册一些点、初始化一些坐标
        fun onImageLaidOut()

        // 点击了一个注册点，回调
        fun onClickPoint(point: Point)

        // 点击了图片外的区域，回调
        fun onClickOutPoint()
    }

    /**
     * Sizes of the corner and centre arrays and of the matrix value array, plus the not-set
     * markers.
     */
    companion object {
        const val RECT_CENTER_POINT_COORS = 2 // Current image center coordinates length

        const val RECT_CORNER_POINTS_COORS = 8 // Rectangle corners coordinates length

        const val MATRIX_VALUES_COUNT = 9 // Matrix values size
        /**
         * -1 marks an unset source size, and 0 marks an aspect ratio still to be taken from the
         * drawable.
         */
        val ORIGIN_BITMAP_DIMEN_NONE = -1
        val SOURCE_IMAGE_ASPECT_RATIO = 0f
    }
}
