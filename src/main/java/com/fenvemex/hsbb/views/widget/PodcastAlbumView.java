/*
 * Shows an image clipped to a rectangle whose left corners are rounded. Each constructor calls
 * init, which sets a default radius and allocates the path and rectangle. onMeasure rebuilds the
 * path from the measured size and the current radius, and onDraw clips the canvas to that path
 * before the image is drawn.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PodcastAlbumView extends AppCompatImageView {

    private Path mRoundedRectPath;
    private RectF mRectF;
    private float mRadius;

    public PodcastAlbumView(Context context) {
        super(context);
        init(context);
    }

    public PodcastAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PodcastAlbumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    /**
     * The new radius takes effect only when onMeasure next rebuilds the path; this method neither
     * remeasures nor redraws.
     */
    public void setRadius(float radius) {
        this.mRadius = radius;
    }

    /**
     * With a density of 2.0 the default radius is 24.5 px; the 0.5 offset stays in the float.
     */
    private void init(Context context) {
        // 12dp in pixels
        mRadius = context.getResources().getDisplayMetrics().density * 12.0F + 0.5F;
        mRoundedRectPath = new Path();
        mRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // only the left corners are rounded
        float[] outerRadian = {mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius};
        // Resetting first makes each measure pass replace the shape instead of adding another
        // rectangle; addRoundRect reads the radii as x/y pairs for top-left, top-right,
        // bottom-right and bottom-left.
        mRoundedRectPath.reset();
        mRoundedRectPath.addRoundRect(mRectF, outerRadian, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw confines the drawn image to the path.
        canvas.clipPath(mRoundedRectPath);
        super.onDraw(canvas);
    }

}
