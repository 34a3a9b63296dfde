/*
 * Reads the DashboardView styleable attributes once, in the constructor, into fields with
 * fallbacks, so the dashboard gets ready values through getters and never touches the TypedArray
 * again. Text values are never null: missing strings become empty, and a missing tick array
 * becomes a fixed nine-label scale.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.fenvemex.hsbb.R;

/**
 * 仪表盘自定义属性，读取 R.styleable.DashboardView
 */
public class DashboardViewAttr {
    private CharSequence[] tikeStrArray;
    private int tikeStrColor;
    private int tikeStrSize;
    private int mTextSize;
    private int txtColor;
    private String mText;
    private int progressStrokeWidth;
    private String unit;
    private int background;
    private int startColor;
    private int endColor;
    private float startNumber;
    private float maxNumber;
    private int outCircleprogressColor;
    private int circleColor;
    private int padding;

    public DashboardViewAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr lets a theme attribute supply values the layout leaves out; the last
        // argument 0 means no default style resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashboardView, defStyleAttr, 0);
        tikeStrArray = ta.getTextArray(R.styleable.DashboardView_dv_tikeStrArray);
        if (tikeStrArray == null) {
            // 默认刻度与 DashboardView 的测速分段一致
            tikeStrArray = new CharSequence[]{"0", "64K", "128K", "256K", "512K", "1M", "2M", "4M", "10M"};
        }
        tikeStrColor = ta.getColor(R.styleable.DashboardView_dv_tikeStrColor, Color.GRAY);
        // The fallback sizes are raw pixels, not dp: without the attribute the tick text is 24 px
        // on every screen density, as are the 48 px main text and the 24 px stroke below.
        tikeStrSize = ta.getDimensionPixelSize(R.styleable.DashboardView_dv_tikeStrSize, 24);
        mTextSize = ta.getDimensionPixelSize(R.styleable.DashboardView_dv_textSize, 48);
        txtColor = ta.getColor(R.styleable.DashboardView_dv_textColor, Color.BLACK);
        mText = ta.getString(R.styleable.DashboardView_dv_text);
        if (mText == null) {
            mText = "";
        }
        progressStrokeWidth = ta.getDimensionPixelSize(R.styleable.DashboardView_dv_progressStrokeWidth, 24);
        unit = ta.getString(R.styleable.DashboardView_dv_unit);
        if (unit == null) {
            unit = "";
        }
        // A color fallback of 0 is fully transparent, so background, startColor and endColor draw
        // nothing unless the layout sets them.
        background = ta.getColor(R.styleable.DashboardView_dv_background, 0);
        startColor = ta.getColor(R.styleable.DashboardView_dv_startColor, 0);
        endColor = ta.getColor(R.styleable.DashboardView_dv_endColor, 0);
        // Without attributes, startNumber and maxNumber give the range 0 to 100.
        startNumber = ta.getFloat(R.styleable.DashboardView_dv_startNumber, 0);
        maxNumber = ta.getFloat(R.styleable.DashboardView_dv_maxNumber, 100);
        // The two ring colors fall back to app color resources rather than constants, so they
        // follow whatever those resources hold.
        outCircleprogressColor = ta.getColor(R.styleable.DashboardView_dv_progressColor,
                context.getResources().getColor(R.color.speed_progress_color));
        circleColor = ta.getColor(R.styleable.DashboardView_dv_circleColor,
                context.getResources().getColor(R.color.scale));
        padding = ta.getDimensionPixelSize(R.styleable.DashboardView_dv_padding, 0);
        // recycle must stay after the last read, because the TypedArray must not be used once it
        // is recycled.
        ta.recycle();
    }

    public CharSequence[] getTikeStrArray() {
        return tikeStrArray;
    }

    public int getTikeStrColor() {
        return tikeStrColor;
    }

    public int getTikeStrSize() {
        return tikeStrSize;
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public String getmText() {
        return mText;
    }

    public int getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    public String getUnit() {
        return unit;
    }

    public int getBackground() {
        return background;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public float getStartNumber() {
        return startNumber;
    }

    public float getMaxNumber() {
        return maxNumber;
    }

    public int getOutCircleprogressColor() {
        return outCircleprogressColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getPadding() {
        return padding;
    }
}
