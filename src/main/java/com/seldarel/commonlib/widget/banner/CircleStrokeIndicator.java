/*
 * Draws a row of pointNum dots for a pager, centred in the view, and marks the selected position
 * with a filled dot inside a stroked outer ring. Colours, count and spacing come from the
 * CircleIndicator XML attributes or the setters. onMeasure caches the view's size, and onDraw lays
 * the dots out from it, giving each dot a square cell as wide as the view is high. The selected
 * position is a float, so a fractional value places the marker between two dots.
 */
package com.seldarel.commonlib.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.syvovan.metro.R;

/**
 * 圆点指示器，选中的点实心绘制并带外圈描边。
 */
public class CircleStrokeIndicator extends View {

    private Paint mPaint;
    private int viewWidth;
    private int viewHeight;
    private int pointNum = 0;
    private int selectColor = 0xffffffff;
    private int notSelectColor = 0xff888888;

    /**
     * 点间隔
     */
    private int pointPadding = 0;
    /**
     * Starts at -1, which fails onDraw's range check, so no marker is drawn until setSelectNum is
     * called.
     */
    private float selectNum = -1;
    /**
     * 内圆半径占高度一半的比例
     */
    private float insideCirclePercent=0.7f;

    /**
     * 设置小点间隔
     *
     * @param pointPadding
     */
    public void setPointPadding(int pointPadding) {
        this.pointPadding = pointPadding;
    }

    /**
     * 设置选中的点的颜色
     *
     * @param select
     */
    public void setSelectColor(int select) {
        selectColor = select;
        invalidate();
    }

    /**
     * 设置未选中颜色
     *
     * @param notSelect
     */
    public void setNotSelectColor(int notSelect) {
        notSelectColor = notSelect;
        invalidate();
    }

    public CircleStrokeIndicator(Context context) {
        this(context, null);
    }

    public CircleStrokeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleStrokeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator,
                defStyleAttr, 0);
        int count = a.getIndexCount(); // get the number of attributes you are
        // using
        int typedValue;
        // Only attributes actually given in XML or a style are visited, so any field without one
        // keeps its initial value.
        for (int i = 0; i < count; i++) {
            // get the Nth value
            typedValue = a.getIndex(i);

            // do something for each attribute
            if (typedValue == R.styleable.CircleIndicator_notselectColor) {
                notSelectColor = a.getColor(typedValue, 0xff888888);
            } else if (typedValue == R.styleable.CircleIndicator_selectColor) {
                selectColor = a.getColor(typedValue, 0xffffffff);
            } else if (typedValue == R.styleable.CircleIndicator_pointNum) {
                pointNum = a.getInt(typedValue, 0);
            } else if (typedValue == R.styleable.CircleIndicator_pointPadding) {
                pointPadding = (int) a.getDimension(
                        typedValue,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                5, getResources().getDisplayMetrics()));
            }
        }
        // Returns the array to the framework's pool, so it must not be read after this.
        a.recycle(); // recycle the TypedArray

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for onDraw, which takes the dot diameter from the height and centres the row
        // within the width.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * 小点数量
     *
     * @return
     */
    public int getPointNum() {
        return pointNum;
    }

    /**
     * 设置小点数量
     *
     * @param pointNum
     */
    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
        invalidate();
    }

    /**
     * 设置选中第几个,比如共5个点，setSelectNum(0.5)即选中0和1的中点
     *
     * @param select
     */
    public void setSelectNum(float select) {
        // Clamps to the range 0 to pointNum - 1: with 5 dots, 7 becomes 4 and -0.3 becomes 0. With
        // pointNum 0 the marker stays hidden, because onDraw also requires pointNum > 0.
        if (select > pointNum - 1) {
            selectNum = pointNum - 1;
        } else if (select < 0) {
            selectNum = 0;
        } else {
            selectNum = select;
        }
        invalidate();
    }

    /**
     * 选中的小点下标。
     * 整数部分表示第几个小点，小数部分表示向下一个小点偏移的比例。
     *
     * @return
     */
    public float getSelectNum() {
        return selectNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startX = 0;
        // The left edge of the centred row plus half a cell gives the first dot's centre. With
        // width 200, height 20, 5 dots and padding 10, the row is 5*20 + 4*10 = 140, so (200 -
        // 140) / 2 + 10 = 40. The later dots then sit every 30 px, at 70, 100, 130 and 160.
        startX = (viewWidth - (viewHeight * pointNum + pointPadding
                * (pointNum - 1))) / 2
                + viewHeight / 2;
        // 设置画笔的宽度为1dp
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        // Reset on every pass, because drawing the selected dot switches the shared paint to
        // FILL_AND_STROKE.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(notSelectColor);

        // 先绘制未选中的点
        for (int i = 0; i < pointNum; i++) {
            // The radius is 70% of half the height, less the stroke width, which keeps the outline
            // inside that circle. The height is halved in integer arithmetic before scaling.
            canvas.drawCircle(startX + (pointPadding + viewHeight) * i,
                    viewHeight / 2, viewHeight / 2 * insideCirclePercent - mPaint.getStrokeWidth(), mPaint);
        }

        // 设置选中颜色画笔
        mPaint.setColor(selectColor);


        // 画选中的点
        if (pointNum > 0 && selectNum >= 0 && selectNum <= pointNum - 1) {
            // The integer part picks the dot, and the fraction moves the centre that share of the
            // way to the next dot. With the numbers above, selectNum 1.5 gives 40 + 30 + 0.5 * 30
            // = 85, midway between dots 1 and 2.
            int selectPosition = (int) selectNum;
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(startX + (pointPadding + viewHeight)
                            * selectPosition
                            + (selectNum - selectPosition)
                            * (pointPadding + viewHeight), viewHeight / 2,
                    viewHeight / 2 * insideCirclePercent - mPaint.getStrokeWidth(), mPaint);

            // The outer ring uses the full half-height less the stroke, so it encloses the filled
            // dot with a gap, and only its outline is drawn.
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(startX + (pointPadding+viewHeight)
                            * selectPosition
                            + (selectNum - selectPosition)
                            *(pointPadding+ viewHeight),
                    viewHeight / 2,
                    viewHeight / 2-mPaint.getStrokeWidth(), mPaint);
        }

    }
}
