/*
 * Clips the image view's normal drawing to a circle at the view's centre and rebuilds that circle
 * on each draw. The radius is half the view's shorter side. In ROUND_DRAWABLE mode it is at most
 * half the drawable's shorter intrinsic side. setRoundMode redraws the view with the new mode.
 */
package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown in a circle, the users' heads. ROUND_VIEW clips to the view's circle,
 * ROUND_DRAWABLE to the circle of the drawn picture.
 */
public class RoundImageView extends AppCompatImageView {
    public enum RoundMode {
        ROUND_VIEW, ROUND_DRAWABLE
    }

    private RoundMode mRoundMode = RoundMode.ROUND_VIEW;
    private final Path mPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundMode(RoundMode roundMode) {
        mRoundMode = roundMode;
        invalidate();
    }

    public RoundMode getRoundMode() {
        return mRoundMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        Drawable drawable = getDrawable();
        // Drawables without an intrinsic size report -1, so they keep the view's radius. Example:
        // a 200x200 view with a 120x80 drawable gets radius min(100, 40) = 40; the intrinsic size
        // is used unscaled.
        if (mRoundMode == RoundMode.ROUND_DRAWABLE && drawable != null && drawable.getIntrinsicWidth() > 0) {
            radius = Math.min(radius, Math.min(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f);
        }
        mPath.reset();
        mPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the circular clip from applying to anything drawn after this view
        // on the same canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
