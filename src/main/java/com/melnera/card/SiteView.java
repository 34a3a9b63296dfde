/*
 * Shows one site as an icon plus a title, and can give the icon a separate look while pressed. A
 * caller binds a SiteStore.Site with bindSite. bindSite fetches the icon bytes through
 * ImageFetcher, decodes them and fills the icon and title children. When the flag passed in is
 * true and decoding succeeds, createPressedState wraps the icon, using replaceWhitePixels to build
 * a recolored copy for the pressed state. setListener stores the selection listener and installs a
 * click handler built from this view.
 */
package com.melnera.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnera.browser.R;
import com.melnera.util.ErrorReporter;
import com.melnera.util.ImageFetcher;

class SiteView extends LinearLayout
{
    SiteStore.Site site;

    SiteSelectionListener listener;

    public SiteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiteView(Context context) {
        super(context);
    }

    public void bindSite(SiteStore.Site site, boolean unused) {
        this.site = site;

        // The flag is passed on unchanged: the ternary maps true to true and false to false.
        renderSite(true == unused ? true : false);
    }

    private void renderSite(boolean unused) {
        // The bytes come back directly, so the fetch is finished before any child view is touched;
        // a null result calls ErrorReporter.fail and returns, leaving icon and title as they were.
        byte[] data = ImageFetcher.fetchBytes(site.iconUrl);
        if (null == data) {
            ErrorReporter.fail();
            return;
        }

        // decodeByteArray returns null for bytes it cannot decode; that null bitmap is still set
        // on the icon, and the check below then skips the pressed-state wrapping.
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);

        ImageView iconView = findViewById(R.id.icon);
        iconView.setImageBitmap(b);

        TextView titleView = findViewById(R.id.title);
        titleView.setText(site.name);
        // The title is made visible on both paths; only the icon drawable differs between them.
        if (true == unused && null != b) {
            Drawable d = new BitmapDrawable(b);
            iconView.setImageDrawable(createPressedState(d));

            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(SiteSelectionListener listener) {
        this.listener = listener;

        setOnClickListener(new SiteClickListener(this));
    }

    /**
     * d must be a BitmapDrawable or the cast throws ClassCastException; its bitmap is drawn at the
     * origin with paint onto a new ARGB_8888 bitmap of the intrinsic size, so the paint's settings
     * are baked into the returned copy.
     */
    public Drawable drawWithPaint(Drawable d, Paint paint) {
        BitmapDrawable bd = (BitmapDrawable) d;
        Bitmap source = bd.getBitmap();

        Bitmap b = Bitmap.createBitmap(bd.getIntrinsicWidth(), bd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(b).drawBitmap(source, 0, 0, paint);

        return new BitmapDrawable(b);
    }

    /**
     * Only pixels exactly equal to Color.WHITE (opaque white) are replaced; near-white or
     * translucent white pixels stay. Pixels fill a flat row-major array, index row*width+col, so
     * in a 3-wide bitmap column 2 of row 1 lands at index 5, the layout createBitmap(int[], width,
     * height, config) reads.
     */
    public static final Drawable replaceWhitePixels(Bitmap b, int newColor) {
        int width  = b.getWidth();
        int height = b.getHeight();

        int[] pixels = new int[width * height];

        int n = 0;
        int pixel = 0;
        for (int row = 0; row < height; row ++) {
            for (int col = 0; col < width; col ++) {
                pixel = b.getPixel(col, row);
                if (pixel == Color.WHITE) {
                    pixel = newColor;
                }

                pixels[n ++] = pixel;
            }
        }

        Bitmap newBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(newBitmap);
    }

    /**
     * StateListDrawable shows the first entry whose state set matches, so order sets priority:
     * pressed and enabled gets the recolored copy, enabled alone gets d, and the empty set last
     * matches every remaining state. d must be a BitmapDrawable for the cast.
     */
    public StateListDrawable createPressedState(Drawable d) {
        StateListDrawable sld = new StateListDrawable();

        Paint blackPaint = new Paint();
        blackPaint.setColor(-16350);
        Drawable blackD = replaceWhitePixels(((BitmapDrawable) d).getBitmap(), -16350);

        sld.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, blackD);
        sld.addState(new int[] { android.R.attr.state_enabled, }, d);
        sld.addState(new int[] { }, d);

        return sld;
    }

    /**
     * Callback receiving the bound site when it is chosen.
     */
    interface SiteSelectionListener 
    {
        public void onSiteSelected(SiteStore.Site site);
    }
}
