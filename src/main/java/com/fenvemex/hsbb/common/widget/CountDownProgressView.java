/*
 * Repaints itself from a Runnable posted every 50 ms, from start until getProgress reaches zero or
 * stop is called, and draws the ring from that progress each time. Time is measured with
 * uptimeMillis from mStartTime, which both start and setTimeMillis reset.
 */
package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The splash's skip button: a ring that empties over the given time around the word "跳过".
 */
public class CountDownProgressView extends AppCompatTextView {
    private static final long FRAME = 50;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private long mTimeMillis = 3000;
    /**
     * Zero until start or setTimeMillis runs, so the elapsed time is the whole uptime and the ring
     * draws empty.
     */
    private long mStartTime;
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (mRunning && getProgress() > 0) {
                postDelayed(this, FRAME);
            } else {
                // The last pass has already painted the empty ring.
                mRunning = false;
            }
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        if (getText().length() == 0) {
            setText("跳过");
        }
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.RED);
        mRingPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setTimeMillis(long timeMillis) {
        mTimeMillis = timeMillis;
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        // Removing a pending tick first stops repeated starts from running two tick chains.
        removeCallbacks(mTick);
        post(mTick);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    /**
     * What is left of the time, from 1 down to 0.
     */
    public float getProgress() {
        if (mTimeMillis <= 0) {
            return 0;
        }
        long passed = SystemClock.uptimeMillis() - mStartTime;
        // With 3000 ms and 1500 ms passed this gives 0.5, which onDraw turns into a 180 degree
        // arc.
        return Math.max(0f, 1f - (float) passed / mTimeMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by its full width keeps the ring
        // inside the view.
        float inset = mRingPaint.getStrokeWidth();
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at -90 degrees, the top, and runs clockwise.
        canvas.drawArc(mRect, -90, 360 * getProgress(), false, mRingPaint);
    }
}
