/*
 * getItemOffsets reserves room under items, and above the first one if asked, then onDraw paints
 * the line into that room. Both use hasLine, so each gap and its line come from the same test. The
 * line spans the list's inner width less the margins. When margins are filled, their colour is
 * copied from the list's background only if that background is a ColorDrawable.
 */
package com.seldarel.commonlib.widget.recyclerview.divide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given height and colour under each item of a vertical list, inset by the left
 * and right margins; isNeedItemLine decides per item. The first flag adds a line above the first
 * item, the second one under the last; with fillMargin the margins are painted the list's
 * background colour rather than left clear.
 */
public class LineDivide extends RecyclerView.ItemDecoration {
    private final int height;
    private final boolean showFirst;
    private final boolean showLast;
    private final int marginLeft;
    private final int marginRight;
    private final boolean fillMargin;
    private final Paint paint = new Paint();
    private final Paint marginPaint = new Paint();

    /**
     * No line above the first item, a line under the last one, and no margins.
     */
    public LineDivide(int height, int color) {
        this(height, color, false, true);
    }

    public LineDivide(int height, int color, boolean showFirst, boolean showLast) {
        this(height, color, showFirst, showLast, 0, 0, false);
    }

    public LineDivide(int height, int color, boolean showFirst, boolean showLast, int marginLeft,
                      int marginRight, boolean fillMargin) {
        this.height = height;
        this.showFirst = showFirst;
        this.showLast = showLast;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.fillMargin = fillMargin;
        paint.setColor(color);
    }

    /** Whether the item at this adapter position gets a line under it. */
    public boolean isNeedItemLine(int position) {
        // Subclasses override this to leave out lines for chosen items; here every item gets one.
        return true;
    }

    private boolean hasLine(int position, int count) {
        // A negative adapter position gets no line. The last item (count - 1) gets one only with
        // showLast: with count 5, positions 0 to 3 always pass this test, and position 4 passes
        // only if showLast is set.
        return position >= 0 && (position < count - 1 || showLast) && isNeedItemLine(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Only item 0 can get a top offset, for the line above it; the bottom offset matches what
        // onDraw paints.
        outRect.set(0, showFirst && position == 0 ? height : 0, 0, hasLine(position, count) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        int count = state.getItemCount();
        // Only a ColorDrawable gives a single colour to copy, so any other background leaves the
        // margins clear.
        boolean fill = fillMargin && parent.getBackground() instanceof ColorDrawable;
        if (fill) {
            marginPaint.setColor(((ColorDrawable) parent.getBackground()).getColor());
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (showFirst && position == 0) {
                // The line above item 0 fills its top offset, from the child's top minus height up
                // to the top.
                c.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
                if (fill) {
                    drawMargins(c, parent, left, right, child.getTop() - height);
                }
            }
            if (hasLine(position, count)) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
                if (fill) {
                    drawMargins(c, parent, left, right, child.getBottom());
                }
            }
        }
    }

    private void drawMargins(Canvas c, RecyclerView parent, int left, int right, int top) {
        // Paints the strip from the left padding edge to the line's start and the one from its end
        // to the right padding edge, each height tall.
        c.drawRect(parent.getPaddingLeft(), top, left, top + height, marginPaint);
        c.drawRect(right, top, parent.getWidth() - parent.getPaddingRight(), top + height, marginPaint);
    }
}
