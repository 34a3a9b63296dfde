/*
 * Gives every row the same four pixel offsets on its sides, whatever the row's position.
 */
package com.fenvemex.hsbb.common.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space (in pixels) around each row: left, top, right and bottom.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets of neighbouring rows add up: bottom 8 plus top 8 leaves 16 pixels between two
        // rows, while the first row gets only its top 8 above it.
        outRect.set(left, top, right, bottom);
    }
}
