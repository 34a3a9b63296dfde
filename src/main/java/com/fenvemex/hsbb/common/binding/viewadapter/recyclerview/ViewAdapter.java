package com.fenvemex.hsbb.common.binding.viewadapter.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.binding.command.BindingCommand;

/**
 * Binding adapter of a gallery list: when the list comes to rest, the command gets the item that
 * is nearest the centre.
 */
public class ViewAdapter {

    public static void GalleryItemClick(RecyclerView recyclerView, final BindingCommand<GalleryItem> command) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastSelected = RecyclerView.NO_POSITION;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || command == null) {
                    return;
                }
                int position = centredPosition(rv);
                if (position != RecyclerView.NO_POSITION && position != lastSelected) {
                    lastSelected = position;
                    command.execute(new GalleryItem(rv, position));
                }
            }
        });
    }

    private static int centredPosition(RecyclerView rv) {
        float centerX = rv.getWidth() / 2f;
        float centerY = rv.getHeight() / 2f;
        View child = rv.findChildViewUnder(centerX, centerY);
        return child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
    }
}
