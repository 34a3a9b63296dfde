package com.melnera.views;

/** A row of a DragListView was dragged from one place to another. */
public interface DragItemChangeListener {
    void onItemMove(int current, int next);
}
