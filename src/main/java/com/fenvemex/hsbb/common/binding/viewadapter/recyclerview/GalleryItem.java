package com.fenvemex.hsbb.common.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The item that a gallery list has centred (selected): its list and position.
 */
public class GalleryItem {
    private final RecyclerView recyclerView;
    private final int position;

    public GalleryItem(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getPosition() {
        return position;
    }
}
