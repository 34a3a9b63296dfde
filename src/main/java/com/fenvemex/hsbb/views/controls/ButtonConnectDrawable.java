/*
 * Paints a round connect button whose look is set by one mode constant and a few animated values.
 * draw() layers, from the outside in, a background circle, a thick band, a ring of 2-degree tick
 * segments, an inner ring and a centre disc. On top it draws either a dot-and-two-arc signal icon
 * or, in queue mode, a countdown with a label. Each setter stores a mode or an animated value and
 * calls invalidateSelf so the host redraws, and draw() reads them all at paint time. Colours and
 * sizes are fixed at construction, directly or through the nested Builder.
 */
package com.fenvemex.hsbb.views.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.fenvemex.hsbb.R;

/**
 * Button connect drawable.
 */
public class ButtonConnectDrawable extends Drawable {

    /**
     * Each key equals a setter name below with its "set" prefix dropped, e.g. outerRingGapProgress
     * for setOuterRingGapProgress and queueTime for setQueueTime, the naming a reflective property
     * animator looks up.
     */
    public static final String outerRingGapProgressKey = "outerRingGapProgress";
    public static final String gradientProgressKey = "gradientProgress";
    public static final String gradientAlphaKey = "gradientAlpha";
    public static final String wifiProgressKey = "wifiProgress";
    public static final String wifiFlashKey = "wifiFlash";
    public static final String queueTimeKey = "queueTime";

    /**
     * Number of 2-degree tick segments (180 × 2 = 360) and the scale applied to the outer-ring gap
     * progress.
     */
    private static final int HALF_CIRCLE_DEGREES = 180;
    /**
     * Modes only pick colours in draw(). setButtonMode accepts any int, and a value outside these
     * reaches the final else branches: alt-coloured ticks, plain ring colour, centre fill and a
     * default-coloured icon.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_WIFI = 1;
    public static final int MODE_LINKED = 2;
    public static final int MODE_SEARCHING = 3;
    public static final int MODE_FLASH = 4;
    public static final int MODE_ERROR = 5;
    public static final int MODE_WARNING = 6;
    public static final int MODE_DISCONNECTED = 7;
    public static final int MODE_QUEUE = 8;

    private Context context;
    /**
     * One Paint shared by every shape in draw(). Each step resets it first so that the style, cap,
     * width or alpha of the previous shape does not carry over.
     */
    private Paint paint;
    private int buttonMode;
    private int backgroundColor;
    private int strokeWidth;
    private int arcWidth;
    private int activeColor;
    private int altColor;
    private int ringColor;
    private int ringWidth;
    private int accentColor;
    private int highlightColor;
    private int dotSize;
    private int idleColor;
    private int defaultColor;
    private int primaryColor;
    private int queueColor;
    private int warningColor;
    private int flashColor;
    private int centerColor;

    /**
     * Animated state read by draw(). outerRingGap is in segment units, 0..360 for progress 0..2;
     * gradientAlpha is already folded to 0..255 for inputs 0..510; queueSeconds feeds the
     * countdown.
     */
    private float outerRingGap;
    private float gradientProgress;
    private int gradientAlpha;
    private int wifiProgress;
    private boolean wifiFlashOn;
    private int queueSeconds;

    /**
     * Sizes are pixels and colours are packed ARGB ints. Many arguments are plain ints, so callers
     * must keep this exact order, in which warning, flash, centre, primary and queue colours come
     * last in a different order from the fields.
     */
    public ButtonConnectDrawable(final Context context,
                          final int backgroundColor,
                          final int strokeWidth,
                          final int arcWidth,
                          final int activeColor,
                          final int altColor,
                          final int ringColor,
                          final int ringWidth,
                          final int accentColor,
                          final int highlightColor,
                          final int dotSize,
                          final int idleColor,
                          final int defaultColor,
                          final int warningColor,
                          final int flashColor,
                          final int centerColor,
                          final int primaryColor,
                          final int queueColor) {
        super();
        // Starts idle. The animated values keep their Java defaults (0, false) until a setter
        // runs.
        this.buttonMode = MODE_IDLE;
        this.paint = new Paint();
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.strokeWidth = strokeWidth;
        this.arcWidth = arcWidth;
        this.activeColor = activeColor;
        this.altColor = altColor;
        this.ringColor = ringColor;
        this.ringWidth = ringWidth;
        this.accentColor = accentColor;
        this.highlightColor = highlightColor;
        this.dotSize = dotSize;
        this.idleColor = idleColor;
        this.defaultColor = defaultColor;
        this.warningColor = warningColor;
        this.flashColor = flashColor;
        this.centerColor = centerColor;
        this.primaryColor = primaryColor;
        this.queueColor = queueColor;
    }

    /**
     * Repaints everything from the current bounds on each call. Later shapes cover earlier ones,
     * so the order of the steps below sets the layering.
     */
    @Override
    public void draw(final Canvas canvas) {
        final Rect rect = getBounds();
        // Outer radius is inset by half the stroke so the stroke stays inside the bounds, and both
        // divisions are integer. Example: 200×180 bounds with strokeWidth 10 give 180/2 − 10/2 =
        // 85, while strokeWidth 7 would inset by only 3.
        final float radius = Math.min(rect.width(), rect.height()) / 2 - strokeWidth / 2;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);

        // The band's stroke width comes to 2·strokeWidth + arcWidth + ringWidth/2, and radius3
        // centres it so its outer edge meets the inner edge of the background stroke. With radius
        // 85, stroke 10, arc 8 and ring 6: radius2 = 85 − 20 − 8 − 3 = 54, width 31, radius3 = 85
        // − 5 − 15.5 = 64.5, so the band covers 49..80.
        final float radius2 = radius - strokeWidth * 2f - arcWidth - ringWidth / 2f;
        final float strokeWidth2 = radius - radius2;
        final float radius3 = radius - strokeWidth / 2 - strokeWidth2 / 2f;
        paint.reset();
        paint.setColor(ringColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth2);
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius3, paint);


        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(arcWidth);
        // Tick ring rectangle, inset by strokeWidth/2 + arcWidth from the outer radius. With the
        // numbers above its half-size is 85 − 5 − 8 = 72, so the 8-wide ticks span 68..76.
        final RectF rectF = new RectF(rect.centerX() - radius + strokeWidth / 2f + arcWidth,
                rect.centerY() - radius + strokeWidth / 2f + arcWidth,
                rect.centerX() + radius - strokeWidth / 2f - arcWidth,
                rect.centerY() + radius - strokeWidth / 2f - arcWidth);
        // Canvas angles grow clockwise from 3 o'clock, so −90 is 12 o'clock. The angle is advanced
        // before each draw, so segment 0 covers −88..−86 and segment 179 covers 270..272, the same
        // as −90..−88, which closes the circle.
        float angle = -90f;
        for (int i = 0; i < HALF_CIRCLE_DEGREES; i++) {
            // Even segments always take ringColor, so only odd ones show a mode colour, giving 90
            // coloured ticks with gaps between them.
            if (buttonMode == MODE_IDLE || buttonMode == MODE_WIFI || buttonMode == MODE_FLASH || buttonMode == MODE_DISCONNECTED) {
                paint.setColor(i % 2 == 0 ? ringColor : activeColor);
            } else if (buttonMode == MODE_LINKED || buttonMode == MODE_ERROR) {
                // outerRingGap runs 0..360. Below 180, the first gap segments turn alt while the
                // rest stay active; from 180 up, active sweeps back in from the top. Progress 0.5
                // gives 90, so segments 0..89 are alt. Progress 1.5 gives 270, so segments below
                // 90 are active and the rest alt. Exactly 1.0 makes every tick alt.
                if (outerRingGap < HALF_CIRCLE_DEGREES) {
                    paint.setColor(i % 2 == 0 ? ringColor : (i < outerRingGap ? altColor : activeColor));
                } else {
                    paint.setColor(i % 2 == 0 ? ringColor : (i < outerRingGap - HALF_CIRCLE_DEGREES ? activeColor : altColor));
                }
            } else if (buttonMode == MODE_WARNING) {
                paint.setColor(i % 2 == 0 ? ringColor : warningColor);
            } else {
                paint.setColor(i % 2 == 0 ? ringColor : altColor);
            }
            angle += 2;
            canvas.drawArc(rectF, angle, 2f, false, paint);
        }


        // Same value as radius2. The inner ring is stroked here with ringWidth: highlight while
        // searching, accent for warning or linked, ring colour otherwise.
        final float radius4 = radius - strokeWidth * 2f - arcWidth - ringWidth / 2f;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        if (buttonMode == MODE_SEARCHING) {
            paint.setColor(highlightColor);
        } else if (buttonMode == MODE_WARNING || buttonMode == MODE_LINKED) {
            paint.setColor(accentColor);
        } else {
            paint.setColor(ringColor);
        }
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius4, paint);

        // The centre disc reaches the inner ring's inner edge, radius4 − ringWidth/2, with the
        // halving done in integers. In queue mode it is painted transparent, so what lies beneath
        // stays visible.
        if (buttonMode == MODE_WARNING) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(warningColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius4 - ringWidth / 2, paint);
        } else if (buttonMode == MODE_SEARCHING) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(flashColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius4 - ringWidth / 2, paint);
        } else if (buttonMode == MODE_QUEUE) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.TRANSPARENT);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius4 - ringWidth / 2, paint);
        } else {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius4 - ringWidth / 2, paint);
        }

        // Linked mode lays a highlight ring over the accent ring with gradientAlpha as its
        // opacity, so animating that value pulses it. setAlpha must follow setColor, because
        // setColor also replaces the alpha.
        if (buttonMode == MODE_LINKED) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(ringWidth);
            paint.setColor(highlightColor);
            paint.setAlpha(gradientAlpha);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius4, paint);
        }

        // Every mode except queue draws a signal icon: a dot plus two 70-degree arcs of radius
        // 2·dotSize and 4·dotSize, all sharing one centre.
        if (buttonMode != MODE_QUEUE) {
            final float x = rect.centerX();
            // The icon origin sits radius/2.5 below the centre, e.g. 34 px for radius 85.
            final float y = rect.centerY() + radius / 2.5f;

            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // All three icon parts use this same colour table. Only wifi mode differs per part,
            // through the thresholds on wifiProgress % 4.
            if (buttonMode == MODE_IDLE || buttonMode == MODE_DISCONNECTED || buttonMode == MODE_WARNING) {
                paint.setColor(idleColor);
            } else if (buttonMode == MODE_LINKED) {
                paint.setColor(primaryColor);
            } else if (buttonMode == MODE_FLASH) {
                paint.setColor(wifiFlashOn ? primaryColor : defaultColor);
            } else if (buttonMode == MODE_WIFI) {
                // Wifi mode lights parts by step: wifiProgress % 4 of 0 lights nothing, 1 the dot,
                // 2 the dot and inner arc, 3 all three; progress 6 gives step 2. A negative
                // progress leaves a negative remainder and lights nothing.
                paint.setColor((wifiProgress % 4 > 0) ? primaryColor : defaultColor);
            } else if (buttonMode == MODE_SEARCHING) {
                paint.setColor(queueColor);
            } else {
                paint.setColor(defaultColor);
            }
            canvas.drawCircle(x, y, (float) dotSize / 2, paint);

            final float wifiRadius2 = dotSize * 2;
            final RectF wifiRectF2 = new RectF(x - wifiRadius2,
                    y - wifiRadius2,
                    x + wifiRadius2,
                    y + wifiRadius2);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dotSize);
            paint.setStrokeCap(Paint.Cap.ROUND);
            if (buttonMode == MODE_IDLE || buttonMode == MODE_DISCONNECTED || buttonMode == MODE_WARNING) {
                paint.setColor(idleColor);
            } else if (buttonMode == MODE_LINKED) {
                paint.setColor(primaryColor);
            } else if (buttonMode == MODE_FLASH) {
                paint.setColor(wifiFlashOn ? primaryColor : defaultColor);
            } else if (buttonMode == MODE_WIFI) {
                paint.setColor((wifiProgress % 4 > 1) ? primaryColor : defaultColor);
            } else if (buttonMode == MODE_SEARCHING) {
                paint.setColor(queueColor);
            } else {
                paint.setColor(defaultColor);
            }
            // A sweep from 235 to 305 degrees is centred on 270, straight up from the dot.
            canvas.drawArc(wifiRectF2, 235f, 70f, false, paint);

            final float wifiRadius3 = dotSize * 4;
            final RectF wifiRectF3 = new RectF(x - wifiRadius3,
                    y - wifiRadius3,
                    x + wifiRadius3,
                    y + wifiRadius3);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dotSize);
            paint.setStrokeCap(Paint.Cap.ROUND);
            if (buttonMode == MODE_IDLE || buttonMode == MODE_DISCONNECTED || buttonMode == MODE_WARNING) {
                paint.setColor(idleColor);
            } else if (buttonMode == MODE_LINKED) {
                paint.setColor(primaryColor);
            } else if (buttonMode == MODE_FLASH) {
                paint.setColor(wifiFlashOn ? primaryColor : defaultColor);
            } else if (buttonMode == MODE_WIFI) {
                paint.setColor((wifiProgress % 4 > 2) ? primaryColor : defaultColor);
            } else if (buttonMode == MODE_SEARCHING) {
                paint.setColor(queueColor);
            } else {
                paint.setColor(defaultColor);
            }
            canvas.drawArc(wifiRectF3, 235f, 70f, false, paint);
        }

        if (buttonMode == MODE_QUEUE) {
            // Queue mode reads resources through the context, so a drawable built without one
            // fails here.
            final int textSize = context.getResources().getDimensionPixelSize(R.dimen.large_text);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            // Minutes, an apostrophe, then two-digit seconds: 125 gives 2'05 and 600 gives 10'00.
            final String text = String.format("%d'%02d", queueSeconds / 60, queueSeconds % 60);
            // The left shift is (length − 1)/2 in integer math times the text size: 2'05 gives 3/2
            // = 1, so the text starts one text size left of centre. No colour is set after reset,
            // so the text uses Paint's default colour.
            canvas.drawText(text, rect.centerX() - (text.length() - 1) / 2 * textSize, rect.centerY(), paint);

            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.big_text));
            final String text2 = context.getString(R.string.text_button_in_queue);
            // The label sits one large_text size below the countdown baseline. Its left shift is
            // length/2 (integer) times the large_text size held in textSize, while the label
            // itself is painted at big_text size.
            canvas.drawText(text2, rect.centerX() - (text2.length() / 2) * textSize, rect.centerY() + textSize, paint);
        }
    }

    public int getButtonMode() {
        return buttonMode;
    }

    @Override
    public int getOpacity() {
        // Anti-aliased edges and the transparent queue centre leave pixels partly or fully
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * invalidateSelf asks the attached callback for a redraw, and every setter below does the same
     * after storing its value.
     */
    public void setButtonMode(final int buttonMode) {
        this.buttonMode = buttonMode;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setGradientAlpha(final int gradientAlpha) {
        // Folds 0..510 into a rise and fall: 100 stays 100, 255 stays 255, 300 becomes 210 and 510
        // becomes 0. One linear animation over 0..510 therefore fades in and then out.
        this.gradientAlpha = gradientAlpha >= 255 ? 510 - gradientAlpha : gradientAlpha;
        invalidateSelf();
    }

    public void setGradientProgress(final float gradientProgress) {
        this.gradientProgress = gradientProgress;
        invalidateSelf();
    }

    public void setOuterRingGapProgress(final float outerRingGapProgress) {
        // Scales progress to segment units: 0.25 gives 45, 1.0 gives 180 and 2.0 gives 360; see
        // the two-phase sweep in draw().
        this.outerRingGap = outerRingGapProgress * HALF_CIRCLE_DEGREES;
        invalidateSelf();
    }

    public void setQueueTime(final int queueSeconds) {
        this.queueSeconds = queueSeconds;
        invalidateSelf();
    }

    public void setWifiFlash(final int wifiFlash) {
        // Only parity matters: odd counts show the icon in primary in flash mode and even counts
        // in default, so a rising counter blinks it. A negative odd value gives −1 and counts as
        // off.
        this.wifiFlashOn = wifiFlash % 2 == 1;
        invalidateSelf();
    }

    public void setWifiProgress(final int wifiProgress) {
        this.wifiProgress = wifiProgress;
        invalidateSelf();
    }

    /**
     * Collects the constructor's values through chained setters. A value left unset stays 0, which
     * makes a colour fully transparent and collapses a size.
     */
    public static class Builder {
        private Context context;
        private int backgroundColor;
        private int strokeWidth;
        private int arcWidth;
        private int activeColor;
        private int altColor;
        private int ringColor;
        private int ringWidth;
        private int accentColor;
        private int highlightColor;
        private int dotSize;
        private int idleColor;
        private int defaultColor;
        private int primaryColor;
        private int queueColor;
        private int warningColor;
        private int flashColor;
        private int centerColor;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Passes values in the constructor's positional order, so any reordering there must be
         * mirrored here.
         */
        public ButtonConnectDrawable build() {
            return new ButtonConnectDrawable(context,
                    backgroundColor,
                    strokeWidth,
                    arcWidth,
                    activeColor,
                    altColor,
                    ringColor,
                    ringWidth,
                    accentColor,
                    highlightColor,
                    dotSize,
                    idleColor,
                    defaultColor,
                    warningColor,
                    flashColor,
                    centerColor,
                    primaryColor,
                    queueColor);
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setArcWidth(int arcWidth) {
            this.arcWidth = arcWidth;
            return this;
        }

        public Builder setActiveColor(int activeColor) {
            this.activeColor = activeColor;
            return this;
        }

        public Builder setAltColor(int altColor) {
            this.altColor = altColor;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder setRingWidth(int ringWidth) {
            this.ringWidth = ringWidth;
            return this;
        }

        public Builder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder setHighlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }

        public Builder setDotSize(int dotSize) {
            this.dotSize = dotSize;
            return this;
        }

        public Builder setIdleColor(int idleColor) {
            this.idleColor = idleColor;
            return this;
        }

        public Builder setDefaultColor(int defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public Builder setPrimaryColor(int primaryColor) {
            this.primaryColor = primaryColor;
            return this;
        }

        public Builder setQueueColor(int queueColor) {
            this.queueColor = queueColor;
            return this;
        }

        public Builder setWarningColor(int warningColor) {
            this.warningColor = warningColor;
            return this;
        }

        public Builder setFlashColor(int flashColor) {
            this.flashColor = flashColor;
            return this;
        }

        public Builder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }
    }
}
