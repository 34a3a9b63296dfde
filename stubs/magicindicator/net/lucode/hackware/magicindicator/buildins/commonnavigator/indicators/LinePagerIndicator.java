/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators):
 * a line at the bottom under the chosen tab; MODE_EXACTLY draws it lineWidth wide.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mLineHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float position;
    private int count;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() { return mMode; }
    public void setMode(int mode) { mMode = mode; }
    public float getLineWidth() { return mLineWidth; }
    public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }
    public float getLineHeight() { return mLineHeight; }
    public void setLineHeight(float lineHeight) { mLineHeight = lineHeight; }

    public void setColors(Integer... colors) {
        // Only the first colour is used; MagicIndicator blends between the given colours as the
        // pager moves.
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int count) {
        this.position = position + positionOffset;
        this.count = count;
        invalidate();
    }

    @Override
    public void onPageSelected(int position, int count) {
        onPageScrolled(position, 0, count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float slot = getWidth() / (float) count;
        // MODE_WRAP_CONTENT fills the whole slot here like MODE_MATCH_EDGE; MagicIndicator fits it
        // to the title's content.
        float width = mMode == MODE_EXACTLY ? mLineWidth : slot;
        float center = slot * (position + 0.5f);
        canvas.drawRect(center - width / 2, getHeight() - mLineHeight, center + width / 2, getHeight(), mPaint);
    }
}
