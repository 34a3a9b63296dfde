package nfyg.hskj.hsgamesdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/** The bitmaps of the game SDK's images: scaled to a view, a transparent margin cut, rounded. */
public class BitmapUtils {

    public static Bitmap scaleToSize(Bitmap bm, int width, int height) {
        if (bm.getWidth() == width && bm.getHeight() == height) {
            return bm;
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /** The bounds of the bitmap's visible (not fully transparent) pixels. */
    public static Rect getCropArea(Bitmap bm) {
        Rect area = new Rect(bm.getWidth(), bm.getHeight(), 0, 0);
        for (int y = 0; y < bm.getHeight(); y++) {
            for (int x = 0; x < bm.getWidth(); x++) {
                if (Color.alpha(bm.getPixel(x, y)) != 0) {
                    area.union(x, y, x + 1, y + 1);
                }
            }
        }
        return area.isEmpty() ? new Rect(0, 0, bm.getWidth(), bm.getHeight()) : area;
    }

    /** True when the bitmap has a transparent margin to cut. */
    public static boolean shouldCrop(Bitmap bm) {
        return bm.hasAlpha() && !getCropArea(bm).equals(new Rect(0, 0, bm.getWidth(), bm.getHeight()));
    }

    public static Bitmap cropBitmap(Bitmap bm, Rect area) {
        return Bitmap.createBitmap(bm, area.left, area.top, area.width(), area.height());
    }

    /** The bitmap with corners rounded by radiusDp. */
    public static Bitmap toRoundCorner(Context context, Bitmap bm, int radiusDp) {
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        Bitmap out = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, rect, rect, paint);
        return out;
    }
}
