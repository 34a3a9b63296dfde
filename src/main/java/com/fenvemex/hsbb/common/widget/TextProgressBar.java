/*
 * Draws a centred text label over a horizontal progress bar whose range is fixed at 0 to 100.
 * setText sets the status and the label together. Outside the downloading and paused states it
 * also forces the bar full when finished and empty otherwise. onDraw paints the bar first and then
 * the label; in the downloading status the label is the current progress as a percentage instead
 * of the stored text. setStyle swaps the label colour and the bar drawable.
 */
package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * The download button of the game and ad lists: a horizontal progress bar with its label drawn
 * on it. The status says what the button stands for: 101 a plain action (download, open, start),
 * 102 downloading (the label follows the progress), 103 paused and 104 downloaded.
 */
public class TextProgressBar extends ProgressBar {
    public static final int STATUS_NORMAL = 101;
    public static final int STATUS_DOWNLOADING = 102;
    public static final int STATUS_PAUSE = 103;
    public static final int STATUS_FINISH = 104;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mStatus = STATUS_NORMAL;

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the platform's horizontal progress style, so a bar is drawn rather than a
        // spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        // The label is 13 scaled pixels, so it follows the user's font size setting.
        mPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 13);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setMax(100);
    }

    public void setText(int status, String text) {
        mStatus = status;
        mText = text == null ? "" : text;
        // Downloading and paused keep whatever progress was set, so a paused bar still shows how
        // far it got.
        if (status != STATUS_DOWNLOADING && status != STATUS_PAUSE) {
            setProgress(status == STATUS_FINISH ? getMax() : 0);
        }
        invalidate();
    }

    public void setText(int status, int resId) {
        setText(status, getContext().getString(resId));
    }

    public String getText() {
        return mText;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Fractions are dropped: 42.9 becomes 42.
     */
    public void setProgress(float progress) {
        setProgress((int) progress);
    }

    /**
     * The label's colour and the bar's drawable.
     */
    public void setStyle(int textColorRes, int progressDrawableRes) {
        mPaint.setColor(ContextCompat.getColor(getContext(), textColorRes));
        setProgressDrawable(ContextCompat.getDrawable(getContext(), progressDrawableRes));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = mStatus == STATUS_DOWNLOADING ? getProgress() + "%" : mText;
        Rect bounds = new Rect();
        mPaint.getTextBounds(label, 0, label.length(), bounds);
        // The baseline is moved down by half the text's height. exactCenterY is negative above the
        // baseline, so for a 40 px bar with text bounds -14..0 it is -7. The baseline then lands
        // at 27, which centres the glyphs.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - bounds.exactCenterY(), mPaint);
    }
}
