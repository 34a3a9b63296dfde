/*
 * Sets per-cell offsets so that every gap in the grid is the same, splitting the spacing between
 * each cell's left and right sides by column index; it draws nothing.
 */
package com.seldarel.commonlib.widget.recyclerview.divide;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid of spanCount columns; with includeEdge also around it.
 */
public class GridDivide extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridDivide(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, 3 columns and spacing 30 give left/right sides of 30/10, 20/20 and
            // 10/30, so every inner and outer gap sums to 30; the first row also gets a top gap
            // and every cell gets a bottom one.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges, the same grid gives 0/20, 10/10 and 20/0, so the outer sides stay
            // flush while the inner gaps are still 30; only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
