/*
 * Draws a speedometer-style gauge: a 240° arc starting at 150°, a gradient progress arc, a
 * rotating pointer, tick labels and a speed readout with its unit. Callers pass a speed in bytes
 * per second to setPercent or setPeed. speedToPercent maps it onto a piecewise scale where each
 * 30° doubles from 64K up to 4M and the last 30° spans 4M to 10M. setAnimator then animates
 * currentPercent from lastPercent to that 0–100 value and invalidates on each frame. onDraw
 * briefly rescales currentPercent to 0–1 for the drawing helpers and degreeToSpeed, and draw() and
 * onMeasure restore the 0–100 value.
 */
package com.fenvemex.hsbb.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.SpringInterpolator;

import java.math.BigDecimal;

/**
 * After onDraw's translate, all drawing uses the view centre as origin with y growing downward, so
 * canvas angles run clockwise from the positive x axis.
 */
public class DashboardView extends View {
    private Context mContext;
    private Paint paintOutCircle;
    private Paint paintTikeStr;
    private Paint paintProgress;
    private Paint paintProgressBackground;
    private Paint paintNum;// 刻度数字画笔
    private Paint paintText;// speed画笔
    private Paint paintUnit;// 单位画笔
    private Paint paintBackground;// 背景画笔
    private Paint paintCenterCirclePointer;//指针底部实心圆
    private Paint paintCenterRingPointer;//指针底部空心圆环
    private Paint paintPointerRight;//指针右边
    private Paint paintPointerLeft;//指针左边
    private Paint paintPinterCircle;//指针上的小圆点
    /**
     * Label k is drawn on tick k * tikeGroup, so an empty array yields no labels at all.
     */
    private CharSequence[] tikeStrArray = null;//刻度字符串数组
    private String speed = "";
    private String unit = "";

    private int mWidth, mHight;
    private int progressColor;
    /**
     * initAttr replaces this with the padding attribute, or with progressStrokeWidth + 10 when
     * that attribute is 0. The outer arc is inset by one OFFSET and the progress arc by four.
     */
    private int OFFSET = 30;// 最外面弧左右两边偏移量
    private int mMinRingRadius;
    private int mMinCircleRadius;
    private int progressStrokeWidth;
    private int mTextSize;
    private int backgroundColor = 0;
    private int startColor;
    private int endColor;
    private int mTextColor;
    private int circleColor;

    private float maxNum;
    private float startNum;
    /**
     * With n labels this is (n - 1) * tikeGroup + 1, so the first and last labels land exactly on
     * the two arc ends.
     */
    private int mTikeCount;
    private String mText = "";
    /**
     * initAttr sets this to 5 before mTikeCount is derived from it.
     */
    private int tikeGroup = 3;
    /**
     * DURING_ARC equals maxDegree, so a percent of 100 sweeps the whole arc.
     */
    private int START_ARC = 150, DURING_ARC = 240; //仪表盘的开始角度和扫过的角度
    private ValueAnimator valueAnimator;
    private long animatorDuration;
    private RectF rectF2;// 外圆弧
    private RectF rectF1;// 指针

    /**
     * Breakpoints in bytes per second, in multiples of 1024. Both mappings place them every 30
     * degrees, doubling up to speed4M, with speed10M at the 240 degree end.
     */
    static final float speed64K = 64 * 1024f;
    static final float speed128K = 128 * 1024f;
    static final float speed256K = 256 * 1024f;
    static final float speed512K = 512 * 1024f;

    static final float speed1M = 1024 * 1024f;
    static final float speed2M = 2 * 1024 * 1024f;
    static final float speed4M = 4 * 1024 * 1024f;
    static final float speed10M = 10 * 1024 * 1024f;

    static final float maxDegree = 240f;
    /**
     * Holds 0 to 100 between frames, but 0 to 1 while onDraw runs its helpers; degreeToSpeed reads
     * it in the 0 to 1 form.
     */
    float currentPercent;//当前角度的百分比
    /**
     * Target of the last ended animation, in 0 to 100; the next animation starts from here.
     */
    float lastPercent = 0;//上次拉动角度的百分比

    TimeInterpolator interpolator = new SpringInterpolator();
    /**
     * 0 to 100 value saved by onDraw, so draw() and onMeasure can undo its division by 100.
     */
    private float tempPercent = 0;

    private DashboardViewAttr dashboardViewattr;
    float scaleFactor = 2;

    public DashboardView(Context context) {
        this(context, null);
        init(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    /**
     * The 1- and 2-argument constructors chain here, so dashboardViewattr exists before init reads
     * it.
     */
    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dashboardViewattr = new DashboardViewAttr(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // initAttr must run before initPaint, because the paints take the stroke width and colours
        // that it reads.
        initAttr();
        initPaint();
    }

    private void initPaint() {
        paintOutCircle = new Paint();
        paintOutCircle.setAntiAlias(true);  //消除锯齿
        paintOutCircle.setStyle(Paint.Style.STROKE); //绘制空心圆
        // Integer division: a progressStrokeWidth of 10 gives a 3 pixel outer ring.
        paintOutCircle.setStrokeWidth(progressStrokeWidth / 3);
        paintOutCircle.setColor(Color.parseColor("#e6e4e9"));
        paintOutCircle.setDither(true); //防抖动

        paintBackground = new Paint();
        paintBackground.setAntiAlias(true);  //消除锯齿
        paintBackground.setStyle(Paint.Style.FILL); //绘制实心圆
        paintBackground.setStrokeWidth(2);
        paintBackground.setDither(true); //防抖动


        paintProgressBackground = new Paint();
        paintProgressBackground.setAntiAlias(true);
        paintProgressBackground.setStrokeWidth(progressStrokeWidth);
        paintProgressBackground.setStyle(Paint.Style.STROKE);
        paintProgressBackground.setStrokeCap(Paint.Cap.ROUND);
        paintProgressBackground.setColor(Color.parseColor("#e5e5e5"));
        paintProgressBackground.setDither(true);


        paintProgress = new Paint();
        paintProgress.setAntiAlias(true);
        paintProgress.setStrokeWidth(progressStrokeWidth);
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        // This solid colour shows only when initShader installs no gradient, that is when
        // startColor or endColor is 0.
        paintProgress.setColor(progressColor);
        paintProgress.setDither(true);

        paintCenterCirclePointer = new Paint();
        paintCenterCirclePointer.setAntiAlias(true);
        paintCenterCirclePointer.setStyle(Paint.Style.FILL);
        paintCenterCirclePointer.setDither(true);

        paintCenterRingPointer = new Paint();
        paintCenterRingPointer.setAntiAlias(true);
        paintCenterRingPointer.setColor(circleColor);
        paintCenterRingPointer.setStrokeWidth(mMinCircleRadius);
        paintCenterRingPointer.setStyle(Paint.Style.STROKE);
        paintCenterRingPointer.setDither(true);

        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor(mTextColor);
        paintText.setStrokeWidth(1);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setDither(true); //防抖动

        paintUnit = new Paint();
        paintUnit.setAntiAlias(true);
        paintUnit.setColor(mTextColor);
        paintUnit.setTextSize(ConvertUtils.sp2px(14.3f));
        paintUnit.setStrokeWidth(1);
        paintUnit.setStyle(Paint.Style.FILL);
        paintUnit.setDither(true); //防抖动

        paintNum = new Paint();
        paintNum.setAntiAlias(true);
        paintNum.setColor(getResources().getColor(R.color.scale));
        paintNum.setStrokeWidth(2);
        paintNum.setStyle(Paint.Style.FILL);
        paintNum.setDither(true); //防抖动

        paintPointerRight = new Paint();
        paintPointerRight.setAntiAlias(true);
        paintPointerRight.setColor(getResources().getColor(R.color.speed_progress_color));
        paintPointerRight.setStyle(Paint.Style.FILL_AND_STROKE);

        paintPointerLeft = new Paint();
        paintPointerLeft.setAntiAlias(true);
        paintPointerLeft.setColor(getResources().getColor(R.color.speed_progress_color));
        paintPointerLeft.setStyle(Paint.Style.FILL_AND_STROKE);

        paintPinterCircle = new Paint();
        paintPinterCircle.setAntiAlias(true);
        paintPinterCircle.setColor(getResources().getColor(R.color.white));
        paintPinterCircle.setStyle(Paint.Style.FILL);

        paintTikeStr = new Paint();
        paintTikeStr.setAntiAlias(true);
        paintTikeStr.setStyle(Paint.Style.FILL);
        paintTikeStr.setTextAlign(Paint.Align.LEFT);
        paintTikeStr.setColor(dashboardViewattr.getTikeStrColor());
        paintTikeStr.setTextSize(dashboardViewattr.getTikeStrSize());
    }

    /**
     * Rebuilds the progress arc bounds and, when both colours are non-zero, a sweep gradient
     * centred on the origin, which onDraw's translate puts at the view centre.
     */
    private void initShader() {
        updateOval();
        if (startColor != 0 && endColor != 0) {
            SweepGradient mSweepGradient = new SweepGradient(0, 0, new int[]{startColor, endColor}, null);
            Matrix matrix = new Matrix();
            // A SweepGradient starts at 0 degrees (3 o'clock). Rotating it by 90 moves the colour
            // seam to the bottom, inside the open gap between 30 and 150 degrees, so the arc from
            // 150 to 390 degrees shows one continuous blend.
            matrix.preRotate(90, 0, 0);
            mSweepGradient.setLocalMatrix(matrix);
            paintProgress.setShader(mSweepGradient);
        }
    }

    /**
     * 读取自定义属性
     */
    private void initAttr() {
        mMinCircleRadius = mWidth / 15;
        tikeStrArray = dashboardViewattr.getTikeStrArray();
        tikeGroup = 5;
        // With no labels, 36 unlabeled tick positions are used. Otherwise, 5 labels give (5 - 1) *
        // 5 + 1 = 21 ticks.
        if (tikeStrArray == null || tikeStrArray.length == 0) {
            tikeStrArray = new String[]{};
            mTikeCount = 12 * 3;
        } else {
            mTikeCount = (tikeStrArray.length - 1) * tikeGroup + 1;
        }
        mTextSize = dashboardViewattr.getmTextSize();
        mTextColor = dashboardViewattr.getTxtColor();
        mText = dashboardViewattr.getmText();
        progressStrokeWidth = dashboardViewattr.getProgressStrokeWidth();
        unit = dashboardViewattr.getUnit();
        backgroundColor = dashboardViewattr.getBackground();
        startColor = dashboardViewattr.getStartColor();
        endColor = dashboardViewattr.getEndColor();
        startNum = dashboardViewattr.getStartNumber();
        maxNum = dashboardViewattr.getMaxNumber();
        progressColor = dashboardViewattr.getOutCircleprogressColor();
        circleColor = dashboardViewattr.getCircleColor();
        if (dashboardViewattr.getPadding() == 0) {
            OFFSET = progressStrokeWidth + 10;
        } else {
            OFFSET = dashboardViewattr.getPadding();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height is forced equal to width, matching onMeasure's square. initShader then rebuilds
        // the bounds and gradient for the new size.
        mWidth = getWidth();
		mHight = mWidth;
        initShader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used and the view is always square; the height spec is ignored.
        int startMeasure = startMeasure(widthMeasureSpec);
        setMeasuredDimension(startMeasure, startMeasure);
        // Restores the 0 to 100 value if onDraw left it divided by 100.
        if (tempPercent != 0f) {
            currentPercent = tempPercent;
        }
    }

    /**
     * 宽高一致，非精确模式时默认200dp
     */
    private int startMeasure(int measureSpec) {
        // EXACTLY returns the given size; AT_MOST and UNSPECIFIED both give 200dp.
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else {
            return ConvertUtils.dp2px(200);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // onDraw 中把 currentPercent 换算成了 0~1，这里恢复为百分比
        if (Build.VERSION.SDK_INT >= 1) {
            // super.draw calls onDraw, which divides currentPercent by 100. A zero tempPercent
            // means currentPercent is already 0, so no restore is needed.
            if (tempPercent != 0f) {
                currentPercent = tempPercent;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        tempPercent = currentPercent;
        // Example: 68.75 is saved in tempPercent and becomes 0.6875 for the helpers below, which
        // then draw 165 degrees of progress.
        currentPercent = tempPercent / 100f;
        float persent = currentPercent;
        canvas.translate(mWidth / 2, mHight / 2);// 原点移到中心
        // Layers are drawn back to front: outer ring, labels, progress arc and pointer, then the
        // speed text.
        drawBackground2(canvas);
        drawPanel(canvas);
        drawPointerAndProgress(canvas, persent);
        drawText(canvas, persent);
    }

    private void drawPointerAndProgress(Canvas canvas, float currentPercent) {
        drawProgress(canvas, currentPercent);
        drawerPointer(canvas, currentPercent);
    }

    private void drawPanel(Canvas canvas) {
        drawerNum(canvas);
    }

    /**
     * new BigDecimal(float) takes the float's exact binary value before rounding half down. For
     * example, floatFormat(1.5f, 2) gives "1.50" and floatFormat(511.5f, 0) gives "511".
     */
    public static String floatFormat(float v, int newScale) {
        BigDecimal b = new BigDecimal(v);
        return b.setScale(newScale, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    private void drawText(Canvas canvas, float currentPercent) {
        paintText.setTextSize(mTextSize);
        float measureMax = paintText.measureText(mText);
        // 根据指针的百分比计算网速
        speed = degreeToSpeed();
        float measure = paintText.measureText(speed);
        // The number is centred on the vertical axis with its baseline width/3 - OFFSET below the
        // centre; the unit starts at the number's right edge.
        canvas.drawText(speed, -(measure / 2), getWidth() / 3 - OFFSET, paintText);
        canvas.drawText(unit, (measure / 2), getWidth() / 3 - OFFSET, paintUnit);
    }

    /**
     * Inverse of speedToPercent: scales the 0 to 1 value to degrees, rounds to a whole degree and
     * interpolates linearly inside its 30 degree segment. Example: 0.6875 gives 165 degrees,
     * halfway from 150 (1M) to 180 (2M), so 1.5 MiB is returned as "1.50" with MB/s. Likewise, 0.5
     * gives 120 degrees, returned as "512" with KB/s.
     */
    private String degreeToSpeed() {
        // (30度对应64K)  60度对应128K   90度对应256K  120度对应512K 
        // 150度对应1M   180度对应2M  210对应4M  240对应10M
        float resutl = 0;
        // Rounding to whole degrees makes the readout move in steps; between 150 and 180 degrees
        // each step is 1M/30 bytes.
        float currentDegree = new BigDecimal(currentPercent * maxDegree).
                setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

        if (currentDegree >= 240f) {
            resutl = speed10M;
        } else if (currentDegree >= 210) {
            resutl = (currentDegree - 210f) / 30f * (speed10M - speed4M) + speed4M;//210对应4M
        } else if (currentDegree >= 180) {
            resutl = (currentDegree - 180f) / 30f * (speed4M - speed2M) + speed2M;// 180度对应2M
        } else if (currentDegree >= 150) {
            resutl = (currentDegree - 150f) / 30f * (speed2M - speed1M) + speed1M;// 150度对应1M
        } else if (currentDegree >= 120) {
            resutl = (currentDegree - 120f) / 30f * (speed1M - speed512K) + speed512K;// 120度对应512K
        } else if (currentDegree >= 90) {
            resutl = (currentDegree - 90f) / 30f * (speed512K - speed256K) + speed256K;// 90度对应256K
        } else if (currentDegree >= 60) {
            resutl = (currentDegree - 60f) / 30f * (speed256K - speed128K) + speed128K;// 60度对应128K
        } else if (currentDegree >= 30) {
            resutl = (currentDegree - 30f) / 30f * (speed128K - speed64K) + speed64K;// 30度对应64K
        } else {
            // Only this lowest segment clamps negative degrees, which then read 0.
            if (currentDegree < 0) {
                currentDegree = 0f;
            }
            resutl = currentDegree / 30f * speed64K;
        }
        LogUtils.dTag("degreeToSpeed", "currentDegree   = " + currentDegree + "    ********************************     "
                + "return floatFormat(resutl/1024) = " + floatFormat(resutl / 1024f, 2));

        float resutlKB = resutl / 1024f;
        float resutlMB = resutlKB / 1024f;
        // From 1 MiB up the speed is shown in MB with two decimals; below that it is shown in
        // whole KB.
        if (resutlMB >= 1f) {
            unit = "MB/s";
            return floatFormat(resutlMB, 2);
        } else {
            unit = "KB/s";
            return floatFormat(resutlKB, 0);
        }
    }

    /**
     * Clamps to 0..1, then rotates the pointer, which is built along the positive y axis, to
     * START_ARC + percent * DURING_ARC. Example: 0 rotates by -300 (same as 60), turning the
     * downward axis to 150 degrees; 0.5 rotates by -180, straight up; 1 rotates by -60, to 30
     * degrees, the arc end.
     */
    private void drawerPointer(Canvas canvas, float currentPercent) {
        if (currentPercent > 1) {
            currentPercent = 1;
        } else if (currentPercent < 0) {
            currentPercent = 0;
        }
        mMinCircleRadius = mWidth / 15;
        // Small square of half-size mMinCircleRadius/4 around the centre; its quarter arcs round
        // off the pointer's base.
        rectF1 = new RectF(-mMinCircleRadius / 4, -mMinCircleRadius / 4, mMinCircleRadius / 4, mMinCircleRadius / 4);
        canvas.save();
        canvas.rotate(DURING_ARC * (currentPercent - 0.5f) - 180);

        // The pointer is two mirrored halves: a quarter arc of rectF1 from 270 degrees, swept -90
        // for one half and +90 for the other. Each is joined to the tip on the positive y axis,
        // mHight/2 - 5*OFFSET - progressStrokeWidth from the centre.
        Path mLeftPointerPath = new Path();
        mLeftPointerPath.moveTo(0, mMinCircleRadius / 4);
        mLeftPointerPath.arcTo(rectF1, 270, -90);
        mLeftPointerPath.lineTo(0, mHight / 2 - OFFSET * 5 - progressStrokeWidth);
        mLeftPointerPath.lineTo(0, mMinCircleRadius / 4);
        mLeftPointerPath.setFillType(Path.FillType.WINDING);
        mLeftPointerPath.close();

        Path mRightPointerPath = new Path();
        mRightPointerPath.moveTo(0, mMinCircleRadius / 4);
        mRightPointerPath.arcTo(rectF1, 270, 90);
        mRightPointerPath.lineTo(0, mHight / 2 - OFFSET * 5 - progressStrokeWidth);
        mRightPointerPath.lineTo(0, mMinCircleRadius / 4);
        mRightPointerPath.setFillType(Path.FillType.WINDING);
        mRightPointerPath.close();

        Path mCircle = new Path();
        // The white dot sits on the same axis as the pointer, so it turns with it.
        int circleY = mHight / 2 - OFFSET * 3 - progressStrokeWidth * 2 + 12;
        mCircle.addCircle(0, circleY, mMinCircleRadius / 3, Path.Direction.CW);
        canvas.drawPath(mRightPointerPath, paintPointerLeft);
        canvas.drawPath(mLeftPointerPath, paintPointerRight);
        canvas.drawPath(mCircle, paintPinterCircle);
        // Undoes the rotation so that the speed text drawn afterwards stays upright.
        canvas.restore();
    }

    /**
     * Draws a centre disc of radius width/15, then a ring at about twice that radius, stroked as
     * wide as the disc's radius.
     */
    private void drawInPoint(Canvas canvas) {
        mMinCircleRadius = mWidth / 15;
        mMinRingRadius = mMinCircleRadius * 2 + mMinCircleRadius / 20;
        paintCenterRingPointer.setStrokeWidth(mMinCircleRadius);
        paintCenterCirclePointer.setColor(circleColor);
        canvas.drawCircle(0, 0, mMinCircleRadius, paintCenterCirclePointer);
        paintCenterCirclePointer.setColor(getResources().getColor(R.color.scale));
        canvas.drawCircle(0, 0, mMinCircleRadius, paintCenterCirclePointer);
        canvas.drawCircle(0, 0, mMinRingRadius, paintCenterRingPointer);
    }

    /**
     * 绘制刻度文字
     *
     * @param canvas
     */
    private void drawerNum(Canvas canvas) {
        canvas.save();
        // Labels are drawn at negative y (upward). Rotating by -120 turns that direction to 150
        // degrees, START_ARC; each tick then adds i * degreeSpace.
        canvas.rotate(-(180 - START_ARC + 90), 0, 0);
        int startY = -mHight / 2;
        // For example, 21 ticks give 240/20 = 12 degrees per tick; the 36-tick default gives
        // 240/35.
        float degreeSpace = DURING_ARC / (1f * (mTikeCount - 1));

        for (int i = 0; i < mTikeCount; i++) {
            canvas.save();
            canvas.rotate( i * degreeSpace, 0, 0);
            // 每组的第一个刻度绘制文字
            if (i % tikeGroup == 0) {
                // Since i % tikeGroup is 0 here, this checks only that labels exist. i / tikeGroup
                // stays within the array because mTikeCount was sized from its length.
                if(tikeStrArray.length > i % tikeGroup) {
                    String tikeNum = tikeStrArray[i / tikeGroup].toString();
                    Paint.FontMetricsInt fontMetricsInt = paintTikeStr.getFontMetricsInt();
                    // The baseline sits 60 pixels inward from the top edge, plus half the font
                    // height.
                    int dy = startY+60 + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 ;
                    // Comparison is by text: the first label starts at its tick, the last ends at
                    // it and the rest are centred. A middle label with the same text as the first
                    // or last is aligned like that label.
                    if(tikeNum.equals(tikeStrArray[0])){
                        canvas.drawText(tikeNum, 0, dy, paintTikeStr);
                    }else if(tikeNum.equals(tikeStrArray[tikeStrArray.length - 1])){
                        canvas.drawText(tikeNum, -getTextViewLength(paintTikeStr, tikeNum), dy, paintTikeStr);
                    }else {
                        canvas.drawText(tikeNum, -(getTextViewLength(paintTikeStr, tikeNum) / 2), dy, paintTikeStr);
                    }
                }
            }
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Returns 0 for null or empty text instead of measuring it.
     */
    private float getTextViewLength(Paint paint, String str) {
        float length = 0;
        if (TextUtils.isEmpty(str)) {
            return length;
        } else {
            return paint.measureText(str);//得到总体长度
        }
    }

    /**
     * The grey track always covers the full 240 degrees. The coloured arc sweeps currentPercent *
     * 240, clamped at 1 and skipped at 0 or below; for example, 0.5 draws from 150 to 270 degrees.
     */
    private void drawProgress(Canvas canvas, float currentPercent) {
        // 外圆弧
        canvas.drawArc(rectF2, START_ARC, DURING_ARC, false, paintProgressBackground);
        // 内部进度圆弧
        if (currentPercent > 1) {
            currentPercent = 1;
        }
        if (currentPercent <= 0) {
        } else {
            canvas.drawArc(rectF2, START_ARC, currentPercent * DURING_ARC, false, paintProgress);
        }

    }

    /**
     * Progress arc bounds: the view square inset by padding and by 4 * OFFSET on each side. The
     * bottom uses mWidth, which equals mHight because the view is square.
     */
    private void updateOval() {
        rectF2 = new RectF(-mWidth / 2 + OFFSET * 4 + getPaddingLeft(),  getPaddingTop() - mHight / 2 + OFFSET * 4, mWidth / 2 - getPaddingRight() - OFFSET * 4, mWidth/2 - getPaddingBottom() - OFFSET * 4);
    }

    /**
     * Thin outer arc over the same 240 degrees, inset by only one OFFSET, so it rings the progress
     * track.
     */
    private void drawBackground2(Canvas canvas) {
        RectF rectF = new RectF(-mWidth / 2 + OFFSET + getPaddingLeft(), getPaddingTop() - mHight / 2 + OFFSET, mWidth / 2 - getPaddingRight() - OFFSET, mWidth / 2 - getPaddingBottom() - OFFSET);
        // 圆盘最外的圆
        canvas.drawArc(rectF, START_ARC, DURING_ARC, false , paintOutCircle);
        canvas.save();
    }

    /**
     * Draws a full circle border at width/2 - 2 and, when backgroundColor is non-zero, a filled
     * disc 2 pixels inside it.
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawCircle(0, 0, mWidth / 2 - 2, paintOutCircle);// 圆盘外边框
        canvas.save();
        if (backgroundColor != 0) {
            paintBackground.setColor(backgroundColor);
            canvas.drawCircle(0, 0, mWidth / 2 - 4, paintBackground);
        }
    }

    // 可见性变化时回到上次的百分比
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Snaps the display to the last ended animation's target, dropping any mid-animation
        // value.
        currentPercent = lastPercent;
    }

    /**
     * Maps bytes per second to 0..100: finds the 30 degree segment the speed falls in,
     * interpolates linearly inside it and divides by 240. Example: 1572864 (1.5 MiB) lies halfway
     * from speed1M to speed2M, giving 165 degrees and 68.75. Any speed from speed10M up gives 100.
     */
    private float speedToPercent(long speed) {
        float speedF = (float) speed;
        float realDegree = 0f;
        if (speedF >= speed10M) {
            realDegree = maxDegree;
        } else {
            if (speedF >= speed4M) {// speed4M - speed10M
                realDegree = (speedF - speed4M) / (speed10M - speed4M) * 30 + 210; // 210度对应4M 240对应10M
            } else if (speedF >= speed2M) {//speed2M - speed4M
                realDegree = (speedF - speed2M) / (speed4M - speed2M) * 30 + 180; //180度对应2M  210度对应4M
            } else if (speedF >= speed1M) {// speed1M - speed2M
                realDegree = (speedF - speed1M) / (speed2M - speed1M) * 30 + 150;
            } else if (speedF >= speed512K) {
                realDegree = (speedF - speed512K) / (speed1M - speed512K) * 30 + 120;
            } else if (speedF >= speed256K) {
                realDegree = (speedF - speed256K) / (speed512K - speed256K) * 30 + 90;
            } else if (speedF >= speed128K) {
                realDegree = (speedF - speed128K) / (speed256K - speed128K) * 30 + 60;
            } else if (speedF >= speed64K) {
                realDegree = (speedF - speed64K) / (speed128K - speed64K) * 30 + 30;

            } else {
                // Below 64K the scale is linear from 0, so 32K gives 15 degrees.
                realDegree = (speedF) / (speed64K) * 30;

            }
        }
        float percent = realDegree / maxDegree * 100;
        Log.d("SpeedView", "speed is: " + speed + " degree is: " + realDegree + "   degree/MAX_DEGREE*100 = " + percent);
        return percent;
    }

    long rawSpeed;

    /**
     * Takes a speed in bytes per second, not a percent, and records it in rawSpeed after starting
     * the animation.
     */
    public void setPercent(final long p) {
        setAnimator(speedToPercent(p));
        rawSpeed = p;
    }

    /**
     * Same as setPercent, but without recording rawSpeed.
     */
    public void setPeed(final long p) {
        setAnimator(speedToPercent(p));
    }

    private void setAnimator(final float percent) {
        // Cancelling fires the old animator's onAnimationEnd, which sets lastPercent to that
        // animator's target. The new animation therefore starts from that target rather than from
        // the pointer's current position.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // Moves of more than 50 points last 300 ms per point (60 points take 18 s); smaller moves
        // always take 3 s.
        float abs = Math.abs(percent - lastPercent);
        if (abs > 50) {
            animatorDuration = (long) (abs * 300);
        } else {
            animatorDuration = 3000;
        }
        valueAnimator = ValueAnimator.ofFloat(lastPercent, percent).setDuration(animatorDuration);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(
                            ValueAnimator animation) {
                        // Animated values are 0..100; invalidate makes onDraw rescale them for
                        // drawing.
                        currentPercent = (float) (animation.getAnimatedValue());
                        invalidate();
                    }
                });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // lastPercent takes the requested target, not the last animated value. The
                        // final value is then clamped to 0..100 and redrawn if it left that range.
                        lastPercent = percent;
                        if (currentPercent < 0) {
                            currentPercent = 0;
                            invalidate();
                        } else if (currentPercent > 100) {
                            currentPercent = 100;
                            invalidate();
                        }

                    }
                });

        valueAnimator.start();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setTextSize(int size) {
        mTextSize = size;
        invalidate();
    }

    /**
     * The speed paint and the unit paint both follow this colour.
     */
    public void setTextColor(int Color) {
        mTextColor = Color;
        paintText.setColor(mTextColor);
        paintUnit.setColor(mTextColor);
        invalidate();
    }

    public void setProgressStroke(int width) {
        // Takes dp and converts it to pixels for both the track and progress paints.
        progressStrokeWidth = ConvertUtils.dp2px(width);
        paintProgress.setStrokeWidth(progressStrokeWidth);
        paintProgressBackground.setStrokeWidth(progressStrokeWidth);
        invalidate();
    }

    public void setUnit(String unit) {
        // degreeToSpeed overwrites unit on every draw, so this value lasts only until the next
        // frame.
        this.unit = unit;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        // Applies only to animations started after this call.
        this.interpolator = interpolator;
    }

    public void setStartColor(int color) {
        // Also rebuilds the arc bounds; the gradient appears only when endColor is non-zero too.
        startColor = color;
        initShader();
    }

    public void setEndColor(int color) {
        endColor = color;
        initShader();
    }

    public void setStartNum(float startNum) {
        this.startNum = startNum;
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

}
