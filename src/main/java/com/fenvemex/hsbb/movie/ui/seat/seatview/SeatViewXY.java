/*
 * Draws a zoomable, scrollable cinema seat map on a Canvas and turns taps into seat selections.
 * setSeatMap indexes the seats by their top and left pixel positions into row, column and
 * "top-left" key maps, and from these derives the seat size and the unscaled map size. The first
 * onDraw works out the scale limits from the view size and applies the minimum scale to the shared
 * Matrix. Pinch, scroll, fling, tap-to-zoom and spring-back all change that matrix's scale or the
 * View's own scroll offset, always within the ranges from computeHorizontalScrollRange and
 * computeVerticalScrollRange. Selection changes go through the optional SeatSelectRegular check
 * and are reported to OnChooseSeatListener, and the attached thumbnail is refreshed on every
 * invalidate.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Seat;
import com.fenvemex.hsbb.movie.bean.TopSeatMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 购票时选择座位View
 */
public class SeatViewXY extends View {

    /**
     * Fill for the rounded row-label strip, used when the seat_seatNoBackgroundColor attribute is
     * not set.
     */
    private static final int BACKGROUND_COLOR_DEFAULT = Color.parseColor("#4C000000");

    /**
     * Drawn centred on the screen image; hallNameWidth and hallNameHeight are measured once in
     * setSeatMap with hallNamePaint, in unscaled pixels.
     */
    private String hallName;
    private int hallNameWidth;
    private int hallNameHeight;
    /**
     * Derived in setSeatMap from the column pitch minus seatSpacing, with seatHeight keeping the
     * normal drawable's aspect ratio; both stay 0 if no normal drawable is set.
     */
    int seatWidth;
    int seatHeight;
    /**
     * 3dp gap between seats. Half of it, in integer division, also pads each side of the
     * area-price fill and places the aisle line.
     */
    int seatSpacing;

    private Drawable mSeatNormal;   //座位可选图标
    private Drawable mSeatSold;     //座位已售图标
    private Drawable mSeatSelected; //座位已选图标

    private Drawable mSeatLoverNormalL; //情侣座位左侧可选图标
    private Drawable mSeatLoverNormalR; //情侣座位右侧可选图标
    private Drawable mSeatLoverSoldL;   //情侣座位左侧已售图标
    private Drawable mSeatLoverSoldR;   //情侣座位右侧已售图标
    private Drawable mSeatLoverSelectedL;  //情侣座位左侧已选图标
    private Drawable mSeatLoverSelectedR;  //情侣座位右侧已选图标

    private boolean isCheckRegularWhileRecommend; // 推荐座位选择后，是否经过正则判断
    private boolean isCheckRegularWhilePickSeat;  // 选择座位时，是否经过正则判断
    /**
     * Checked before any seat is added; a lover seat takes two slots. Defaults to 4.
     */
    private int mMaxSelectedCount;  //最大可选座位

    private TopSeatMap seatMap;
    private ArrayList<Seat> seats;

    /**
     * Keyed by topPx, so each key is one row and its value is the last seat stored for that row.
     * The keys give row positions and the value gives the row name.
     */
    private HashMap<Integer, Seat> rowSeatMap = new HashMap<>();        // row -> seat
    /**
     * Keyed by leftPx; only the keys are read, as candidate column positions for tap snapping and
     * for finding a lover partner.
     */
    private HashMap<Integer, Seat> columnSeatMap = new HashMap<>();     // column -> seat
    /**
     * Column leftPx values in ascending order; setSeatMap uses them for mCenterX and the seat
     * width, and the rule check receives them.
     */
    ArrayList<Integer> sortedColumns;

    /**
     * Key is "topPx-leftPx" from getSeatKey; tap handling and getLoveySeat build the same string
     * to find a seat.
     */
    private HashMap<String, Seat> mSeatData = new HashMap<String, Seat>();
    /**
     * Kept in step with each seat's status: every add goes with selectSeat and every remove with
     * unSelectSeat.
     */
    private List<Seat> mSelectedSeats = new ArrayList<Seat>();   //选中的座位

    private OnChooseSeatListener mChooseSeatListener;   //选座监听器
    private SeatThumbnailViewXY mSeatThumbnailView;

    private Drawable screen;  // 银幕
    private int screenWidth;  // 银幕宽度
    private int screenHeight; // 银幕高度

    private Paint areaPricePainter; // 区域价格的Painter
    private CenterLinePainter mCenterLinePainter; // 过道线的Painter

    Paint hallNamePaint; // 影厅名的画笔

    /**
     * Captured once in onScaleBegin and reused for every onScale step and for the spring-back at
     * gesture end.
     */
    private float scaleFocusX = 0; // 通过缩放手势计算的缩放中心X
    private float scaleFocusY = 0; // 通过缩放手势计算的缩放中心Y

    /**
     * Drawing reads only its X scale. Panning is done through the View's scroll offset, not
     * through the matrix's translation.
     */
    private Matrix matrix = new Matrix(); // 所有绘制变换的矩阵
    /**
     * Scratch buffer for the matrix getters; every getter call overwrites it.
     */
    float[] matrixValues = new float[9]; // 矩阵的所有变换值

    /**
     * Hard limits while a pinch is in progress. initSeatScale replaces them with 0.8× the minimum
     * and 1.1× the maximum scale.
     */
    private float hierarchySpringBackMinScale = 0.6f;   // 层级弹回的最小缩放值
    private float hierarchySpringBackMaxScale = 2.4f;   // 层级弹回的最大缩放值
    /**
     * Stays 0 until the first onDraw after setSeatMap; onDraw treats 0 as "scales not initialised
     * yet".
     */
    private float hierarchyMaxScale = 0; // 层级缩放最大值
    private float hierarchyMinScale = 0; // 层级缩放最小值

    private ValueAnimator zoomAnimator; // 缩放动画

    // 未缩放时座位图的宽度和高度
    int mapWidth;
    /**
     * Unscaled width: span of seat left positions plus one seat width. mapHeight is built the same
     * way from the top positions.
     */
    int mapHeight;

    /**
     * In unscaled units, because every drawing step multiplies it by the scale. onDraw sets it
     * only when the content is smaller than the view and leaves it unchanged otherwise.
     */
    private int mOffsetX;       // 座位图的X坐标偏移量，用于居中显示
    private int mOffsetY;       // 座位图的Y坐标偏移量，用于居中显示
    /**
     * Set equal to mSeatNoLeftMargin in init. Scroll ranges and drawing count it on both sides of
     * the map.
     */
    private int mSeatPaddingX;  // x方向的边界
    /**
     * leftPx of the column just left of the middle in sortedColumns. The aisle line and the screen
     * image are centred next to it.
     */
    private int mCenterX;   // 中间线的X坐标

    private ViewFlinger viewFlinger = new ViewFlinger();

    private boolean mShowCenterLine;//是否显示过道线，默认显示

    private boolean mShowSeatNo;    //是否显示座位号，默认不显示

    private int mSeatNoWidth;   //座位号宽度

    private int mSeatNoTopMargin;   //座位号上边距

    private int mSeatNoLeftMargin;  //座位号左边距

    private int mSeatNoBackgroundColor; //座位号背景颜色

    private Paint mSeatNoPaint; //绘制座位号的画笔Paint

    private RectF mSeatNoRectF; //座位号背景框

    private float mSeatNoTextSize;

    private int mSeatNoTextColor;

    public SeatViewXY(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SeatViewXY(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SeatViewXY(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    public SeatViewXY(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Attribute reads depend on each other: mSeatNoWidth must come before the default text size
     * (0.7× that width), and the text size feeds hallNamePaint at 1.3×. For example, a 28px label
     * width gives 19.6px seat-number text and about 25.5px hall-name text.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SeatView);

        mSeatNormal = attr.getDrawable(R.styleable.SeatView_seat_drawableNormal);
        mSeatSold = attr.getDrawable(R.styleable.SeatView_seat_drawableSold);
        mSeatSelected = attr.getDrawable(R.styleable.SeatView_seat_drawableSelected);

        mSeatLoverNormalL = attr.getDrawable(R.styleable.SeatView_seat_drawableLoverLeftNormal);
        mSeatLoverNormalR = attr.getDrawable(R.styleable.SeatView_seat_drawableLoverRightNormal);
        mSeatLoverSoldL = attr.getDrawable(R.styleable.SeatView_seat_drawableLoverLeftSold);
        mSeatLoverSoldR = attr.getDrawable(R.styleable.SeatView_seat_drawableLoverRightSold);
        mSeatLoverSelectedL = attr.getDrawable(R.styleable.SeatView_seat_drawableLoverLeftSelected);
        mSeatLoverSelectedR = attr.getDrawable(R.styleable.SeatView_seat_drawableLoverRightSelected);

        mMaxSelectedCount = attr.getInteger(R.styleable.SeatView_seat_maxSelectedCount, 4);
        isCheckRegularWhilePickSeat = attr.getBoolean(R.styleable.SeatView_seat_checkRegularWhilePickSeat, false);
        isCheckRegularWhileRecommend = attr.getBoolean(R.styleable.SeatView_seat_checkRegularWhileRecommend, false);

        mShowCenterLine = attr.getBoolean(R.styleable.SeatView_seat_showCenterLine, true);
        mShowSeatNo = attr.getBoolean(R.styleable.SeatView_seat_showSeatNo, false);
        mSeatNoWidth = attr.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoWidth, ConvertUtils.dp2px(14));
        mSeatNoTopMargin = attr.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoTopMargin, ConvertUtils.dp2px(15));
        mSeatNoLeftMargin = attr.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoLeftMargin, ConvertUtils.dp2px(4));
        mSeatNoBackgroundColor = attr.getColor(R.styleable.SeatView_seat_seatNoBackgroundColor, BACKGROUND_COLOR_DEFAULT);

        // The screen drawable comes from a fixed resource, not from an attribute. onDraw later
        // divides its size by the minimum scale.
        screen = new BitmapDrawable(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_movie_screen));
        // 银幕图片的尺寸按dp换算成像素
        screenWidth = ConvertUtils.dp2px(screen.getIntrinsicWidth());
        screenHeight = ConvertUtils.dp2px(screen.getIntrinsicHeight());

        mSeatNoTextColor = attr.getColor(R.styleable.SeatView_seat_seatNoTextColor, Color.WHITE);
        mSeatNoTextSize = attr.getDimension(R.styleable.SeatView_seat_seatNoTextSize, (mSeatNoWidth * 0.7f));

        // Every attribute read sits above this line; a TypedArray must not be read after recycle.
        attr.recycle();

        areaPricePainter = new Paint();

        seatSpacing = ConvertUtils.dp2px(3);

        mCenterLinePainter = new CenterLinePainter(context, attrs, defStyle, defStyleRes);

        hallNamePaint = new Paint();
        hallNamePaint.setColor(Color.parseColor("#999999"));
        hallNamePaint.setTextSize((float) (mSeatNoTextSize * 1.3));
        hallNamePaint.setStrokeWidth(4);

        mSeatNoPaint = new Paint();
        // Paint.setTextSize()默认单位是px
        mSeatNoPaint.setTextSize(mSeatNoTextSize);
        mSeatNoPaint.setColor(mSeatNoTextColor);
        mSeatNoPaint.setAntiAlias(true);
        mSeatNoPaint.setTextAlign(Paint.Align.CENTER);

        mSeatNoRectF = new RectF();

        mSeatPaddingX = mSeatNoLeftMargin;
    }

    /**
     * Initialised as a field, which runs after the super constructor has returned, so getContext()
     * is already available here.
     */
    ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 在Google中的解释：
            // Per input event scale factor.
            // If the fingers are moving towards each other, this will decrease towards 0 (but it will never quite hit zero..
            // If the fingers are moving apart, it will grow towards infinity.
            // 即向两个手指并拢时，scaleFactor会变小，但永远不会到极小值；会在两个手指放开时，缩放比到达极大值。
            float previousScale = getMatrixScaleX();
            // Factor relative to the previous scale event, so multiplying it into the current
            // scale gives the next absolute scale.
            float scaleFactor = detector.getScaleFactor();

            // 检测临界状态
            float nextScale = previousScale * scaleFactor;
            // Clamps the absolute scale to the spring-back limits. For example, at scale 1.0 with
            // a lower limit of 0.48, a factor of 0.4 would give 0.4, so the factor becomes 0.48
            // and the result is exactly 0.48.
            if (hierarchySpringBackMinScale > nextScale) {
                scaleFactor = hierarchySpringBackMinScale / previousScale;
            } else if (hierarchySpringBackMaxScale < nextScale) {
                scaleFactor = hierarchySpringBackMaxScale / previousScale;
            }

            // 更新缩放层级
            matrix.postScale(scaleFactor, scaleFactor, scaleFocusX, scaleFocusY);
            Log.e("info", "onScale:" + scaleFactor);

            // 更新缩放层级时，手势焦点始终在屏幕上同一个位置，即手势焦点对应scroll位置同样增加或减小
            scaleHierarchyScroll(previousScale, scaleFocusX, scaleFocusY);
            // Returning true makes the detector measure the next factor from this event.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // 缩放开始时，停掉View移动和缩放动画
            cancelZoomAnimator();
            // Stops any fling or border scroll so its scrollTo calls do not fight the zoom's
            // scroll changes.
            viewFlinger.abortScroll();
            Log.e("info", "onScaleBegin");
            scaleFocusX = detector.getFocusX();
            scaleFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.e("info", "onScaleEnd");

            // 缩放结束时超出正常缩放范围则反弹至最小或最大值
            float currentScale = getMatrixScaleX();

            // Past the normal limits, the scale animates back to the nearest limit, and the
            // animator's end callback then fixes the scroll. Inside the limits only the scroll
            // border is checked.
            if (hierarchyMinScale > currentScale) {
                setHierarchyScaleInner(hierarchyMinScale, scaleFocusX, scaleFocusY);
            } else if (hierarchyMaxScale < currentScale) {
                setHierarchyScaleInner(hierarchyMaxScale, scaleFocusX, scaleFocusY);
            } else {
                checkBorderAndScroll();
            }
        }
    });

    /**
     * 手势识别代理
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
        // The return value only affects GestureDetector's own result; onTouchEvent returns true
        // anyway, so the view still receives the whole gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            performClickSeat(event);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //scale时禁止滚动
            if (scaleDetector.isInProgress()) return false;
            // Distances are cut to int, so sub-pixel parts of each scroll step are lost.
            scrollRange((int) distanceX, (int) distanceY);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 正在缩放时禁止惯性移动
            if (zoomAnimatorRunning()) return false;
            viewFlinger.fling(velocityX, velocityY);
            return true;
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. A scroll that arrives during a pinch is dropped inside
        // onScroll.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setSeatMap has supplied data.
        if (seatMap == null) return;

        // Runs on the first draw with data, when the view is measured. The scale limits are never
        // worked out again, so later size changes keep the limits from this first draw.
        if (hierarchyMaxScale == 0) {
            initSeatScale();
            // 银幕尺寸按最小缩放比例换算，使其在最小缩放时保持原始大小
            screenWidth /= hierarchyMinScale;
            screenHeight /= hierarchyMinScale;
        }

        // 获取当前图片缩放比例，获取一次后确保全局一致性
        float scale = getMatrixScaleX();
        // mapWidth和mapHeight是未缩放时的尺寸，乘以当前缩放比例得到实际尺寸
        float realMapWidth = mapWidth * scale;
        float realMapHeight = mapHeight * scale;

        // 计算座位图的XY坐标偏移量，只有当View的宽度大于座位图的宽度时，才进行居中显示
        float realMapRight = realMapWidth + mSeatNoLeftMargin + mSeatNoWidth + mSeatPaddingX * 2;
        if (getWidth() > realMapRight) {
            // Divided by the scale because the draw methods multiply it back. For example, view
            // width 1080, content 880 and scale 2 give (200 / 2) / 2 = 50 unscaled, drawn as a
            // 100px shift.
            mOffsetX = (int)(((getWidth() - realMapRight) / 2f) / scale);
        }
        // 高度和宽度是一样的道理
        float realVerticalRange = realMapHeight + screenHeight * scale;
        if (getHeight() > realVerticalRange) {
            mOffsetY = (int)(((getHeight() - realVerticalRange) / 2f) / scale);
        }

        // Order matters: the centre line is drawn last so it lies over the seat icons.
        drawScreen(scale, canvas);
        drawRowNo(scale, canvas);
        drawSeat(scale, canvas);
        drawCenterLine(scale, canvas);
    }

    /**
     * Every redraw request also refreshes the thumbnail's visible rectangle.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        updateThumbnailView();
    }

    /**
     * postInvalidate may be called off the UI thread, so the thumbnail update is posted to run on
     * the View's thread.
     */
    @Override
    public void postInvalidate() {
        super.postInvalidate();
        post(new Runnable() {
            @Override
            public void run() {
                updateThumbnailView();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
        requestLayout();
    }

    private void settingScreenSeatRect() {
        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.setVisibleRect(
                    getScrollX(),
                    getScrollY(),
                    getWidth() - mSeatNoLeftMargin - mSeatNoWidth,//水平方向可以滚动的长度
                    (int) (getHeight() - screenHeight * getMatrixScaleX()),//垂直方向可以滚动的长度
                    computeHorizontalScrollRange(),
                    mSeatNoWidth + mSeatNoLeftMargin);
        }
    }

    /**
     * 绘制中间线
     *
     * @param scaleX
     * @param canvas
     */
    private void drawCenterLine(float scaleX, Canvas canvas) {
        if (mShowCenterLine) {
            // Right edge of the mCenterX column plus half the gap, shifted into map space and
            // scaled. For example, mCenterX 300, minLeft 100, seatWidth 40 and seatSpacing 3 give
            // 300 + 40 + 1 − 100 = 241, times the scale.
            int lineDrawedX = (int) ((mOffsetX + mCenterX + seatWidth + seatSpacing / 2 + -seatMap.getMinLeftPx()) * scaleX);
            int startDrawedY;
            // Compares the content height with the view height. Taller content starts at the top;
            // shorter content starts at the scaled vertical centring offset.
            if ((mapHeight + screenHeight) * scaleX > getHeight()) {
                //内容高度大于View高度，从顶部开始绘制
                startDrawedY = 0;
            } else {
                //内容高度小于View高度，居中展示
                startDrawedY = (int) (mOffsetY * scaleX);
            }
            canvas.save();
            // Same origin as the seat icons: past the label gutter and below the scaled screen
            // height.
            canvas.translate(mSeatNoLeftMargin + mSeatNoWidth + mSeatPaddingX, screenHeight * scaleX);
            mCenterLinePainter.draw(canvas, lineDrawedX, startDrawedY, mapHeight * scaleX);
            canvas.restore();
        }
    }

    /**
     * 绘制银幕
     *
     * @param canvas
     */
    private void drawScreen(float scaleX, Canvas canvas) {
        canvas.save();
        // 预先计算出银幕居中的起始点，保证基准统一
        int seatVerticalCenterLine = (int) ((mOffsetX + mCenterX + seatWidth + seatSpacing / 2 - seatMap.getMinLeftPx()) * scaleX);
        // 以座位中线为基准，计算银幕的绘制范围
        Rect bounds = new Rect(
                seatVerticalCenterLine - (int) (screenWidth * scaleX / 2f),
                0,
                (int) (seatVerticalCenterLine + screenWidth * scaleX / 2f),
                (int) (screenHeight * scaleX));
        screen.setBounds(bounds);
        canvas.translate((mSeatNoLeftMargin + mSeatNoWidth), 0);
        screen.draw(canvas);
        // Baseline = text height + (scaled screen height − text height) / 2, which centres the
        // text vertically on the screen. For example, a 100px screen and 20px text give a baseline
        // at 60. The text size does not follow the zoom.
        canvas.drawText(hallName, seatVerticalCenterLine - hallNameWidth / 2,
            hallNameHeight + (screenHeight * scaleX - hallNameHeight) / 2, hallNamePaint);
        canvas.restore();
    }

    /**
     * 绘制座位左侧的行是哪个
     *
     * @param canvas
     */
    private void drawRowNo(float scaleX, Canvas canvas) {
        if (!mShowSeatNo || rowSeatMap == null) return;
        canvas.save();
        // The strip runs from one top margin above the first row to one top margin below the last
        // row. It sits at a fixed left position inside the scrolled content.
        float startDrawedY = (mapHeight) * scaleX;
        float left = mSeatNoLeftMargin;
        float top = mOffsetY * scaleX - mSeatNoTopMargin + screenHeight * scaleX;
        float right = left + mSeatNoWidth;
        float bottom = startDrawedY + mSeatNoTopMargin * 2 + top;
        mSeatNoRectF.set(left, top, right, bottom);
        mSeatNoPaint.setColor(mSeatNoBackgroundColor);
        // Uses the top margin as the corner radius, which rounds off the strip's ends.
        canvas.drawRoundRect(
                mSeatNoRectF,
                mSeatNoTopMargin,
                mSeatNoTopMargin,
                mSeatNoPaint);
        mSeatNoPaint.setColor(mSeatNoTextColor);
        float center = left + (mSeatNoWidth / 2);

        Paint.FontMetricsInt fontMetrics = mSeatNoPaint.getFontMetricsInt();
        // Half the font's total height minus its descent; adding this moves a baseline so the text
        // is centred on a y value. For example, top −30 and bottom 8 give 19 − 8 = 11.
        int offset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        // Taken from HashMap keys in no set order; each row label is drawn on its own, so the
        // order makes no difference.
        ArrayList<Integer> rows = new ArrayList<Integer>(rowSeatMap.keySet());
        for (int i = 0; i < rows.size(); i++) {
            int now = rows.get(i);
            Seat rowSeat = rowSeatMap.get(now);
            // Row centre in map space (row top + half the seat height), with half the text offset
            // added, then scaled.
            float drawY = (mOffsetY + screenHeight + now - seatMap.getMinTopPx() + seatHeight / 2 + offset / 2f) * scaleX;
            if (rowSeat != null) {
                canvas.drawText(rowSeat.getRowName(), center, drawY, mSeatNoPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制座位
     *
     * @param canvas
     */
    private void drawSeat(float scaleX, Canvas canvas) {
        // Bounds are worked out in unscaled map space. Each seat's translate and scale then map
        // them to the screen, with save/restore keeping the transforms from building up across
        // seats.
        for (Seat seat : seats) {
            canvas.save();
            // 减去左上角的坐标值，再加上居中偏移量
            int left = mOffsetX + seat.getLeftPx() - seatMap.getMinLeftPx();
            int top = mOffsetY + seat.getTopPx() - seatMap.getMinTopPx();
            int right = left + seatWidth;
            int bottom = top + seatHeight;
            Rect bounds = new Rect(left, top, right, bottom);

            Drawable drawable = null;
            // Status 1 is available, 2 is selected, and anything else is drawn as sold. A lover
            // seat picks its left or right icon for that status.
            if (seat.getStatus() == 1) {
                //可选状态
                if (seat.isLoverLeftSeat()) {
                    //单人情侣座位的左侧
                    drawable = mSeatLoverNormalL;
                } else if (seat.isLoverRightSeat()) {
                    //单人情侣座位的右侧
                    drawable = mSeatLoverNormalR;
                    // 右侧情侣座位向左多绘制一像素，与左侧座位衔接
                    bounds.left = bounds.left - 1;
                } else {
                    drawable = mSeatNormal;
                }
            } else if (seat.getStatus() == 2) {
                //已选状态
                if (seat.isLoverLeftSeat()) {
                    //单人情侣座位的左侧
                    drawable = mSeatLoverSelectedL;
                } else if (seat.isLoverRightSeat()) {
                    //单人情侣座位的右侧
                    drawable = mSeatLoverSelectedR;
                    bounds.left = bounds.left - 1;
                } else {
                    drawable = mSeatSelected;
                }
            } else {
                //不可选状态
                if (seat.isLoverLeftSeat()) {
                    //单人情侣座位的左侧
                    drawable = mSeatLoverSoldL;
                } else if (seat.isLoverRightSeat()) {
                    //单人情侣座位的右侧
                    drawable = mSeatLoverSoldR;
                    bounds.left = bounds.left - 1;
                } else {
                    drawable = mSeatSold;
                }
            }
            // 绘制座位的区域填充色
            drawAreaSeat(canvas, scaleX, seat, bounds.left - seatSpacing / 2, bounds.top - seatSpacing / 2, bounds.right + seatSpacing / 2, bounds.bottom + seatSpacing / 2);
            if (drawable != null) {
                drawable.setBounds(bounds);
                canvas.translate((mSeatNoLeftMargin + mSeatNoWidth + mSeatPaddingX), screenHeight * scaleX);
                canvas.scale(scaleX, scaleX);
                drawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    /**
     * 绘制座位的区域填充色
     *
     * @param canvas
     */
    private void drawAreaSeat(Canvas canvas, float scaleX, Seat seat,
                              int left, int top, int right, int bottom) {
        // Skipped when the seat has no area, no listener is set, or the listener returns colour 0.
        // The colour is requested twice, and an exception from the listener is only printed, so
        // drawing goes on.
        try {
            if (StringUtils.isEmpty(seat.getArea()) || mChooseSeatListener == null
                    || mChooseSeatListener.getAreaPriceColor(seat) == 0) return;

            areaPricePainter.setColor(mChooseSeatListener.getAreaPriceColor(seat));
            canvas.save();
            canvas.translate(mSeatNoLeftMargin + mSeatNoWidth + mSeatPaddingX, screenHeight * scaleX);
            canvas.scale(scaleX, scaleX);
            canvas.drawRect(left, top, right, bottom, areaPricePainter);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be attached before setSeatMap, because the seat data is pushed to the thumbnail only
     * when setSeatMap runs.
     */
    public void attachThumbnailView(SeatThumbnailViewXY seatThumbnailView) {
        mSeatThumbnailView = seatThumbnailView;
    }

    /**
     * Sends the scroll position, the visible width without the label gutter, the visible height
     * without the scaled screen, the horizontal scroll range and the gutter width.
     */
    private void updateThumbnailView() {
        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.setVisibleRect(
                getScrollX(),
                getScrollY(),
                getWidth() - mSeatNoLeftMargin - mSeatNoWidth,  // 水平方向可以滚动的长度
                (int) (getHeight() - screenHeight * getMatrixScaleX()), // 垂直方向可以滚动的长度
                computeHorizontalScrollRange(),
                mSeatNoWidth + mSeatNoLeftMargin);
        }
    }

    private float getTranslateX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    private float getTranslateY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    private float getMatrixScaleY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    /**
     * Scaling is always uniform here, so the X scale stands for both axes in drawing and hit
     * testing.
     */
    private float getMatrixScaleX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void scaleHierarchyScroll(float previousScale, float scaleFocusX, float scaleFocusY) {
        // Turns the focus point into unscaled content and rescales it, so the same content stays
        // under the fingers. For example, scroll 100 and focus 200 at scale 1 → 2 give 600 − 200 =
        // 400.
        float scrollXWithFocus = (getScrollX() + scaleFocusX) / previousScale * getMatrixScaleX();
        float scrollYWithFocus = (getScrollY() + scaleFocusY) / previousScale * getMatrixScaleY();

        // At or below the minimum scale the scroll is left as it is; only the redraw is posted.
        if (previousScale > hierarchyMinScale) {
            // 只有在缩放大于最小缩放的时候才进行缩放位移
            int offsetX = (int) (scrollXWithFocus - scaleFocusX);
            int offsetY = (int) (scrollYWithFocus - scaleFocusY);
            // Only one axis gets the full offset: the one with the larger scroll range. The other
            // axis scrolls by half the offset.
            if (computeHorizontalScrollRange() > computeVerticalScrollRange()) {
                scrollTo(offsetX, offsetY / 2);
            } else {
                // 宽度相对大则放大X轴，高度相对大则放大Y轴。
                scrollTo(offsetX / 2, offsetY);
            }
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void performClickSeat(MotionEvent e) {
        boolean tmpAvailable = true;

        float scaleX = getMatrixScaleX();
        // Maps the tap into the seats' own leftPx space: remove the centring offset and the
        // gutter, add the scroll, then divide by the scale. For example, scale 2, x 300, mOffsetX
        // 10, minLeft 50 and a 44px gutter give (300 − 20 + 100 − 44) / 2 = 168, which is the
        // leftPx of a seat drawn at 300.
        int clickedX = (int) ((e.getX() - mOffsetX * scaleX + seatMap.getMinLeftPx() * scaleX -
                mSeatNoLeftMargin - mSeatNoWidth - mSeatPaddingX + getScrollX()) / scaleX);
        int clickedY = (int) ((e.getY() - mOffsetY * scaleX + seatMap.getMinTopPx() * scaleX -
                screenHeight * scaleX + getScrollY()) / scaleX);

        // 点击位置不在座位图范围内时忽略
        if (clickedX > seatMap.getMaxLeftPx() + seatWidth || clickedX < seatMap.getMinLeftPx()
                || clickedY > seatMap.getMaxTopPx() + seatHeight || clickedY < seatMap.getMinTopPx()) {
            return;
        }

        ArrayList<Integer> rows = new ArrayList<Integer>(rowSeatMap.keySet());
        // 寻找范围范围内最邻近的row的距离
        int nearestRowRange = Math.abs(rows.get(0) + seatHeight / 2 - clickedY);
        // 检查range在最接近的一行
        int nearestRow = rows.get(0) + seatHeight / 2;
        for (int i = 0; i < rows.size(); i++) {
            // Rows are compared by their vertical centres, starting from the first row's. The half
            // height is subtracted afterwards so the result is a seat's topPx again and can form a
            // mSeatData key. rowSeatMap must not be empty.
            int nowRow = rows.get(i) + seatHeight / 2;
            int tempRowRange = Math.abs(nowRow - clickedY);
            if (tempRowRange < nearestRowRange) {
                nearestRow = nowRow;
                nearestRowRange = tempRowRange;
            }
        }
        // 减去偏移量得到真正的有效row
        nearestRow = nearestRow - seatHeight / 2;

        // Snaps to the column whose horizontal centre is nearest, in the same way as the row
        // search.
        ArrayList<Integer> columns = new ArrayList<Integer>(columnSeatMap.keySet());
        // 寻找范围最邻近column
        int nearestColumnRange = Math.abs(columns.get(0) + seatWidth / 2 - clickedX);
        int nearestColumn = columns.get(0) + seatWidth / 2;
        for (int i = 0; i < columns.size(); i++) {
            int nowColumn = columns.get(i) + seatWidth / 2;
            int tempColumnRange = Math.abs(nowColumn - clickedX);
            if (tempColumnRange < nearestColumnRange) {
                nearestColumn = nowColumn;
                nearestColumnRange = tempColumnRange;
            }
        }
        nearestColumn = nearestColumn - seatWidth / 2;

        // nearest即目标座位图的坐标值
        Seat destinationSeat = mSeatData.get(nearestRow + "-" + nearestColumn);
        if (destinationSeat == null) {
            return;
        }
        // Deselect path. The lover partner is released with the seat; if the rule check rejects
        // the change, checkSeatRegular reselects the seat and the partner is reselected here.
        if (destinationSeat.getStatus() == 2) {
            destinationSeat.unSelectSeat();
            mSelectedSeats.remove(destinationSeat);

            Seat loverySeat = null;
            if (destinationSeat.isLoverSeat()) {
                loverySeat = unSelectLoverSeat(destinationSeat);
            }
            tmpAvailable = checkSeatRegular(destinationSeat, false);
            // A rejected deselect gives back the partner that went with the seat.
            if (!tmpAvailable && loverySeat != null) {
                loverySeat.selectSeat();
                mSelectedSeats.add(loverySeat);
            }
        } else if (destinationSeat.getStatus() == 1) {
            // Counted before the seat is added. Reaching the maximum reports to the listener and
            // leaves everything unchanged.
            int selectedCount = mSelectedSeats.size();
            if (selectedCount >= mMaxSelectedCount) {
                if (mChooseSeatListener != null) {
                    mChooseSeatListener.onSelectedSeatOverMaxCount(mMaxSelectedCount);
                }
                return;
            }
            destinationSeat.selectSeat();
            mSelectedSeats.add(destinationSeat);

            // Lover seats do their own partner pick and rule check inside selectLoverSeat. Only a
            // normal seat that is the first selection triggers the zoom to the maximum scale.
            if (destinationSeat.isLoverSeat()) {
                tmpAvailable = selectLoverSeat(destinationSeat);
            } else {
                tmpAvailable = checkSeatRegular(destinationSeat, true);

                if (tmpAvailable && selectedCount == 0) {
                    // 只有在选中第一个座位的时候才进行缩放
                    setHierarchyScaleInner(hierarchyMaxScale, scaleDetector.getFocusX() + getScrollX(), scaleDetector.getFocusY() + getScrollY());
                }
            }
        }
        // The listener hears only about accepted changes, but the view redraws either way.
        if (mChooseSeatListener != null && tmpAvailable)
            mChooseSeatListener.onSelectedSeatChanged(mSelectedSeats);
        invalidate();
    }

    /**
     * Returns the partner only if it was selected and has now been released; otherwise it returns
     * null and changes nothing.
     */
    private Seat unSelectLoverSeat(Seat seat) {
        Seat loverySeat = getLoveySeat(seat);
        if (loverySeat == null || loverySeat.getStatus() != 2) return null;
        loverySeat.unSelectSeat();
        mSelectedSeats.remove(loverySeat);
        return loverySeat;
    }

    /**
     * 选择情侣座位的双方
     *
     * @param seat
     * @return true, 符合选座规则；false，不符合规则
     */
    private boolean selectLoverSeat(Seat seat) {
        // Called after the tapped seat is already selected and in the list, so the size check
        // counts it: with a maximum of 4 and 3 already chosen, the partner no longer fits and the
        // tapped seat is rolled back.
        Seat loverySeat = getLoveySeat(seat);

        if (mSelectedSeats.size() >= mMaxSelectedCount) {
            //已选总数大于等于mMaxSelectedCount则不选中情侣座的另一侧，并取消本侧的选中
            seat.unSelectSeat();
            mSelectedSeats.remove(seat);
            if (mChooseSeatListener != null) {
                mChooseSeatListener.onPickLoverSeatOverMaxCount(mMaxSelectedCount);
            }
            return false;
        }

        // The partner must exist and be available (status 1); otherwise the tapped seat's
        // selection is undone.
        if (loverySeat == null || loverySeat.getStatus() != 1) {
            seat.unSelectSeat();
            mSelectedSeats.remove(seat);
            return false;
        }
        loverySeat.selectSeat();
        mSelectedSeats.add(loverySeat);

        // On rejection, checkSeatRegular releases the tapped seat, and the branch below releases
        // the partner.
        boolean regularResult = checkSeatRegular(seat, true);

        if (regularResult) {
            if (ObjectUtils.isEmpty(mSelectedSeats)) {
                setHierarchyScaleInner(hierarchyMaxScale, scaleDetector.getFocusX() + getScrollX(), scaleDetector.getFocusY() + getScrollY());
            }
            return true;
        } else {
            //判断不通过取消选座
            loverySeat.unSelectSeat();
            mSelectedSeats.remove(loverySeat);
            return false;
        }
    }

    /**
     * Finds the nearest column key to the right for a left-side seat, or to the left otherwise,
     * across all columns, then looks up that column in the seat's own row. For example, columns
     * 100, 140 and 180 with a left seat at 140 give 180. A value of 0 marks "none found yet".
     */
    public Seat getLoveySeat(Seat seat) {
        ArrayList<Integer> columns = new ArrayList<Integer>(columnSeatMap.keySet());
        int columnNearest = 0;
        for (int i = 0; i < columns.size(); i++) {
            int nowColumn = columns.get(i);
            if (columnNearest == 0) {
                //情侣座位左侧寻找右侧的座位，否则寻找左侧的座位
                if (seat.isLoverLeftSeat() ? nowColumn > seat.getLeftPx() : nowColumn < seat.getLeftPx()) {
                    columnNearest = nowColumn;
                }
            } else if (seat.isLoverLeftSeat()) {
                //情侣座位左侧，寻找右侧的座位
                if (nowColumn > seat.getLeftPx()) {
                    columnNearest = Math.min(nowColumn, columnNearest);
                }
            } else if (nowColumn < seat.getLeftPx()) {
                //情侣座位右侧，寻找左侧的座位
                columnNearest = Math.max(nowColumn, columnNearest);
            }
        }
        return mSeatData.get(seat.getTopPx() + "-" + columnNearest);
    }

    /**
     * 选/退 座位后，进行正则判断
     *
     * @param seat
     * @return true，经过正则且正确；false，经过正则但不正确
     */
    private boolean checkSeatRegular(Seat seat, boolean selectSeat) {
        // Only runs the rule when pick checking is on. A rejection reverses the given action on
        // the seat: a select is undone, a deselect is re-selected. It returns true whenever
        // checking is off.
        if (isCheckRegularWhilePickSeat && !isSelectedSeatLegal()) {
            if (selectSeat) {
                seat.unSelectSeat();
                mSelectedSeats.remove(seat);
            } else {
                seat.selectSeat();
                mSelectedSeats.add(seat);
            }

            if (mChooseSeatListener != null) {
                mChooseSeatListener.onSelectSeatNotMatchRegular();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs setSeatMap to have run, since sortedColumns and mSeatData come from there.
     */
    public boolean isSelectedSeatLegal() {
        return SeatSelectRegular.checkSeatRowsAvailableXY(mSelectedSeats, mSeatData, sortedColumns);
    }

    /**
     * 寻找新的scroll和校验，使其范围在有效的ScrollRange内
     *
     * @param distanceX x方向的滚动距离，防溢出
     * @param distanceY y方向的滚动距离，防溢出
     */
    private void scrollRange(int distanceX, int distanceY) {
        // Clamps a scroll step so the scroll stays within [0, range]. For example, range 500,
        // scroll 480 and a step of 50 give 20.
        int horizontalScrollRange = computeHorizontalScrollRange();
        int verticalScrollRange = computeVerticalScrollRange();

        Log.e("info", "distanceX:" + distanceX + "  distanceY:" + distanceY);
        Log.e("info", "horizontalScrollRange:" + horizontalScrollRange + "  verticalScrollRange:" + verticalScrollRange);

        int truthDistanceX = distanceX;
        int truthDistanceY = distanceY;

        // An axis already outside its range, as can happen during a zoom, gets no movement from
        // dragging; checkBorderAndScroll brings it back.
        if (getScrollX() >= 0 && getScrollX() <= horizontalScrollRange) {
            // 在有效范围内，然后再进行防溢出
            if (getScrollX() < -distanceX) {
                truthDistanceX = -getScrollX();
            } else if (getScrollX() + distanceX > horizontalScrollRange) {
                truthDistanceX = horizontalScrollRange - getScrollX();
            }
        } else {
            // 超出范围则不偏移
            truthDistanceX = 0;
        }

        if (getScrollY() >= 0 && getScrollY() <= verticalScrollRange) {
            if (getScrollY() < -distanceY) {
                truthDistanceY = -getScrollY();
            } else if (getScrollY() + distanceY > verticalScrollRange) {
                truthDistanceY = verticalScrollRange - getScrollY();
            }
        } else {
            truthDistanceY = 0;
        }

        scrollBy(truthDistanceX, truthDistanceY);
        invalidate();
    }

    /**
     * 边界检测
     */
    private void checkBorderAndScroll() {
        // Animates each axis back to 0 or to its range if it is outside; in-range axes get a zero
        // distance.
        int horizontalScrollRange = computeHorizontalScrollRange();
        int verticalScrollRange = computeVerticalScrollRange();

        int distanceX = 0;
        int distanceY = 0;
        if (getScrollX() < 0) {
            distanceX = -getScrollX();
        } else if (horizontalScrollRange < getScrollX()) {
            distanceX = horizontalScrollRange - getScrollX();
        }

        if (getScrollY() < 0) {
            distanceY = -getScrollY();
        } else if (verticalScrollRange < getScrollY()) {
            distanceY = verticalScrollRange - getScrollY();
        }

        viewFlinger.startScroll(getScrollX(), getScrollY(), distanceX, distanceY);
    }

    /**
     * 设置视图的缩放
     *
     * @param hierarchyScale 层级缩放
     * @param focusX         缩放中心X
     * @param focusY         缩放中心Y
     */
    private void setHierarchyScaleInner(float hierarchyScale, final float focusX, final float focusY) {
        // 重新缩放时先停掉所有的缩放动画
        cancelZoomAnimator();

        // Animates from the current scale to the target over 400ms. Each frame replaces the matrix
        // scale and moves the scroll to keep the focus point fixed, and the end callback brings
        // the scroll back inside its borders.
        zoomAnimator = ValueAnimator.ofFloat(getMatrixScaleX(), hierarchyScale);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float previousScaleX = getMatrixScaleX();
                float scaleHierarchy = (float) animation.getAnimatedValue();
                matrix.setScale(scaleHierarchy, scaleHierarchy);
                scaleHierarchyScroll(previousScaleX, focusX, focusY);
            }
        });

        zoomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                checkBorderAndScroll();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        zoomAnimator.setDuration(400);
        zoomAnimator.start();
    }

    /**
     * 取消缩放动画
     */
    private void cancelZoomAnimator() {
        if (zoomAnimator != null) {
            // Listeners are removed before cancel, so the cancelled animator's end callback does
            // not run checkBorderAndScroll.
            zoomAnimator.removeAllUpdateListeners();
            zoomAnimator.removeAllListeners();
            zoomAnimator.cancel();
        }
    }

    /**
     * 返回缩放动画是否在运行中
     *
     * @return 缩放动画是否在运行中
     */
    private boolean zoomAnimatorRunning() {
        return zoomAnimator != null ? zoomAnimator.isRunning() : false;
    }

    /***
     * 移除已选座位，并对剩余已选座位进行校验
     * @param removedSeat
     */
    public void removeSelectedSeat(Seat removedSeat) {
        // For removal from outside the view, such as a list of chosen seats. For a lover seat, the
        // partner is also released if it was selected.
        if (ObjectUtils.isEmpty(mSelectedSeats)) return;
        Seat loveySeat = null;
        if (removedSeat.isLoverSeat()) {
            //如果是情侣座位，单独处理，需要判断另一侧的情侣座位是否也被选中
            //移除另一侧的情侣座位
            removedSeat.unSelectSeat();
            loveySeat = getLoveySeat(removedSeat);
            if (loveySeat != null && loveySeat.getStatus() == 2) {
                loveySeat.unSelectSeat();
                mSelectedSeats.remove(loveySeat);
            } else {
                loveySeat = null;
            }
            //移除自己
            mSelectedSeats.remove(removedSeat);
        }
        //兼容普通座位
        mSelectedSeats.remove(removedSeat);
        removedSeat.unSelectSeat();
        // If the rule rejects the removal, checkSeatRegular re-selects the removed seat and the
        // partner is restored below.
        boolean success = checkSeatRegular(removedSeat, false);
        // A rejected removal gives back the partner that went with the seat.
        if (!success && loveySeat != null) {
            loveySeat.selectSeat();
            mSelectedSeats.add(loveySeat);
        }

        invalidate();
        if (mChooseSeatListener != null && success) {
            mChooseSeatListener.onSelectedSeatChanged(mSelectedSeats);
        }
    }

    /**
     * 设置座位数据
     *
     * @param seatMap  seat data
     * @param hallName
     */
    public void setSeatMap(TopSeatMap seatMap, String hallName) {
        // hallName must be non-null because its text bounds are measured. The seats must span at
        // least two distinct columns, because the pitch is read from the first two.
        this.seatMap = seatMap;
        this.hallName = hallName;
        seats = seatMap.getSeats();

        // 生成rows和columns的map，用于自动对齐
        for (Seat seat : seats) {
            rowSeatMap.put(seat.getTopPx(), seat);
            columnSeatMap.put(seat.getLeftPx(), seat);
            mSeatData.put(getSeatKey(seat), seat);
        }

        // 列坐标按升序排列
        sortedColumns = new ArrayList<Integer>(columnSeatMap.keySet());
        Collections.sort(sortedColumns, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });

        // Index size / 2 − 1 of the ascending columns: with 10 columns that is index 4, the fifth
        // from the left.
        mCenterX = sortedColumns.get(sortedColumns.size() / 2 - 1);

        // The gap between the two leftmost columns is taken as the column pitch. For example, a
        // pitch of 40 and a seat spacing of 6 give seatWidth 34, and a 60×54 drawable gives
        // seatHeight 34 × 54 / 60 = 30.
        int spacing = sortedColumns.get(1) - sortedColumns.get(0);
        if (mSeatNormal != null) {
            int origWidth = mSeatNormal.getIntrinsicWidth();
            int origHeight = mSeatNormal.getIntrinsicHeight();
            seatWidth = spacing - seatSpacing;
            seatHeight = seatWidth * origHeight / origWidth;
        }

        mapWidth = seatMap.getMaxLeftPx() - seatMap.getMinLeftPx() + seatWidth;
        mapHeight = seatMap.getMaxTopPx() - seatMap.getMinTopPx() + seatHeight;

        // The thumbnail receives the same maps and sizes so it can draw the map the same way.
        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.setSeatData(
                    mSeatData,
                    rowSeatMap,
                    columnSeatMap,
                    seatHeight,
                    seatWidth,
                    mapWidth,
                    mapHeight,
                    mCenterX,
                    seatMap.getMinTopPx(),
                    seatMap.getMinLeftPx());
        }

        Rect rect = new Rect();
        hallNamePaint.getTextBounds(hallName, 0, hallName.length(), rect);
        hallNameWidth = rect.width();
        hallNameHeight = rect.height();

        invalidate();
    }

    public String getSeatKey(Seat seat) {
        return seat.getTopPx() + "-" + seat.getLeftPx();
    }

    /**
     * 初始化座位缩放比例，依赖于座位数据和View的尺寸
     */
    private void initSeatScale() {
        // 计算出座位图宽和高的最小缩放倍数
        float widthScaleFactor = (getMeasuredWidth() * 1f - mSeatNoLeftMargin - mSeatNoWidth - mSeatPaddingX * 2) / mapWidth;
        float heightScaleFactor = getMeasuredHeight() * 1f / (mapHeight + screenHeight);
        // 取最小值，使座位图完整显示在View内
        hierarchyMinScale = Math.min(widthScaleFactor, heightScaleFactor);
        // 缩放最大值定义为两倍
        hierarchyMaxScale = hierarchyMinScale * 2;
        // 反弹最小值定义为普通缩放的0.8
        hierarchySpringBackMinScale = hierarchyMinScale * 0.8f;
        // 反弹最大值定义为放大的1.1
        hierarchySpringBackMaxScale = hierarchyMaxScale * 1.1f;

        // Applied on top of the current matrix, which holds the identity scale unless a gesture
        // has already changed it.
        matrix.postScale(hierarchyMinScale, hierarchyMinScale);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // Scaled map width plus the full gutter, minus the view width, never below 0.
        float horizontalScrollRange = mapWidth * getMatrixScaleX() + mSeatNoLeftMargin + mSeatNoWidth + mSeatPaddingX * 2 - getWidth();
        return Math.max(0, (int) horizontalScrollRange);
    }

    @Override
    protected int computeVerticalScrollRange() {
        // Includes both row-strip margins and the scaled screen height above the seats.
        float verticalScrollRange = mapHeight * getMatrixScaleY() +
                mSeatNoTopMargin * 2 + screenHeight * getMatrixScaleY() - getHeight();
        return Math.max(0, (int) verticalScrollRange);
    }

    /**
     * The listener also supplies the area-price colours read while drawing.
     */
    public void setOnChooseSeatListener(OnChooseSeatListener listener) {
        this.mChooseSeatListener = listener;
    }

    /**
     * 快速滑动的相关类
     */
    class ViewFlinger implements Runnable {
        private ScrollerCompat scroller = ScrollerCompat.create(getContext());

        public void run() {
            if (!this.scroller.isFinished() && this.scroller.computeScrollOffset()) {
                final ScrollerCompat scroller = this.scroller;
                final int x = scroller.getCurrX();
                final int y = scroller.getCurrY();

                // postInvalidate also refreshes the thumbnail after each scroll step.
                scrollTo(x, y);
                postInvalidate();

                scheduleAnimation();
            }
        }

        void startScroll(int startX, int startY, int dx, int dy) {
            this.scroller.startScroll(startX, startY, dx, dy);
            scheduleAnimation();
        }

        void abortScroll() {
            this.scroller.abortAnimation();
            postInvalidate();
        }

        void fling(float velocityX, float velocityY) {
            // Velocities are negated because the scroll moves opposite to the finger. The fling is
            // bounded by the current scroll ranges.
            this.scroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY,
                    0, computeHorizontalScrollRange(), 0, computeVerticalScrollRange());
            scheduleAnimation();
        }

        void scheduleAnimation() {
            // Removing any queued copy first keeps only one runnable pending at a time.
            removeCallbacks(this);
            ViewCompat.postOnAnimation(SeatViewXY.this, this);
        }
    }

}
