/*
 * Reports the gallery item nearest the list's centre to a bound command. A scroll listener and a
 * layout listener share a one-slot array that holds the last reported adapter position. Both
 * listeners call select, which finds the child under the centre point and runs the command only
 * when its position differs from the stored one. The layout path runs only while nothing has been
 * reported yet and the list is idle. This covers first display, where no scroll ever ends.
 */
package com.fenvemex.hsbb.common.binding.viewadapter.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.binding.command.BindingCommand;

/**
 * Binding adapter of a gallery list: when the list is first laid out and whenever it comes to
 * rest, the command gets the item that is nearest the centre (once per item in front).
 */
public class ViewAdapter {

    public static void GalleryItemClick(RecyclerView recyclerView, final BindingCommand<GalleryItem> command) {
        // A one-element array lets both listeners read and change the same value. Each bound list
        // gets its own copy, starting at NO_POSITION.
        final int[] lastSelected = {RecyclerView.NO_POSITION};
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    select(rv, command, lastSelected);
                }
            }
        });
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            RecyclerView rv = (RecyclerView) v;
            // Once any position has been reported, layout changes are ignored and only the end of
            // a scroll can report again.
            if (lastSelected[0] == RecyclerView.NO_POSITION && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                select(rv, command, lastSelected);
            }
        });
    }

    private static void select(RecyclerView rv, BindingCommand<GalleryItem> command, int[] lastSelected) {
        // A null command is caught here, so nothing is stored and execute is never reached with
        // null.
        int position = command == null ? RecyclerView.NO_POSITION : centredPosition(rv);
        if (position != RecyclerView.NO_POSITION && position != lastSelected[0]) {
            lastSelected[0] = position;
            command.execute(new GalleryItem(rv, position));
        }
    }

    private static int centredPosition(RecyclerView rv) {
        float centerX = rv.getWidth() / 2f;
        float centerY = rv.getHeight() / 2f;
        // The point is in the list's own coordinates. If a gap between items lies under it, no
        // child is found and nothing is reported.
        View child = rv.findChildViewUnder(centerX, centerY);
        return child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
    }
}
