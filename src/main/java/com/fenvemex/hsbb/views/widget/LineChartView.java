/*
 * Custom View that plots byte counts as dots joined by straight segments over six horizontal grid
 * lines, with byte-size labels on the left and caller-supplied labels along the bottom. setYValues
 * copies the data and builds the y tick labels with their byte values, and setxValues stores the x
 * labels. Once both have run, each onDraw draws the grid and then the labels. It then converts
 * each data value to a pixel position by interpolating between grid lines and draws the dots and
 * segments. Grid, label positions and points are rebuilt on every draw.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 线形图
 */
public class LineChartView extends View {
    private float mYAxisFontSize = 24f; //Y轴字体大小
    private Paint linePaint;
    private Paint pointPaint;
    private int mLineColor = Color.parseColor("#00BCD4"); //线的颜色
    private float mStrokeWidth = 8; //线宽
    private float mPointRadius = 10; //圆点半径
    private TextPaint mTextPaint; //笔
    /**
     * The usable width is split into this many slots, and x label i starts at slot i.
     */
    int xDivisions = 6;
    /**
     * Gives yDivisions + 1 grid lines. The fixed label sets in processValuesY always add six
     * ticks, which matches only while this is 5.
     */
    int yDivisions = 5;
    private int mHeight;
    private int mWidth;

    /**
     * Grid line y coordinates, ordered bottom to top, so index k lines up with yLabels and
     * yByteValues index k.
     */
    List<Float> gridLineY = new ArrayList<>();
    List<String> xLabels = new ArrayList<>();
    List<String> yLabels = new ArrayList<>();
    List<BigDecimal> yByteValues = new ArrayList<>();
    List<Long> dataValues = new ArrayList<>();
    /**
     * Left x of each drawn x label, filled by drawXYText and read by initPoints.
     */
    List<Float> xPositions = new ArrayList<>();
    List<Float> yLabelY = new ArrayList<>();  //y轴刻度值y坐标
    List<Float> pointY = new ArrayList<>();
    private Path mPath;
    float yStep; //网格间隔
    float maxY;
    float maxX;
    float originX;
    float originY;
    float padding = 50; //内边距
    /**
     * Both stay null until setxValues and setYValues have run. onDraw draws nothing before
     * that.
     */
    private Float xStrMaxH; //x轴上字符串最高高度
    private Float yStrMaxW; //y轴上字符串最长宽度
    private int lineXMargin; //面板相对屏幕左侧边距
    private int lineYMargin; //面板相对屏幕下侧边距
    private List<float[]> pointXY = new ArrayList<>();
    float spareFloatE;
    float spareFloatF;
    float spareFloatG;
    float spareFloatH;
    float spareFloatI;
    float spareFloatJ;
    float spareFloatK;
    float spareFloatL;


    public LineChartView(Context context) {
        super(context);
        initData();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#e6eceb"));
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setColor(Color.parseColor("#ff0000"));
        pointPaint.setStrokeWidth(2);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        mTextPaint.setTextSize(28);
        mTextPaint.setColor(Color.parseColor("#949494"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        Log.i("Text", "mWidth:" + mWidth);
        originX = 0;
        originY = 0;
        maxX = mWidth;
        maxY = mHeight;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        // EXACTLY and AT_MOST both take the given size; under UNSPECIFIED the previous mWidth and
        // mHeight, initially 0, are kept.
        if (widthModel == MeasureSpec.EXACTLY) {
            mWidth = width;
        } else if (widthModel == MeasureSpec.AT_MOST) {
            mWidth = width;
        }
        if (heightModel == MeasureSpec.EXACTLY) {
            mHeight = height;
        } else if (heightModel == MeasureSpec.AT_MOST) {
            mHeight = height;
        }
        setMeasuredDimension(mWidth, mHeight);
        invalidate();
    }

    /**
     * 获取横坐标数量
     */
    public void setxValues(List<String> xValues) {
        // The list is stored by reference, so later changes by the caller appear on the next draw.
        // The text height comes from the paint alone, not from the labels.
        xLabels = xValues;
        xStrMaxH = getTextHeight(mTextPaint);
    }

    /**
     * 获取纵坐标y值
     *
     * @param yValues
     */
    public void setYValues(List<Long> yValues) {
        // yValues must be non-empty because processValuesY reads its first element. Unlike the x
        // labels, the data is copied.
        dataValues.clear();
        dataValues.addAll(yValues);
        processValuesY(yValues);
        // yStrMaxW becomes the widest y label, which sets where the grid lines and the x labels
        // start.
        yStrMaxW = getTextWidth(mTextPaint,yLabels.get(0));
        for (int i = 0; i < yLabels.size(); i++) {
            if (getTextWidth(mTextPaint,yLabels.get(i)) > yStrMaxW){
                yStrMaxW = getTextWidth(mTextPaint,yLabels.get(i));
            }
        }
        invalidate();
    }

    /**
     * 处理虚拟刻度
     *
     * @param yValues
     */
    private void processValuesY(List<Long> yValues) {
        yLabels.clear();
        yByteValues.clear();
        Long dataMaxY = yValues.get(0);
        for (Long aFloat : yValues) {
            if (aFloat > dataMaxY) {
                dataMaxY = aFloat;
            }
        }
        if (dataMaxY == 0) {
            yLabels.add("0KB");
            yLabels.add("64KB");
            yLabels.add("128KB");
            yLabels.add("256KB");
            yLabels.add("512KB");
            yLabels.add("1M");
            yByteValues.add(new BigDecimal(0));
            yByteValues.add(new BigDecimal(64 * 1024));
            yByteValues.add(new BigDecimal(128 * 1024));
            yByteValues.add(new BigDecimal(256 * 1024));
            yByteValues.add(new BigDecimal(512 * 1024));
            yByteValues.add(new BigDecimal(1024 * 1024));
        } else {
            BigDecimal maxValue = new BigDecimal(dataMaxY);
            BigDecimal oneKb = new BigDecimal(1024);
            BigDecimal oneMb = new BigDecimal(1024 * 1024);
            BigDecimal oneGb = new BigDecimal(1024 * 1024 * 1024);
            // Dividing by 2^20 always gives an exact decimal, so this divide without a scale
            // cannot throw. longValue drops the fraction, so 3.5 MB gives 3.
            long v = maxValue.divide(oneMb).longValue();
            if (v < 6) { //y轴存在KB值
                if (maxValue.divide(oneMb).longValue() < 1) { //0--1 M
                    yLabels.add("0KB");
                    yLabels.add("64KB");
                    yLabels.add("128KB");
                    yLabels.add("256KB");
                    yLabels.add("512KB");
                    yLabels.add("1M");
                    yByteValues.add(new BigDecimal(0));
                    yByteValues.add(new BigDecimal(64 * 1024));
                    yByteValues.add(new BigDecimal(128 * 1024));
                    yByteValues.add(new BigDecimal(256 * 1024));
                    yByteValues.add(new BigDecimal(512 * 1024));
                    yByteValues.add(new BigDecimal(1024 * 1024));
                } else { //1--5 M
                    // A whole-MB part of 1 to 5 means the maximum is below 6 MB, so the fixed 6MB
                    // top tick stays above every value.
                    yLabels.add("0KB");
                    yLabels.add("512KB");
                    yLabels.add("1MB");
                    yLabels.add("2MB");
                    yLabels.add("4MB");
                    yLabels.add("6MB");
                    yByteValues.add(new BigDecimal(0));
                    yByteValues.add(new BigDecimal(512 * 1024));
                    yByteValues.add(new BigDecimal(1024 * 1024));
                    yByteValues.add(new BigDecimal(2048 * 1024));
                    yByteValues.add(new BigDecimal(4096 * 1024));
                    yByteValues.add(new BigDecimal(6144 * 1024));
                }
            } else { //6M及以上
                // From 6 MB up, ticks 1 to 4 are multiples of a step equal to the whole MB count
                // divided by 5, remainder dropped. For 23.4 MB the step is 4, giving 0, 4, 8, 12
                // and 16MB.
                BigDecimal[] divide = maxValue.divideAndRemainder(oneMb);
                BigDecimal mbCount = divide[0];  //MB值
                BigDecimal[] divideAndRemainder = mbCount.divideAndRemainder(BigDecimal.valueOf(5));
                for (int i = 0; i < yDivisions; i++) {
                    if (i == 0) {
                        yLabels.add("0MB");
                        yByteValues.add(new BigDecimal(0));
                    } else {
                        long currentMb = divideAndRemainder[0].longValue() * i;
                        yLabels.add(currentMb + "MB");
                        BigDecimal currentMbV = new BigDecimal(currentMb * 1024 * 1024);
                        yByteValues.add(currentMbV);
                    }
                }
                // The GB top tick is chosen when the MB count divided by 1024, rounded half up to
                // two decimals, exceeds 1 as an int. This first happens at 2043 MB, where 1.995
                // rounds to 2.00.
                if (divide[0].divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP).intValue() > 1) { //y轴存在GB值
                    // The top tick is the maximum rounded up to whole GB. For example, 2500 MB
                    // gives a step of 500, ticks 0 to 2000 MB, then 3GB.
                    int currentGb = maxValue.divide(oneGb, 0, BigDecimal.ROUND_UP).intValue();
                    yLabels.add(currentGb + "GB");
                    BigDecimal currentGbV = new BigDecimal(currentGb * 1024 * 1024 * 1024L);
                    yByteValues.add(currentGbV);
                } else {
                    // The leftover below 1 MB is divided by 1 MB with rounding mode 0, which is
                    // ROUND_UP, so any leftover bytes add one MB. For 23.4 MB the top tick is
                    // 24MB.
                    BigDecimal remainder = new BigDecimal(divide[1].toString());
                    int remainderMb = remainder.divide(new BigDecimal(oneMb.toString()), 0).intValue();
                    int currentM = divide[0].intValue();
                    int currentLabelMb = currentM + remainderMb;
                    yLabels.add((currentLabelMb) + "MB");
                    BigDecimal currentLabelMbV = new BigDecimal(currentLabelMb * 1024 * 1024L);
                    yByteValues.add(currentLabelMbV);
                }
            }

        }
    }

    /**
     * 初始化xy坐标点
     */
    private void initPoints() {
        // Needs gridLineY and yStep from drawLines and xPositions from drawXYText of the same
        // draw, so it must run after both.
        initPointY();
        pointXY.clear();
        for (int i = 0; i < dataValues.size(); i++) {
            float[] floats = new float[2];
            // Each point sits at the horizontal centre of its x label, so xLabels needs at least
            // as many entries as dataValues.
            float v = xPositions.get(i) + getTextWidth(mTextPaint, xLabels.get(i)) / 2;
            floats[0] = v;
            floats[1] = pointY.get(i);
            pointXY.add(floats);
        }
    }

    /**
     * 初始化y坐标
     */
    private void initPointY() {
        pointY.clear();
        for (int i = 0; i < dataValues.size(); i++) { //遍历数据
            Long dataV = dataValues.get(i);
            // Ticks are scanned from the bottom, and the first tick not below the value decides
            // the point.
            for (int tick = 0; tick < yByteValues.size(); tick++) { //某一个点的Y坐标,当前数据量在哪两个刻度值之间
                Long dataKV = yByteValues.get(tick).longValue();
                if (dataV > dataKV) {
                    continue;
                } else if (dataV.equals(dataKV)) { //与数据刻度值一致
                    pointY.add(gridLineY.get(tick));
                    break;
                } else { //小于右侧刻度距离
                    BigDecimal bigDecimal = new BigDecimal(dataV.longValue());
                    BigDecimal bigDecimal1 = new BigDecimal(dataKV.longValue());
                    if (tick == 0) {
                        BigDecimal divide = bigDecimal.divide(bigDecimal1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(gridLineY.get(1)));
                        pointY.add(divide.setScale(2).floatValue());
                        break;
                    } else {
                        // Linear interpolation between the previous tick and this one, with the
                        // fraction rounded to two decimals. For 96KB between the 64KB and 128KB
                        // ticks the fraction is 0.50, so the point lies half a yStep above the
                        // 64KB line. The KB ticks are unevenly spaced in bytes, so the scale is
                        // linear only within each band.
                        BigDecimal bigDecimal2 = bigDecimal.subtract(yByteValues.get(tick - 1));
                        BigDecimal divide = bigDecimal2.divide(yByteValues.get(tick).subtract(yByteValues.get(tick - 1)), 2, BigDecimal.ROUND_HALF_UP);
                        float v = gridLineY.get(tick - 1) - divide.multiply(new BigDecimal(yStep)).floatValue();
                        pointY.add(v);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 字符串的宽度
     *
     * @param paint paint
     * @param str   传递过来的字符串
     * @return
     */
    public Float getTextWidth(Paint paint, String str) {
        if (null == str || str.length() <= 0) {
            return 0f;
        }
        float iRet = 0;
        int len = str.length();
        float[] widths = new float[len];
        paint.getTextWidths(str, widths);
        for (int j = 0; j < len; j++) {
            // Each glyph width is rounded up before summing, so the result can exceed
            // Paint.measureText by up to one pixel per character.
            iRet += (float) Math.ceil(widths[j]);
        }
        return iRet;
    }

    /**
     * 文字高度（兼容各种字符）
     *
     * @param paint
     * @return
     */
    public Float getTextHeight(Paint paint) {
        // ascent is negative, so this is the full line height from the top of the tallest glyph to
        // the lowest descender.
        return paint.descent() - paint.ascent();
    }

    /*画网格线*/
    private void drawLines(Canvas canvas) {
        // The space left after two text heights and the bottom margin is split into yDivisions
        // equal bands. With height 400, a text height of 30 and margin 20, that is (400 - 60 - 20)
        // / 5 = 64.
        yStep = (mHeight - xStrMaxH * 2 - lineYMargin) / (float) yDivisions; //网格间隔
        canvas.save();
        gridLineY.clear();
        // Runs from the bottom line down to j = 0, the top line at half a text height, so
        // gridLineY fills bottom to top. Every line starts just right of the widest y label.
        for (int j = yDivisions; j >= 0; j--) { //网格y坐标
            if (j == 0) {
                canvas.drawLine(lineXMargin + yStrMaxW, xStrMaxH / 2, maxX, xStrMaxH / 2, linePaint);
                gridLineY.add(xStrMaxH / 2);
            } else {
                canvas.drawLine(lineXMargin + yStrMaxW, yStep * j + xStrMaxH / 2, maxX, yStep * j + xStrMaxH / 2, linePaint);
                gridLineY.add(yStep * j + xStrMaxH / 2);
            }
        }
        canvas.restore();
    }

    /*绘制坐标轴*/
    private void drawXY(Canvas canvas) {

    }

    /*画坐标轴刻度文字*/
    private void drawXYText(Canvas canvas) {
        yLabelY.clear();
        for (int i = 0; i < yLabels.size(); i++) { //画纵向刻度值
            // Each y label is drawn at the left edge with its baseline half a text height below
            // its grid line, less 5px, so it sits about centred on the line.
            canvas.drawText(yLabels.get(i), 0, gridLineY.get(i) + xStrMaxH / 2 - 5, mTextPaint);
            yLabelY.add(gridLineY.get(i) + xStrMaxH / 2 - 5); //记录当前Y轴刻度值的y值
        }
        // Width of one x slot, the width right of the y labels split into xDivisions. For width
        // 700, yStrMaxW 60 and margin 10 it is 105, so labels start at 70, 175, 280 and so on.
        float spareFloatE = (mWidth - yStrMaxW - lineXMargin) / (float) xDivisions;//相邻网格横向间隔
        xPositions.clear();
        float spareFloatI = lineXMargin + yStrMaxW; //起始点X坐标

        for (int i = 0; i < xLabels.size(); i++) { //画网格下方水平刻度值
            // The last label is shifted left by its own width so that it ends at its slot position
            // instead of starting there.
            if (i == xLabels.size() - 1) {
                String v = xLabels.get(i);
                float currentLeft = i * spareFloatE + spareFloatI;
                canvas.drawText(v, currentLeft - getTextWidth(mTextPaint, xLabels.get(i)), mHeight - lineYMargin, mTextPaint);
                xPositions.add(currentLeft - getTextWidth(mTextPaint, xLabels.get(i)));
            } else {
                String v = xLabels.get(i);
                float currentLeft = i * spareFloatE + spareFloatI;
                canvas.drawText(v, currentLeft, mHeight - lineYMargin, mTextPaint);
                xPositions.add(currentLeft);
            }
        }
        canvas.restore();
    }

    /*画圆点*/
    private void drawPointLines(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < pointXY.size(); i++) {
            float[] xy = pointXY.get(i);
            // Dots use a fixed 6px radius, and each dot from the second on is joined to the
            // previous one with pointPaint.
            canvas.drawCircle(xy[0], xy[1], 6, pointPaint);
            if (i > 0){
                canvas.drawLine(pointXY.get(i-1)[0], pointXY.get(i-1)[1], pointXY.get(i)[0], pointXY.get(i)[1], pointPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Both margins are set on every draw before anything reads them. lineXMargin shifts the
        // grid right and lineYMargin lifts the x labels off the bottom edge.
        lineXMargin = 10;
        lineYMargin = 20;
        if (xStrMaxH == null || yStrMaxW == null) {
            return;
        }
        canvas.save();
        drawXY(canvas);

        // The order matters: drawLines fills gridLineY, drawXYText reads it and fills xPositions,
        // and initPoints needs both before the dots are drawn.
        drawLines(canvas);

        drawXYText(canvas);
        initPoints();

        drawPointLines(canvas);
    }

    /**
     * 设置线条颜色
     *
     * @param lineColor 线条颜色
     */
    public void setLineColor(int lineColor) {
        this.mLineColor = lineColor;
        // Recolours both the dots and the connecting segments, which share pointPaint; the grid
        // and the labels keep their own paints.
        pointPaint.setColor(lineColor);
        invalidate();
    }

}
