/*
 * Draws an endless horizontal strip of bitmaps that scrolls a fixed number of pixels each frame.
 * The constructor reads styled attributes for the source. An array of drawables is expanded by
 * per-entry repeat counts and then sampled at random into a tile sequence of sceneLength entries,
 * while a single drawable forms a one-tile sequence. onDraw skips tiles that have scrolled fully
 * off, draws tiles from the current offset until the width is covered, and while running moves the
 * offset and asks for the next animation frame. start, stop and setSpeed control that loop, and
 * onMeasure sizes the view to the tallest bitmap.
 */
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvemex.hsbb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Simple view which shows a sequence of bitmaps scrolling horizontally,
 * looping over the sequence so that the scene appears infinitely wide.
 */
public class ScrollingImageView extends View {
	/** The bitmaps */
	private List<Bitmap> bitmaps;
	/** The order of the bitmaps in the scene */
	private int[] tileIndices;
	/** Index of the currently active tile */
	private int currentIndex = 0;
	/** The maximum height of the bitmaps */
	private int maxHeight = 0;
	/** Size of canvas */
	private Rect clipBounds = new Rect();
	/** Current X offset */
	private float offset = 0f;
	/** Current X speed */
	private float speed;

	/**
	 * While true, each onDraw schedules the next frame; start sets it and stop clears it.
	 */
	private boolean running;

	public ScrollingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ParallaxView, 0, 0);
		int initialState = 0;
		try {
			initialState = a.getInt(R.styleable.ParallaxView_initialState, 0);
			// getDimension converts the value to pixels, which is the distance moved per frame.
			speed = a.getDimension(R.styleable.ParallaxView_speed, 10f);

			int loopSize = a.getInt(R.styleable.ParallaxView_sceneLength, 1000);

			int randomnessId = a.getResourceId(
					R.styleable.ParallaxView_randomness, 0);
			int[] random = new int[0];
			if (randomnessId > 0) {
				random = getResources().getIntArray(randomnessId);
			}
			// In the layout editor the source is handled as a single drawable.
			int sourceType = isInEditMode() ? TypedValue.TYPE_STRING : a
					.peekValue(R.styleable.ParallaxView_src).type;
			if (sourceType == TypedValue.TYPE_REFERENCE) {
				int sourceId = a.getResourceId(R.styleable.ParallaxView_src, 0);
				TypedArray sourceArray = getResources().obtainTypedArray(
						sourceId);
				try {
					int totalSize = 0;
					for (int count : random) {
						totalSize += count;
					}
					bitmaps = new ArrayList<Bitmap>(Math.max(
							sourceArray.length(), totalSize));
					for (int idx = 0; idx < sourceArray.length(); idx++) {
						// Repeat counts weight the random pick: sources [a, b] with randomness [3,
						// 1] give bitmaps [a, a, a, b], so each tile is a with chance 3 in 4.
						// Counts below 1 are raised to 1, and sources past the end of the array
						// get 1.
						int repeated = (random.length > 0 && idx < random.length) ? Math
								.max(1, random[idx]) : 1;
						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(),
								sourceArray.getResourceId(idx, 0));
						for (int count = 0; count < repeated; count++) {
							bitmaps.add(bitmap);
						}
						maxHeight = Math.max(bitmap.getHeight(), maxHeight);
					}
					Random rnd = new Random();
					// The sequence length comes from sceneLength, default 1000, and drawing cycles
					// back to its start after the last entry.
					tileIndices = new int[loopSize];
					for (int idx = 0; idx < tileIndices.length; idx++) {
						tileIndices[idx] = rnd.nextInt(bitmaps.size());
					}

				} finally {
					sourceArray.recycle();
				}
			} else if (sourceType == TypedValue.TYPE_STRING) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						a.getResourceId(R.styleable.ParallaxView_src, 0));
				if (bitmap != null) {
					bitmaps = Collections.singletonList(bitmap);
					tileIndices = new int[] { 0 };
					maxHeight = bitmaps.get(0).getHeight();
				} else {
					// With an empty list onDraw draws nothing, so tileIndices is never read here.
					bitmaps = Collections.emptyList();
				}
			}
		} finally {
			a.recycle();
		}

		// initialState 0, the default, starts scrolling at once.
		if (initialState == 0) {
			start();
		}
	}

	/** Adjusts x position of image based on current scroll direction */
	private float adjustX(float width, float x) {
		// For negative speed, positions are mirrored from the right edge. With a 1000-pixel clip
		// and a 200-pixel tile at x 0, the tile is drawn at 800, so the strip moves right.
		return (speed < 0) ? (clipBounds.width() - width - x) : x;
	}

	/** Returns bitmap for position in sequence */
	private Bitmap getBitmap(int index) {
		return bitmaps.get(tileIndices[index]);
	}

	/** Redraws view */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (canvas != null && !bitmaps.isEmpty()) {
			canvas.getClipBounds(clipBounds);
			// Shift offset to next image in series, if needed.
			while (offset <= -getBitmap(currentIndex).getWidth()) {
				offset += getBitmap(currentIndex).getWidth();
				// Example: an offset of -250 with a 200-pixel current tile becomes -50, and the
				// next tile becomes current. The index wraps to 0 past the end of the sequence.
				currentIndex = (currentIndex + 1) % tileIndices.length;
			}
			// Draw current and subsequent images at correct positions.
			float x = offset;
			// Runs until the next tile's left edge reaches the clip width, so a partly visible
			// last tile is still drawn.
			for (int i = 0; x < clipBounds.width(); i++) {
				Bitmap mCurrent = getBitmap((currentIndex + i) % tileIndices.length);
				final int width = mCurrent.getWidth();
				canvas.drawBitmap(mCurrent, adjustX(width, x), 0, null);
				x += width;
			}
			// Schedule another call if we're scrolling
			if (running && speed != 0f) {
				// The offset always decreases; the sign of speed only picks the direction, through
				// adjustX.
				offset -= Math.abs(speed);
				postInvalidateOnAnimation();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height is the tallest bitmap, whatever the height spec asks for.
		setMeasuredDimension(width, maxHeight);
	}

	public void setSpeed(float speed) {
		this.speed = speed;
		if (running) {
			// A frame is requested only while running; when stopped, the new speed applies from
			// the next start.
			postInvalidateOnAnimation();
		}
	}

	public void start() {
		// Calling start while it is already running does nothing.
		if (!running) {
			running = true;
			postInvalidateOnAnimation();
		}
	}

	public void stop() {
		if (running) {
			running = false;
			// Redraws once without scheduling another frame, so the strip stays at its current
			// offset.
			invalidate();
		}
	}
}
