/*
 * An image view that clips its drawing to a rounded rectangle. The radius comes from the
 * radiusWidth attribute, or a 12dp default when that attribute is absent or zero. The path is
 * rebuilt to the measured size on each measure, and onDraw clips the canvas to it before the image
 * is drawn.
 */
package com.fenvemex.podcast.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvemex.podcast.R;

public class Podcast4AlbumView extends AppCompatImageView {

    private float mRadius;

    private Path mRoundedRectPath;
    private RectF mRectF;

    public Podcast4AlbumView(Context context) {
        this(context, null);
    }

    public Podcast4AlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Podcast4AlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Podcast4AlbumView, defStyleAttr, 0);
        // mRadius is still 0 here, so a missing attribute gives 0 and init later applies the
        // default.
        float radius = typedArray.getDimension(R.styleable.Podcast4AlbumView_radiusWidth, mRadius);
        // Truncated to whole pixels, for example 10.6 becomes 10.
        mRadius = (int) radius;
        typedArray.recycle();
        init(context);
    }

    /**
     * The new value takes effect when onMeasure next rebuilds the path.
     */
    public void setRadius(float mRadius) {
        this.mRadius = mRadius;
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (mRadius == 0) {
            // Converts 12dp to pixels with rounding, for example density 3 gives 36.5.
            mRadius = density * 12 + 0.5f;
        }

        mRoundedRectPath = new Path();
        mRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The rectangle covers the full measured size, so padding is not taken into account.
        mRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        mRoundedRectPath.reset();
        mRoundedRectPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw keeps everything the base class draws inside the rounded
        // shape.
        canvas.clipPath(mRoundedRectPath);
        super.onDraw(canvas);
    }
}
