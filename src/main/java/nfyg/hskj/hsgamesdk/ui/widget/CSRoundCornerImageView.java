/*
 * Draws its bitmap with rounded corners instead of the plain image. At each draw, onDraw passes
 * the drawable's bitmap through BitmapUtils scaling to the view size, an optional crop and corner
 * rounding, and then paints the result itself. Drawables that are not bitmaps, and views with no
 * size yet, fall back to the normal ImageView drawing.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import nfyg.hskj.hsgamesdk.util.BitmapUtils;

/**
 * 将图片转成圆角显示
 */
public class CSRoundCornerImageView extends ImageView {
    /**
     * Reused across draws and reset before each use, so no paint settings carry over from one
     * frame to the next.
     */
    private final Paint paint = new Paint();
    private Context context = null;

    public CSRoundCornerImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CSRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CSRoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Drawable drawable = getDrawable();
        // A zero or negative size happens before the first layout; getBitmap needs a
        // BitmapDrawable, so other drawable types keep the default path.
        if (drawable == null || width <= 0 || height <= 0 || !(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
        bm = BitmapUtils.scaleToSize(bm, width, height);
        if (BitmapUtils.shouldCrop(bm)) {
            bm = BitmapUtils.cropBitmap(bm,
                    BitmapUtils.getCropArea(bm));
        }
        // The rounding uses the context kept by the constructors, with a corner argument of 6.
        Bitmap roundBitmap = BitmapUtils.toRoundCorner(context, bm, 6);
        Rect rec = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
        paint.reset();
        // Source and destination rectangles are the same, so the bitmap is drawn unscaled at the
        // top-left corner, ignoring padding and scale type.
        canvas.drawBitmap(roundBitmap, rec, rec, paint);
    }
}
