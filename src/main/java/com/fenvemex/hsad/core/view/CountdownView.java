/*
 * Draws a circular skip button: a translucent disc, a centered label, and a red arc whose sweep
 * follows progress from 0 to 100. start posts tickTask, which moves progress by one per tick,
 * redraws, notifies the listener, and reschedules itself every durationMs / 100 ms while progress
 * stays strictly between 0 and 100. pause and resume stop and restart that chain through the
 * view's own message queue.
 */
package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvemex.hsad.core.util.CommonUtils;

public class CountdownView extends TextView {

	private int padding;
	private int centerX, centerY;
	private Paint paint;
	private int radius;
	private Rect drawingRect;
	private RectF arcRect;
	private int bgColor, labelColor, progressColor;
	private int strokeWidth;
	private String skipText;

	boolean paused;
	/**
	 * Time for a full sweep. Each tick waits durationMs / 100, so the default 6000 gives 60 ms per
	 * step.
	 */
	long durationMs;
	/**
	 * Kept in 0..100 by clamp. It starts at 100 so that COUNT_BACK runs down to 0.
	 */
	int progress;
	CountdownCallback listener;
	CountMode mode;

	public CountdownView(Context context) {
		super(context);
		padding = CommonUtils.dp(2f);
		strokeWidth = padding;
		skipText = "跳过";
		durationMs = 6000;
		progress = 100;
		mode = CountMode.COUNT_BACK;
		init();
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		padding = CommonUtils.dp(2f);
		strokeWidth = padding;
		skipText = "跳过";
		durationMs = 6000;
		progress = 100;
		mode = CountMode.COUNT_BACK;
		init();
	}

	public void init() {
		bgColor = 0x66000000;
		labelColor = 0xffffffff;
		progressColor = Color.parseColor("#E81E1A");
		paint = new Paint();
		drawingRect = new Rect();
		arcRect = new RectF();
	}

	/**
	 * Forces a square using the larger measured side; for example, 80x50 becomes 80x80 with radius
	 * 40.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int max = width <= height ? height : width;
		radius = max / 2;
		setMeasuredDimension(max, max);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		getDrawingRect(drawingRect);
		centerX = drawingRect.centerX();
		centerY = drawingRect.centerY();

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(bgColor);
		// The disc radius is inset by padding from the radius computed in onMeasure.
		canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius
				- padding, paint);

		Paint tp = getPaint();
		tp.setColor(this.labelColor);
		tp.setAntiAlias(true);
		tp.setTextAlign(Paint.Align.CENTER);
		// Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
		// and centers the text vertically on centerY.
		float tdestroy = tp.descent() + tp.ascent();
		float ty = centerY - tdestroy / 2;
		canvas.drawText(skipText, centerX, ty, tp);

		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);

		arcRect.set(drawingRect.left + strokeWidth, drawingRect.top + strokeWidth, drawingRect.right - strokeWidth, drawingRect.bottom - strokeWidth);
		// The sweep is negative, so the arc runs counterclockwise from the top. Integer math:
		// progress 50 gives -180 degrees, and 37 gives 37 * -360 / 100 = -133.
		canvas.drawArc(arcRect, -90, progress * -360 / 100, false, paint);
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * removeCallbacks first, so calling start again never leaves two tick chains running at once.
	 */
	public void start() {
		paused = false;
		removeCallbacks(tickTask);
		post(tickTask);
	}

	Runnable tickTask = new Runnable() {

		@Override
		public void run() {
			if (paused) {
				return;
			}
			switch (mode) {
			case COUNT_BACK:
				progress--;
				break;
			case COUNT:
				progress++;
				break;
			default:
				break;
			}
			progress = clamp(progress);
			invalidate();
			if (listener != null) {
				listener.onProgress(progress);
			}
			// The chain stops at 0 or 100. In COUNT mode starting from 100, the first tick clamps
			// 101 back to 100 and nothing further is scheduled.
			if (progress > 0 && progress < 100) {
				postDelayed(tickTask, durationMs / 100);
			}
		}
	};

	public void pause() {
		paused = true;
		removeCallbacks(tickTask);
	}

	/**
	 * The guard keeps a finished countdown from ticking again, which would send onProgress(0) a
	 * second time.
	 */
	public void resume() {
		if (progress > 0) {
			start();
		}
	}

	public void setSkipText(String text) {
		this.skipText = text;
	}

	/**
	 * The new duration applies from the next scheduled tick; a tick already posted keeps its old
	 * delay.
	 */
	public void setDuration(long durationMs) {
		this.durationMs = durationMs;
		invalidate();
	}

	public void setListener(CountdownCallback listener) {
		this.listener = listener;
	}

	private int clamp(int progress) {
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		return progress;
	}
}
