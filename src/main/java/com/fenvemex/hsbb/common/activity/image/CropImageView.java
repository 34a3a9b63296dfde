/*
 * An ImageView kept at CENTER_CROP that dims everything outside a centred square and cuts a square
 * or round hole there, outlined in white. focusRect computes that square and is shared by onDraw
 * and saveBitmapToFile, so the saved region matches the frame on screen. Saving redraws the
 * drawable through the current image matrix into a bitmap the size of the view, then cuts out the
 * square, scales it and writes a JPEG. The listener is told of success or error on the calling
 * thread before the method returns. CIRCLE only changes the drawing; the saved region is always
 * the full square.
 */
package com.fenvemex.hsbb.common.activity.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows a picture with a square focus frame (a rectangle or a circle) in its middle and saves
 * what lies inside the frame, scaled to the size asked for, as a JPEG file.
 */
public class CropImageView extends AppCompatImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    /**
     * Side of the frame as a fraction of the shorter view edge. For a 1080x1920 view the side is
     * 864, with left 108 and top 528.
     */
    private static final float FOCUS_PART = 0.8f;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Style mStyle = Style.RECTANGLE;
    private OnBitmapSaveCompleteListener mListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // Black at alpha 0xAA (about two thirds opaque) for the dimmed area.
        mMaskPaint.setColor(0xAA000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // 2dp outline; the stroke is centred on the frame edge, so half of it falls inside.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        mListener = listener;
    }

    private RectF focusRect() {
        // Recomputed from the current size on every call, so it is empty before layout.
        float size = Math.min(getWidth(), getHeight()) * FOCUS_PART;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF focus = focusRect();
        Path mask = new Path();
        // The outer rectangle is wound clockwise and the frame counter-clockwise; under the
        // default winding fill the two cancel inside the frame, which leaves it undimmed.
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == Style.CIRCLE) {
            mask.addCircle(focus.centerX(), focus.centerY(), focus.width() / 2, Path.Direction.CCW);
        } else {
            mask.addRect(focus, Path.Direction.CCW);
        }
        canvas.drawPath(mask, mMaskPaint);
        if (mStyle == Style.CIRCLE) {
            canvas.drawCircle(focus.centerX(), focus.centerY(), focus.width() / 2, mBorderPaint);
        } else {
            canvas.drawRect(focus, mBorderPaint);
        }
    }

    /**
     * Saves the framed part as a width x height JPEG in the folder and tells the listener. With
     * isSaveRectangle false the square frame is kept as a square.
     */
    public void saveBitmapToFile(File folder, int width, int height, boolean isSaveRectangle) {
        File file = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            Drawable drawable = getDrawable();
            // A view that is not laid out, or has no picture, is turned into an exception so it
            // reaches the error callback.
            if (getWidth() == 0 || drawable == null) {
                throw new IllegalStateException("nothing to crop");
            }
            Bitmap view = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(view);
            // Applies the same matrix ImageView uses to place the drawable, so the bitmap matches
            // what is on screen.
            canvas.concat(getImageMatrix());
            drawable.draw(canvas);
            RectF focus = focusRect();
            // The float frame is truncated to whole pixels, for example 108, 528, 864, 864.
            Bitmap cropped = Bitmap.createBitmap(view, (int) focus.left, (int) focus.top, (int) focus.width(), (int) focus.height());
            // With isSaveRectangle true the square is stretched to width x height (say 300x400);
            // with false, height is ignored and the output is width x width.
            Bitmap out = Bitmap.createScaledBitmap(cropped, width, isSaveRectangle ? height : width, true);
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            if (mListener != null) {
                mListener.onBitmapSaveSuccess(file);
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onBitmapSaveError(file);
            }
        }
    }
}
