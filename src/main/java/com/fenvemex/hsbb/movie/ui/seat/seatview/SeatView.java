/*
 * Draws a cinema seat map as an Android view and lets the user pan, pinch-zoom and tap seats to
 * pick them. setSeatData stores each Seat under a "row-column" key, reads the grid size and
 * computes a fit-all minimum scale. onDraw then clamps scale and pan, lays the seats out on a grid
 * below a screen image with the hall name, and adds area colours plus an optional centre line and
 * row numbers. Touch handling changes the shared pan offset (mCurrentX, mCurrentY) and mScale, and
 * a tap toggles a seat, pairing lover seats and enforcing the maximum count and, optionally, the
 * SeatSelectRegular rule, with rollback on refusal. Selection lives both in each Seat's status and
 * in mSelectedSeats, which must change together; results go to OnChooseSeatListener and the
 * visible part of the map goes to an attached SeatThumbnailView.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Seat;
import com.fenvemex.hsbb.movie.bean.TopSeatMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeatView extends View {

    private static final String TAG = "kkz.widget.SeatView";

    /**
     * Gap in pixels between neighbouring seats, 3dp; onDraw multiplies it by mScale along with the
     * seat size.
     */
    public static final int space = ConvertUtils.dp2px(3);

    /**
     * Upper bound for mScale: at 1.0 a seat is drawn at mSeatWidth by mSeatHeight pixels. Pinch
     * zoom and the auto zoom after a first selection both stop here.
     */
    private static final float MAX_SCALE_UP_RANGE_TOP = 1.0F;

    /**
     * Used when the layout sets no seat_maxSelectedCount; setSeatData replaces it with the map's
     * maxCanBuy.
     */
    private static final int DEFAULT_MAX_SELECTED_COUNT = 4;

    /**
     * Milliseconds after ACTION_DOWN during which move events are ignored, so a quick tap does not
     * pan.
     */
    private static final int RANGE_TOUCH_MOVE_INTERVAL = 50;

    /**
     * Pixel threshold: a drag must move further than this from the down point before panning
     * starts, and pinch updates are skipped while the fingers are closer than this.
     */
    private static final int RANGE_TOUCH_MOVE_OFFSET = 10;

    public static final int STATE_NONE = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_COMPLETED = 2;

    /**
     * Source-only marker used on the setSeatState parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatState {

    }

    /**
     * Only stored by setSeatState and returned by getSeatState; drawing and touch handling do not
     * read it.
     */
    private int mSeatState = STATE_NONE;

    /* 座位图标素材 */
    private Drawable mSeatNormal;
    /**
     * Like the other icons, read from styled attributes and may be null; drawSeat then draws
     * nothing for seats of that kind.
     */
    private Drawable mSeatSold;
    private Drawable mSeatSelected;
    private CenterLinePainter mCenterLinePainter;

    /**
     * Lover-seat icons come in left and right halves, chosen per seat by isLoverLeftSeat and
     * isLoverRightSeat.
     */
    private Drawable mSeatLoverNormalL;
    private Drawable mSeatLoverNormalR;
    private Drawable mSeatLoverSoldL;
    private Drawable mSeatLoverSoldR;
    private Drawable mSeatLoverSelectedL;
    private Drawable mSeatLoverSelectedR;

    /**
     * Screen image drawn at the top. screenWidth and screenHeight start as dp2px of its intrinsic
     * size, are divided by the minimum scale in initSeatScale, and are multiplied by mScale when
     * drawn.
     */
    private Drawable screen;
    private int screenWidth;
    private int screenHeight;

    /**
     * Fill colour is set per seat from the listener's getAreaPriceColor before each area rectangle
     * is drawn.
     */
    private Paint areaPricePainter;

    private int mMaxSelectedCount;

    /**
     * When true, each select or deselect by tap is checked with isSelectedSeatLegal and undone if
     * it fails.
     */
    private boolean isCheckRegularWhilePickSeat;

    /**
     * When true, seats from selectRecommendSeats are checked the same way and, if illegal,
     * excluded before searching again.
     */
    private boolean isCheckRegularWhileRecommend;
    /* 座位宽和高 */
    private int mSeatWidth;
    /**
     * mSeatWidth is fixed at 40dp and mSeatHeight follows the normal icon's aspect ratio; both
     * stay 0 without a normal icon. Example: a 60 by 54 icon with a 120 px width gives a height of
     * 120 * 54 / 60 = 108.
     */
    private int mSeatHeight;

    /**
     * Turns on anti-aliasing and bitmap filtering for the scaled icons.
     */
    private PaintFlagsDrawFilter mDrawFilter;

    private boolean mShowCenterLine;

    private boolean mShowSeatNo;

    private SeatNoPainter mSeatNoPainter;

    /**
     * Room beside the grid for row numbers on each side; zero when seat numbers are hidden.
     * limitCurrentXY and initSeatScale subtract it twice, once per side.
     */
    private int mSeatPaddingX;

    /**
     * System touch slop: a touch that ends within this distance of its down point on both axes
     * counts as a tap.
     */
    private int mTouchSlop;

    /**
     * Taps change the selection only while this is true; init sets it and no other method here
     * writes it.
     */
    private boolean mSelectable;

    /* mCurrentX, mCurrentY: 持有基于自己坐标系统的平移值
     * mDrawStartX, mDrawStartY: 持有当前座位图第一颗座位（1.1）的X，Y坐标，在需要平移的时候mCurrentX,mCurrentY会同时影响它们
     */
    private float mCurrentX, mCurrentY;
    /**
     * mDrawStartX and mDrawStartY equal mCurrentX and mCurrentY unless the grid is smaller than
     * the view on that axis, in which case onDraw adds half the free space to centre it.
     */
    private float mDrawStartX, mDrawStartY;

    /* 事件处理相关的变量 */
    private long mTouchDownTime;
    /**
     * Finger distance and scale at the moment the second finger went down; pinch zoom scales
     * relative to these. mLatestScale is the scale last applied, used to rescale the pan offset on
     * each step.
     */
    private float mInitFingersDis = 1.0F;
    private float mInitScale = 1.0F;
    private float mScale = 1.0F;
    private float mLatestScale;

    private static final int NONE = 0;
    private static final int DRAG = 1;    //拖动
    private static final int ZOOM = 2;    //缩放

    /**
     * DRAG from ACTION_DOWN, ZOOM from a second finger more than 10 px away, NONE when one of
     * several fingers lifts; move events act only in DRAG or ZOOM.
     */
    private int mTouchMode = NONE;  //当前处于的模式
    private PointF mTouchDownPoint = new PointF();  //触摸时的坐标
    private PointF mTouchDown2Point = new PointF();  //第二个触摸点的坐标
    private PointF mTouchEventPoint = new PointF(); //记录当前的触摸点
    /**
     * Latches true once a drag passes RANGE_TOUCH_MOVE_OFFSET and stays so until ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isMoveMode;

    /* 所选座位相关变量 */
    private List<Seat> mSelectedSeats = new ArrayList<>(6);
    /**
     * Every seat under getSeatKey; a later seat with the same row and column replaces an earlier
     * one. The tap paths pair each selectSeat call with an add to mSelectedSeats and each
     * unSelectSeat call with a remove.
     */
    private Map<String, Seat> mSeatData = new HashMap<>(50);

    private OnChooseSeatListener mChooseSeatListener;

    /**
     * One seat per row, the last one in the list for that row, handed to SeatNoPainter for the row
     * labels.
     */
    private HashMap<Integer, Seat> rowMapNo; // <行, 某一个座位>
    /**
     * Visible part of the seat block as fractions from 0 to 1 of its width and height, rewritten
     * on every onDraw.
     */
    private RectF mScreenSeatRect = new RectF();
    private BestSeatFinder mBestSeatFinder;
    /**
     * Grid size from TopSeatMap; onDraw draws nothing while either is 0 or less.
     */
    private int mMaxRow, mMaxCol;

    /**
     * Fit-all scale from initSeatScale, also the lower bound used by limitScaleRange.
     */
    private float mMinScale;

    // 影厅名称
    private String hallName;
    /**
     * Pixel size of the hall name measured with textPaint in setSeatData; drawScreen uses it to
     * centre the text.
     */
    private int hallNameWidth;
    private int hallNameHeight;

    Paint textPaint;

    /**
     * Every constructor passes its style arguments on to init.
     */
    public SeatView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads icons, counts and flags from the SeatView styleable; the painters created below
        // read their own values from the same attribute set.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeatView, defStyleAttr,
                defStyleRes);

        mSeatNormal = a.getDrawable(R.styleable.SeatView_seat_drawableNormal);
        mSeatSold = a.getDrawable(R.styleable.SeatView_seat_drawableSold);
        mSeatSelected = a.getDrawable(R.styleable.SeatView_seat_drawableSelected);

        mSeatLoverNormalL = a.getDrawable(R.styleable.SeatView_seat_drawableLoverLeftNormal);
        mSeatLoverNormalR = a.getDrawable(R.styleable.SeatView_seat_drawableLoverRightNormal);

        mSeatLoverSoldL = a.getDrawable(R.styleable.SeatView_seat_drawableLoverLeftSold);
        mSeatLoverSoldR = a.getDrawable(R.styleable.SeatView_seat_drawableLoverRightSold);

        mSeatLoverSelectedL = a.getDrawable(R.styleable.SeatView_seat_drawableLoverLeftSelected);
        mSeatLoverSelectedR = a.getDrawable(R.styleable.SeatView_seat_drawableLoverRightSelected);

        mMaxSelectedCount = a.getInteger(R.styleable.SeatView_seat_maxSelectedCount, DEFAULT_MAX_SELECTED_COUNT);
        isCheckRegularWhilePickSeat = a.getBoolean(R.styleable.SeatView_seat_checkRegularWhilePickSeat, false);
        isCheckRegularWhileRecommend = a.getBoolean(R.styleable.SeatView_seat_checkRegularWhileRecommend, false);

        float mSeatNoTextSize = a.getDimension(R.styleable.SeatView_seat_seatNoTextSize, ConvertUtils.dp2px(14));

        mShowCenterLine = a.getBoolean(R.styleable.SeatView_seat_showCenterLine, true);

        mShowSeatNo = a.getBoolean(R.styleable.SeatView_seat_showSeatNo, false);

        // Recycled only after all values are read; the TypedArray must not be used after this.
        a.recycle();

        mCenterLinePainter = new CenterLinePainter(context, attrs, defStyleAttr, defStyleRes);

        screen = new BitmapDrawable(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_movie_screen));
        // Starting size only; initSeatScale replaces both once a minimum scale exists.
        screenWidth = ConvertUtils.dp2px(screen.getIntrinsicWidth());
        screenHeight = ConvertUtils.dp2px(screen.getIntrinsicHeight());

        // SeatNoPainter exists only when seat numbers are shown, and each later use checks
        // mShowSeatNo first.
        if (mShowSeatNo) {
            mSeatNoPainter = new SeatNoPainter(context, attrs, defStyleAttr, defStyleRes);
        }

        areaPricePainter = new Paint();

        if (mSeatNormal != null) {
            int nIntrinsicWidth = mSeatNormal.getIntrinsicWidth();
            int nIntrinsicHeight = mSeatNormal.getIntrinsicHeight();
            mSeatWidth = ConvertUtils.dp2px(40);
            mSeatHeight = mSeatWidth * nIntrinsicHeight / nIntrinsicWidth;
        }

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mSeatPaddingX = mShowSeatNo ? mSeatNoPainter.getSeatNoWidth() : 0;

        mSelectable = true;
        mScale = 1.0F;
        mCurrentX = mCurrentY = 0;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBestSeatFinder = new BestSeatFinder();

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#999999"));
        // Hall name text is 1.3 times the seat number size, which defaults to 14dp.
        textPaint.setTextSize((float) (1.3 * mSeatNoTextSize));
        textPaint.setStrokeWidth(4);
    }

    /**
     * Each redraw request also sends the thumbnail the rectangle from the last onDraw; the new
     * rectangle follows when onDraw runs settingScreenSeatRect.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        updateThumbnailView();
    }

    /**
     * postInvalidate may be called off the UI thread, so the thumbnail update is posted to run on
     * it.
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
        // mScale is not reset, so a fit-all scale from an earlier size stays; only a scale of 0 or
        // less, as setSeatData leaves when called before layout, is recomputed in onDraw.
        invalidate();
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no seats nothing is drawn, not even the screen.
        if (mSeatData == null || mSeatData.size() == 0) {
            Log.e(TAG, "mSeatData is Empty.");
            return;
        }

        if (mMaxRow <= 0 || mMaxCol <= 0) {
            Log.e(TAG, "mMaxRow or mMaxCol is less than zero.");
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // A scale that is not positive makes the fit-all scale be computed from the current size.
        if (mScale <= 0) {
            initSeatScale(width, height);
        }

        if (mScale <= 0) {
            Log.e(TAG, "mScale is less than zero.");
            return;
        }

        // Pinch and animation can leave mScale or the pan out of range; both are clamped before
        // any position is computed.
        limitScaleRange();
        limitCurrentXY();

        // Middle column and row are hMiddle + 1 and vMiddle + 1 in 1-based terms. Example: 11
        // columns give hMiddle 5, so column 6; 10 columns also give column 6.
        final int hMiddle = mMaxCol / 2;
        final int vMiddle = mMaxRow / 2;

        // A grid narrower than the view is centred. Example: width 1080, mCurrentX 0 and an 800 px
        // grid give mDrawStartX = (1080 - 800) / 2 = 140.
        if (mCurrentX + (mSeatWidth + space) * mScale * mMaxCol < width) {
            mDrawStartX = mCurrentX + (width - (mCurrentX + (mSeatWidth + space) * mScale * mMaxCol)) / 2;
        } else {
            mDrawStartX = mCurrentX;
        }

        // Same centring vertically, counting the scaled screen strip as part of the content
        // height.
        if (mCurrentY + (mSeatHeight + space) * mScale * mMaxRow + screenHeight * mScale < height) {
            mDrawStartY = mCurrentY + (height - (mCurrentY + (mSeatHeight + space) * mScale * mMaxRow + screenHeight * mScale)) / 2;
        } else {
            mDrawStartY = mCurrentY;
        }

        // Left edge of a seat in the middle column and top of a seat in the middle row; -1 means
        // none found yet. HashMap order is arbitrary, but seats in one column share a left edge.
        float centerY = -1f;
        float centerX = -1f;

        canvas.setDrawFilter(mDrawFilter);
        canvas.save();

        final float scaledWidth = mSeatWidth * mScale;
        final float scaledHeight = mSeatHeight * mScale;

        // Smallest row number present; the centre line starts from it when the map fits
        // vertically.
        int minRowIndex = Integer.MAX_VALUE;

        for (Map.Entry<String, Seat> entry : mSeatData.entrySet()) {
            Seat seat = entry.getValue();
            final int seatColIndex = seat.getColumn();
            final int seatRowIndex = seat.getRow();

            minRowIndex = Math.min(minRowIndex, seatRowIndex);

            // A cell is the scaled seat plus the scaled gap, counted from 1. Example: mSeatWidth
            // 120, space 9 and mScale 0.5 give a 64.5 px cell, so column 3 starts 129 px right of
            // mDrawStartX. Rows start below the scaled screen strip.
            final int seatLeft = (int) (mDrawStartX + (scaledWidth + space * mScale) * (seatColIndex - 1));
            final int seatTop = (int) (mDrawStartY + screenHeight * mScale + (scaledHeight + space * mScale) * (seatRowIndex - 1));
            final int seatRight = (int) (seatLeft + scaledWidth);
            final int seatBottom = (int) (seatTop + scaledHeight);

            if (centerX == -1f && seatColIndex == hMiddle + 1) {
                centerX = seatLeft;
            }

            if (centerY == -1f && seatRowIndex == vMiddle + 1) {
                centerY = seatTop;
            }

            // The area rectangle grows by half a gap on each side, so neighbouring cells of one
            // area join without gaps.
            drawAreaSeat(canvas, seat, (int) (seatLeft - space * mScale / 2), (int) (seatTop - space * mScale / 2), (int) (seatRight + space * mScale / 2), (int) (seatBottom + space * mScale / 2));
            drawSeat(canvas, seat, seatLeft, seatTop, seatRight, seatBottom);
        }

        float totalWidth = (scaledWidth + space * mScale) * mMaxCol;
        float totalHeight = (scaledHeight + space * mScale) * mMaxRow;
        settingScreenSeatRect(totalWidth, totalHeight);
        canvas.restore();

        // Needs a seat in both the middle column and the middle row at positive coordinates. If
        // the block fits below the screen strip, the line starts minRowIndex - 1 seat heights
        // below mDrawStartY plus the strip, otherwise at the strip's bottom. The end value is the
        // block height when that is below the view height, else the view height minus the strip.
        if (centerX > 0 && centerY > 0) {
            if (mShowCenterLine) {
                boolean centerInTop = totalHeight < getHeight() - screenHeight * mScale;
                float bottom;
                if (totalHeight < getHeight()) {
                    bottom = totalHeight;
                } else {
                    bottom = getHeight() - screenHeight * mScale;
                }

                mCenterLinePainter.drawCenterLine(
                        canvas,
                        centerX - space / 2f * mScale,
                        (centerInTop ? mDrawStartY + scaledHeight * (minRowIndex - 1) : 0) + screenHeight * mScale,
                        bottom);
            }
        }

        // Row labels get the top of the first row and the full scaled block height.
        if (mShowSeatNo && rowMapNo != null) {
            mSeatNoPainter.drawSeatNo(true, mMaxRow, rowMapNo, canvas, mDrawStartY + screenHeight * mScale, (mSeatHeight + space) * mMaxRow * mScale, mScale, mScale * space, 0);
        }
        // Drawn last so the screen stays over the seats, centred on the centre line's x.
        drawScreen(canvas, (int) (centerX - space / 2f * mScale));
    }

    private void settingScreenSeatRect(float totalWidth, float totalHeight) {
        // Only negative start offsets count as scrolled-out parts. Example: mDrawStartX -300, a
        // 2000 px wide block and a 1080 px view give left 0.15 and right min(1, 1380 / 2000) =
        // 0.69.
        float leftOffset = Math.min(mDrawStartX, 0);
        float topOffset = Math.min(mDrawStartY, 0);

        float left = Math.min(1.0F, (Math.abs(leftOffset) / totalWidth));
        float right = Math.min(1.0F, ((Math.abs(leftOffset) + getWidth()) / totalWidth));
        float top = Math.min(1.0F, (Math.abs(topOffset) / totalHeight));
        float bottom = Math.min(1.0F, ((Math.abs(topOffset) + getHeight()) / totalHeight));
        mScreenSeatRect.set(left, top, right, bottom);

        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.setScreenRect(mScreenSeatRect);
        }
    }

    private void drawAreaSeat(Canvas canvas, Seat seat, int left, int top, int right, int bottom) {
        try {
            // Fills only seats with a non-empty area and a non-zero colour from the listener; 0
            // means no fill. Exceptions are printed and swallowed, so one seat cannot end the draw
            // loop.
            if (!StringUtils.isEmpty(seat.getArea())) {
                if (mChooseSeatListener != null && mChooseSeatListener.getAreaPriceColor(seat) != 0) {
                    areaPricePainter.setColor(mChooseSeatListener.getAreaPriceColor(seat));
                    canvas.drawRect(left, top, right, bottom, areaPricePainter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawScreen(Canvas canvas, int centerX) {
        // Top is 0, so the screen stays at the top of the view however far the map is panned
        // vertically; its size scales with mScale.
        Rect screenBounds = new Rect(centerX - (int) (screenWidth * mScale / 2), 0, (int) (centerX + (screenWidth * mScale / 2)), (int) (screenHeight * mScale));
        screen.setBounds(screenBounds);
        screen.draw(canvas);
        // A baseline at the text height plus half the free space centres the text in the strip.
        // Example: a 60 px strip and 20 px text give a baseline at 20 + 20 = 40.
        canvas.drawText(hallName, (float) (centerX - hallNameWidth / 2), hallNameHeight + (screenHeight * mScale - hallNameHeight) / 2, textPaint);
    }

    private void drawSeat(Canvas canvas, Seat seat, int left, int top, int right, int bottom) {
        Rect rect = new Rect(left, top, right, bottom);
        Drawable drawable;
        // Status 1 draws the normal icon, status 2 the selected icon, any other value the sold
        // icon; taps select only status 1 and deselect only status 2.
        if (seat.getStatus() == 1) {
            if (seat.isLoverLeftSeat()) {
                drawable = mSeatLoverNormalL;
            } else if (seat.isLoverRightSeat()) {
                drawable = mSeatLoverNormalR;
                // The right half of a lover pair starts one pixel further left.
                rect.left--;
            } else {
                drawable = mSeatNormal;
            }
        } else if (seat.getStatus() == 2) {
            if (seat.isLoverLeftSeat()) {
                drawable = mSeatLoverSelectedL;
            } else if (seat.isLoverRightSeat()) {
                drawable = mSeatLoverSelectedR;
                rect.left--;
            } else {
                drawable = mSeatSelected;
            }
        } else {
            if (seat.isLoverLeftSeat()) {
                drawable = mSeatLoverSoldL;
            } else if (seat.isLoverRightSeat()) {
                drawable = mSeatLoverSoldR;
                rect.left--;
            } else {
                drawable = mSeatSold;
            }
        }
        if (drawable != null) {
            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
    }

    private void limitScaleRange() {
        // Clamps into [mMinScale, 1.0]; the minimum is applied last, so a minimum above 1.0 wins.
        // Example: mMinScale 1.2 leaves mScale at 1.2.
        if (mScale > MAX_SCALE_UP_RANGE_TOP) {
            mScale = MAX_SCALE_UP_RANGE_TOP;
        }

        if (mScale < mMinScale) {
            mScale = mMinScale;
        }
    }

    private void limitCurrentXY() {
        // 限制最小滑动X, Y
        float minXRange = getWidth() - (mSeatWidth + space) * mScale * mMaxCol - mSeatPaddingX * 2;

        // The lowest pan lets the grid's right edge reach the view's right edge, less padding on
        // both sides.
        if (mCurrentX < minXRange)
            mCurrentX = minXRange;

        // The upper bound comes after the lower one, so a grid narrower than the view ends at 0 or
        // mSeatPaddingX and onDraw centres it. Example: view 1080, grid 800, no padding: minXRange
        // 280 raises mCurrentX to 280, then this caps it to 0. Above the minimum scale,
        // mSeatPaddingX is left free for row numbers.
        if (mScale == mMinScale) {
            if (mCurrentX > 0)
                mCurrentX = 0;
        } else {
            if (mCurrentX > mSeatPaddingX)
                mCurrentX = mSeatPaddingX;
        }

        // The vertical range counts the scaled screen strip; the top never moves below 0.
        float minYRange = getHeight() - (mSeatHeight + space) * mScale * mMaxRow - screenHeight * mScale;

        if (mCurrentY < minYRange)
            mCurrentY = minYRange;

        if (mCurrentY > 0)
            mCurrentY = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            // Every gesture starts in DRAG; the down point serves both tap detection and the drag
            // threshold.
            case MotionEvent.ACTION_DOWN:
                mTouchDownTime = SystemClock.uptimeMillis();
                mTouchDownPoint.set(event.getX(), event.getY());
                mTouchEventPoint.set(event.getX(), event.getY());
                mTouchMode = DRAG;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger's down point and the finger distance fix the zoom baseline;
                // fingers 10 px apart or closer leave the mode at DRAG.
                mTouchDown2Point.set(event.getX(1), event.getY(1));
                mInitFingersDis = spacing(event);
                mInitScale = mLatestScale = mScale;

                if (mInitFingersDis > 10f) {
                    mTouchMode = ZOOM;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 退出滑动模式
                isMoveMode = false;

                // A tap is judged by total displacement from the down point, so a drag that comes
                // back within the slop still picks a seat. mTouchMode is not reset here; the next
                // ACTION_DOWN sets it.
                if (mSelectable) {
                    // 判断是否有按下某个有效座位
                    if (Math.abs(event.getX() - mTouchDownPoint.x) < mTouchSlop && Math.abs(event.getY() - mTouchDownPoint.y) < mTouchSlop) {
                        performClickSeat(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers stops both zoom and drag until the next
                // ACTION_DOWN.
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                performMoveEvent(event);
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void performClickSeat(MotionEvent e) {
        // This is the inverse of the seat placement in onDraw and gives a 1-based column and row.
        // Example: 300 px right of mDrawStartX with a 129 px cell at scale 1 gives 2.3, which
        // rounds down to column 3. A tap left of or above the seats gives column or row 0 and
        // is ignored.
        int column = (int) Math.floor(((e.getX() - mDrawStartX) / (mSeatWidth + space)) / mScale) + 1;
        // Rows are measured from below the scaled screen strip, with the same cell size rule as
        // columns.
        int row = ((int) Math.floor((e.getY() - mDrawStartY - screenHeight * mScale) / (mSeatHeight + space) / mScale)) + 1;

        boolean success = true;

        // A key missing from mSeatData, such as an aisle, ends the tap without a redraw.
        if (!(column > mMaxCol || column <= 0 || row > mMaxRow || row <= 0)) {
            String keyName = row + "-" + column;
            Seat seat = mSeatData.get(keyName);
            if (seat == null)
                return;

            if (seat.getStatus() == 2) {
                // 已选座位设成可卖
                seat.unSelectSeat();
                mSelectedSeats.remove(seat);
                Seat loverSeat = null;
                if (seat.isLoverSeat()) {
                    loverSeat = unSelectLoverSeat(seat);
                }

                // If the rule fails, checkSeatRegular selects and re-adds this seat.
                success = checkSeatRegular(seat, false);
                // A rejected deselect gives back the partner that went with the seat.
                if (!success && loverSeat != null) {
                    loverSeat.selectSeat();
                    mSelectedSeats.add(loverSeat);
                }
            } else if (seat.getStatus() == 1) {
                // 选中
                int selectedSeatCount = mSelectedSeats.size();

                // The count was taken before this seat is added; at the limit the listener is told
                // and nothing changes.
                if (selectedSeatCount >= mMaxSelectedCount) {
                    if (mChooseSeatListener != null) {
                        mChooseSeatListener.onSelectedSeatOverMaxCount(mMaxSelectedCount);
                    }
                    return;
                }

                // The seat is added first; selectLoverSeat and checkSeatRegular remove it again on
                // failure.
                seat.selectSeat();
                mSelectedSeats.add(seat);
                // 情侣座需要选中左右两颗座位
                if (seat.isLoverSeat()) {
                    success = selectLoverSeat(seat);
                } else {
                    success = checkSeatRegular(seat, true);
                    // Auto zoom runs only when this single seat became the first selection.
                    if (success && selectedSeatCount == 0) {
                        performZoomInMaxScale(row, column);
                    }
                }
            }

            // The listener hears only accepted changes, but the view redraws either way to show a
            // rollback.
            if (mChooseSeatListener != null && success) {
                mChooseSeatListener.onSelectedSeatChanged(mSelectedSeats);
            }

            invalidate();
        }
    }

    private void performMoveEvent(MotionEvent event) {
        // Moves within RANGE_TOUCH_MOVE_INTERVAL ms of the down are dropped; mode NONE does
        // nothing either.
        if (SystemClock.uptimeMillis() - mTouchDownTime < RANGE_TOUCH_MOVE_INTERVAL) {
            return;
        }

        if (mTouchMode == DRAG)
            performDragSeat(event);
        else if (mTouchMode == ZOOM)
            performZoomSeat(event);
    }

    private void performDragSeat(MotionEvent e) {
        float currentX = e.getX();
        float currentY = e.getY();
        float offsetX = Math.abs(currentX - mTouchDownPoint.x);
        float offsetY = Math.abs(currentY - mTouchDownPoint.y);
        //是否超出最小移动的距离
        boolean mOutRange = offsetX > RANGE_TOUCH_MOVE_OFFSET || offsetY > RANGE_TOUCH_MOVE_OFFSET;

        // Panning starts once either axis moves more than RANGE_TOUCH_MOVE_OFFSET from the down
        // point. mTouchEventPoint changes only while panning, so the first step covers the whole
        // distance since the down. Example: down at x 100, first step at 115 adds 15 * 1.02 = 15.3
        // to mCurrentX.
        if (!isMoveMode && mOutRange) {
            isMoveMode = true;
        }

        if (isMoveMode) {
            // 滚动比例
            float speedRatio = 1.02F;
            mCurrentX += (currentX - mTouchEventPoint.x) * speedRatio;
            mCurrentY += (currentY - mTouchEventPoint.y) * speedRatio;

            mTouchEventPoint.set(currentX, currentY);

            invalidate();
        }
    }

    private void performZoomSeat(MotionEvent event) {
        float newFingerDis = spacing(event);
        float initX, initY;

        // A distance of exactly RANGE_TOUCH_MOVE_OFFSET passes neither check and changes nothing.
        if (newFingerDis < RANGE_TOUCH_MOVE_OFFSET)
            return;

        if (newFingerDis > RANGE_TOUCH_MOVE_OFFSET) {
            // 这次距离 / 初始距离 * 初始放大比例 = 现在放大比例
            mScale = newFingerDis / mInitFingersDis * mInitScale;
            // Example: fingers going from 200 to 300 px apart from a 0.5 start give 0.75, then
            // clamped.
            limitScaleRange();

            //以两指按下时的中心点为基准缩放
            if (mScale != mLatestScale) {
                initX = (mTouchDownPoint.x + mTouchDown2Point.x) / 2;
                initY = (mTouchDownPoint.y + mTouchDown2Point.y) / 2;
                // Keeps the point midway between the two down points fixed on screen. Example:
                // midpoint 500, mCurrentX 0, scale 0.5 to 0.75 gives 500 - 500 * 1.5 = -250.
                mCurrentX = initX - ((initX - mCurrentX) * mScale / mLatestScale);
                mCurrentY = initY - ((initY - mCurrentY) * mScale / mLatestScale);
                invalidate();
                mLatestScale = mScale;
            }
        }
    }

    /**
     * 选取座位时的规则判断
     *
     * @param seatSelected 当前操作的座位
     * @param isSelect     是否选中 true是 false是取消
     * @return 是否符合选座规则
     */
    private boolean checkSeatRegular(Seat seatSelected, boolean isSelect) {
        // With checking off every change is accepted. On failure the given seat's change is
        // reversed in both its status and mSelectedSeats, for select and deselect alike.
        if (isCheckRegularWhilePickSeat && !isSelectedSeatLegal()) {
            // 取消当前的选择
            if (isSelect) {
                seatSelected.unSelectSeat();
                mSelectedSeats.remove(seatSelected);
            } else {
                seatSelected.selectSeat();
                mSelectedSeats.add(seatSelected);
            }

            if (mChooseSeatListener != null) {
                // 提示是否选座规则判断不合格
                mChooseSeatListener.onSelectSeatNotMatchRegular();
            }

            return false;
        }

        return true;
    }

    private boolean selectLoverSeat(Seat seat) {
        // Expects the seat already selected and in mSelectedSeats. The partner is the next column
        // for a left half and the previous column otherwise.
        int row = seat.getRow();
        int column = seat.getColumn();
        if (seat.isLoverLeftSeat()) {
            column++;
        } else {
            column--;
        }
        String key = row + "-" + column;
        Seat loverSeat = mSeatData.get(key);

        // The count includes the seat just added, so a pair needs room for both. Example: limit 4
        // with 3 already picked gives size 4 here and the pair is refused.
        if (mSelectedSeats.size() >= mMaxSelectedCount) {
            seat.unSelectSeat();
            mSelectedSeats.remove(seat);
            if (mChooseSeatListener != null) {
                mChooseSeatListener.onPickLoverSeatOverMaxCount(mMaxSelectedCount);
            }

            return false;
        }

        // Success needs a free partner and a passing rule; zoom runs only when the pair is the
        // whole selection. Any failure falls through and drops the tapped seat too.
        if (loverSeat != null && loverSeat.getStatus() == 1) {
            loverSeat.selectSeat();
            mSelectedSeats.add(loverSeat);
            if (checkSeatRegular(seat, true)) {
                if (mSelectedSeats.size() == 2) performZoomInMaxScale(seat.getRow(), seat.getColumn());
                return true;
            } else {
                loverSeat.unSelectSeat();
                mSelectedSeats.remove(loverSeat);
            }
        }

        seat.unSelectSeat();
        mSelectedSeats.remove(seat);
        return false;
    }

    private Seat unSelectLoverSeat(Seat seat) {
        int row = seat.getRow();
        int column = seat.getColumn();
        if (seat.isLoverLeftSeat()) {
            column++;
        } else {
            column--;
        }
        String key = row + "-" + column;
        Seat loverSeat = mSeatData.get(key);

        // Returns the partner only when it was selected, so the caller can restore it if the rule
        // refuses the deselect.
        if (loverSeat != null && loverSeat.getStatus() == 2) {
            loverSeat.unSelectSeat();
            mSelectedSeats.remove(loverSeat);
            return loverSeat;
        }
        return null;
    }

    private void performZoomInMaxScale(int row, int col) {
        if (mScale >= MAX_SCALE_UP_RANGE_TOP)
            return;

        // Duration in ms is the remaining scale over 0.5 times 100, at least 150. Example: from
        // 0.2 it is 0.8 / 0.5 * 100 = 160; from 0.4 it is 120, raised to 150.
        long mDuration = Math.max(150, (long) Math.abs((MAX_SCALE_UP_RANGE_TOP - mScale) / 0.5 * 100));

        final float mOriginScale = mScale;
        final ValueAnimator animator = ValueAnimator.ofFloat(mScale, MAX_SCALE_UP_RANGE_TOP);
        animator.setDuration(mDuration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            float lastScale = mOriginScale;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets mScale and shifts the pan by the growth since the previous
                // frame's scale; onDraw clamps both.
                mScale = (float)animation.getAnimatedValue();
                if (row > 0 && col > 0) {
                    zoomInSeatView(lastScale, row, col);
                    lastScale = mScale;
                }
                invalidate();
            }
        });
        animator.setTarget(this);
        animator.start();
    }

    private void zoomInSeatView(float scaleBefore, int row, int col) {
        // A seat centre lies col - 0.5 cells from the origin, so the pan moves back by that
        // distance times the scale change. Example: column 5, 129 px cell, scale 0.5 to 0.6 moves
        // mCurrentX left by 4.5 * 129 * 0.1 = 58.05 px.
        mCurrentX -= (mSeatWidth + space) * (col - 0.5f) * (mScale - scaleBefore);
        mCurrentY -= (mSeatHeight + space) * (row - 0.5f) * (mScale - scaleBefore);

        // 保证选取的座位位于顶部和底部之间
        final float middleRowY = (mSeatHeight + space) * mScale;
        final float middleRowTopY = mCurrentY + (row - 1) * middleRowY;
        final float middleRowBottomY = middleRowTopY + middleRowY;

        // A row above the top is aligned to the top; a row past the bottom is aligned to the
        // bottom, which wins if both apply.
        if (middleRowTopY < 0) {
            mCurrentY = 0 - (row - 1) * middleRowY;
        }

        if (getHeight() > 0 && (middleRowBottomY > getHeight())) {
            mCurrentY = getHeight() - row * middleRowY;
        }

        // 保证选取的座位位于屏幕左右范围内
        final float middleColumnX= (mSeatWidth + space) * mScale;
        final float middleColumnLeftX = mCurrentX + (col - 1) * middleColumnX;
        final float middleColumnRightX = middleColumnLeftX + middleColumnX;

        if (middleColumnLeftX < 0) {
            mCurrentX = 0 - (col - 1) * middleColumnX;
        }

        // Same for columns, with the right edge winning.
        if (getWidth() > 0 && (middleColumnRightX > getWidth())) {
            mCurrentX = getWidth() - col * middleColumnX;
        }
    }

    private float spacing(MotionEvent event) {
        // Uses pointers 0 and 1; called on ACTION_POINTER_DOWN and in ZOOM mode, which
        // ACTION_POINTER_UP ends.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    private SeatThumbnailView mSeatThumbnailView;

    /**
     * The thumbnail gets the visible rectangle on each draw and invalidate, but the seat list only
     * from setSeatData and clearSeatData.
     */
    public void attachThumbnailView(SeatThumbnailView seatThumbnailView) {
        this.mSeatThumbnailView = seatThumbnailView;
    }

    private void updateThumbnailView() {
        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.setScreenRect(mScreenSeatRect);
        }
    }

    /**
     * 设置座位数据
     */
    public void setSeatData(TopSeatMap data, String hallName) {
        // Both collections are emptied, but seats from a previous map keep their status. An empty
        // seat list returns after the clearing, leaving the grid size and rowMapNo from before.
        this.hallName = hallName;
        mSelectedSeats.clear();
        mSeatData.clear();

        ArrayList<Seat> seats = data.getSeats();
        if (ObjectUtils.isEmpty(seats)) return;

        // maxCanBuy replaces the limit from the layout attributes.
        setMaxSelectedCount(data.getMaxCanBuy());
        mMaxRow = data.getMaxRow();
        mMaxCol = data.getMaxColumn();

        // The finder gets the full list, duplicate positions included.
        mBestSeatFinder.setSeatData(seats);
        rowMapNo = new HashMap<>();

        int len = seats.size();
        for (int i = 0; i < len; i++) {
            Seat seat = seats.get(i);
            mSeatData.put(getSeatKey(seat), seat);
            rowMapNo.put(seat.getRow(), seat);
        }

        // Before layout width and height are 0, which gives a scale of 0 or less and makes onDraw
        // recompute it at draw time.
        initSeatScale(getWidth(), getHeight());

        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.setSeatData(seats);
        }

        Rect bounds1 = new Rect();
        // hallName must not be null here.
        textPaint.getTextBounds(hallName, 0, hallName.length(), bounds1);
        hallNameWidth = bounds1.width();
        hallNameHeight = bounds1.height();

        invalidate();
    }

    public void setSelectedData(List<Seat> seats) {
        // No rule, limit or listener: every current seat is unselected, exactly the given objects
        // are selected, and mSelectedSeats becomes a copy of the given list.
        List<Seat> mTempList = new ArrayList<>(mSelectedSeats);
        for (Seat temp : mTempList) {
            temp.unSelectSeat();
        }
        mTempList.clear();

        mTempList.addAll(seats);

        for (Seat temp : mTempList) {
            temp.selectSeat();
        }

        mSelectedSeats = new ArrayList<>(mTempList);

        invalidate();
    }

    private void initSeatScale(int width, int height) {
        // The fit-all scale takes the tighter of width per column and height per row, each row
        // being charged a full screen height. Example: 1080 px, no padding, 20 columns and a 129
        // px cell give 54 / 129, about 0.42.
        float scaleW = (float) (width - mSeatPaddingX * 2) * 1f / mMaxCol;
        float scaleH = height * 1.0f / mMaxRow;
        int baseScreenHeight = ConvertUtils.dp2px(screen.getIntrinsicHeight());
        mMinScale = mScale = Math.min(scaleW / (mSeatWidth + space), scaleH / (mSeatHeight + space + baseScreenHeight));
        // The screen size is divided by the minimum scale, so at that scale it keeps its pixel
        // size. Each call divides the values set in init.
        if (mMinScale > 0) {
            screenWidth = (int) (ConvertUtils.dp2px(screen.getIntrinsicWidth()) / mMinScale);
            screenHeight = (int) (baseScreenHeight / mMinScale);
        }
    }

    public boolean isSeatEmpty() {
        return mSeatData == null || mSeatData.size() <= 0;
    }

    public boolean isScale() {
        // True when any side of the seat block was outside the view at the last draw.
        return mScreenSeatRect.left > 0 || mScreenSeatRect.top > 0 || mScreenSeatRect.right < 1.0F || mScreenSeatRect.bottom < 1.0F;
    }

    /**
     * 获取已选座位数据
     */
    public List<Seat> getSelectedSeat() {
        // Returns the live list, so changes by the caller change the view's selection.
        if (mSelectedSeats == null)
            mSelectedSeats = new ArrayList<>();
        return mSelectedSeats;
    }

    public int getSelectedSeatCount() {
        return mSelectedSeats.size();
    }

    public List<Seat> getSeatData() {
        // A new list, but of the same Seat objects the view draws.
        return new ArrayList<>(mSeatData.values());
    }

    /**
     * 清空已选座位
     */
    public void removeAllSelectedSeats() {
        // Statuses and list are cleared together; the listener is not told.
        if (!ObjectUtils.isEmpty(mSelectedSeats)) {
            for (Seat s : mSelectedSeats) {
                s.unSelectSeat();
            }
        }

        mSelectedSeats.clear();
        invalidate();
    }

    /**
     * 清除选中的座位
     *
     * @param seat 要取消选中的座位
     */
    public void removeSelectedSeat(Seat seat) {
        // With nothing selected there is nothing to do. For a lover seat the partner is also
        // removed if selected, and kept so it can be restored.
        if (ObjectUtils.isEmpty(mSelectedSeats)) return;
        Seat loverSeat = null;
        if (seat.isLoverSeat()) {
            // 情侣座需要取消左右两颗座位
            seat.unSelectSeat();
            int row = seat.getRow();
            int column = seat.getColumn();
            if (seat.isLoverLeftSeat()) {
                column++;
            } else {
                column--;
            }
            String key = row + "-" + column;
            loverSeat = mSeatData.get(key);

            if (loverSeat != null && loverSeat.getStatus() == 2) {
                loverSeat.unSelectSeat();
                mSelectedSeats.remove(loverSeat);
            } else {
                loverSeat = null;
            }

            mSelectedSeats.remove(seat);
        }

        // For a lover seat this second remove finds nothing and changes nothing.
        mSelectedSeats.remove(seat);
        seat.unSelectSeat();
        // On rule failure checkSeatRegular reselects the seat and the partner is restored; the
        // listener hears only a successful removal.
        boolean success = checkSeatRegular(seat, false);
        // A rejected removal gives back the partner that went with the seat.
        if (!success && loverSeat != null) {
            loverSeat.selectSeat();
            mSelectedSeats.add(loverSeat);
        }
        invalidate();

        if (mChooseSeatListener != null && success) {
            mChooseSeatListener.onSelectedSeatChanged(mSelectedSeats);
        }
    }


    /**
     * 清空座位图
     */
    public void clearSeatData() {
        // Seat statuses, grid size and rowMapNo stay as they were; onDraw stops drawing because
        // the map is empty.
        mSeatData.clear();
        mSelectedSeats.clear();
        mBestSeatFinder.clear();

        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.clearSeatData();
        }

        invalidate();
    }

    /**
     * 智能选座
     */
    public List<Seat> selectRecommendSeats(int needCount) {
        // An empty result leaves the current selection untouched and is returned as is.
        List<Seat> tempSeats = mBestSeatFinder.findBestSeats(needCount);

        if (!ObjectUtils.isEmpty(tempSeats)) {
            if (!ObjectUtils.isEmpty(mSelectedSeats)) {
                for (Seat s : mSelectedSeats)
                    s.unSelectSeat();
            }

            for (Seat s : tempSeats)
                s.selectSeat();

            mSelectedSeats.clear();
            mSelectedSeats.addAll(tempSeats);

            // On a failed check the rejected seats are excluded and this method runs again,
            // repeating until a set passes or the finder returns nothing; only a passing call
            // redraws and tells the listener.
            if (!isCheckRegularWhileRecommend || checkRecommendSeatRegular(needCount)) {
                invalidate();
                if (mChooseSeatListener != null) {
                    mChooseSeatListener.onSelectedSeatChanged(mSelectedSeats);
                }
            } else {
                // The retry has selected other seats; those are the result.
                tempSeats = new ArrayList<>(mSelectedSeats);
            }

        }
        return tempSeats;
    }

    private boolean checkRecommendSeatRegular(int needCount) {
        // 判断选座结果是否符合规范
        if (!isSelectedSeatLegal()) {
            mBestSeatFinder.excludeSeats(needCount, mSelectedSeats);
            selectRecommendSeats(needCount);
            return false;
        }
        return true;
    }

    /**
     * 已选座位是否符合选座规则
     */
    public boolean isSelectedSeatLegal() {
        // Both the tap checks and the recommendation check come here, with all seats and the
        // column count.
        return SeatSelectRegular.checkSeatRowsAvailable(mSelectedSeats, mSeatData, mMaxCol);
    }

    // 设置选座接口
    public void setOnChooseSeatListener(OnChooseSeatListener l) {
        this.mChooseSeatListener = l;
    }

    public void setSeatState(@SeatState int seatState) {
        this.mSeatState = seatState;
    }

    public int getSeatState() {
        return mSeatState;
    }

    public void setMaxSelectedCount(int mMaxSelectedCount) {
        // A later setSeatData with seats overwrites this; lowering it does not drop seats already
        // picked.
        this.mMaxSelectedCount = mMaxSelectedCount;
    }

    public String getSeatKey(Seat seat) {
        // Key for every lookup in mSeatData. Example: row 3, column 12 gives "3-12"; the dash
        // keeps "1-12" apart from "11-2".
        return seat.getRow() + "-" + seat.getColumn();
    }
}
