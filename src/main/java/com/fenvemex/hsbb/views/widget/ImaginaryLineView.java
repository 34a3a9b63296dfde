/*
 * Custom View that draws one dashed line from its top-left corner, horizontal when the view is
 * wider than tall and vertical otherwise. init builds the paint and dash pattern once, and
 * setLineAttribute can replace them and trigger a redraw. onSizeChanged records the size that
 * onDraw uses for direction and length.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义分割线
 */

public class ImaginaryLineView extends View {

    private Context ct;
    private int width;
    private int height;
    private Paint mPaint;
    private Path mPath;
    private int defaultColor = Color.parseColor("#dcdcdc");
    private PathEffect effects;

    public ImaginaryLineView(Context context) {
        this(context,null);
    }

    public ImaginaryLineView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImaginaryLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ct = context;
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(defaultColor);
        // The default stroke is 2dp converted to pixels.
        mPaint.setStrokeWidth(dip2px(ct,2));
        mPath = new Path();
        // Dash intervals are raw pixels: 5 drawn, then 10 skipped, repeating.
        effects = new DashPathEffect(new float[] {
                5, 10
        }, 0);
    }

    /**
     * 实线数组表示实线虚线的节点,指定开始的是实线还是虚线
     * @param color   颜色
     * @param width   线段宽度
     * @param strokes 线段开头，结尾，依次轮询
     */
    public void setLineAttribute(int color, float width, float[] strokes) {
        // Zero or null arguments fall back to defaults: colour #dcdcdc, width 1dp and a 4px on,
        // 2px off dash. The strokes alternate drawn and gap lengths, starting with a drawn
        // segment.
        color = color == 0 ? defaultColor : color;
        width = width == 0 ? 1f : width;
        strokes = strokes == null ? new float[]{4,2} : strokes;
        effects = new DashPathEffect(strokes, 0);
        mPaint.setStrokeWidth(dip2px(ct, width));
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.moveTo(0, 0);
        // A square view, including the 0x0 case before the first layout, takes the vertical
        // branch.
        if (width > height) {
            mPath.lineTo(width, 0);
        } else {
            mPath.lineTo(0, height);
        }

        // 设置绘制间隔
        mPaint.setPathEffect(effects);
        canvas.drawPath(mPath, mPaint);
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 1.5, 2dp gives 3.5,
        // which is stored as 3.
        return (int) (dpValue * scale + 0.5f);
    }
}
