/*
 * A dark horizontal strip of white text entries, shown in a PopupWindow that wraps this view.
 * Builder collects the entries in order along with the listener. create builds the view, measures
 * it for its width and shows the window so the strip's top middle sits at the builder's point.
 * Tapping an entry dismisses the window and reports the entry's title and index. Every dismissal,
 * including one caused by a tap or by dismiss(), reaches the listener's dismiss through the
 * window's dismiss listener.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small menu of entries shown at a point of the screen (a chat message's long-press menu).
 */
public class TipView extends LinearLayout {
    private final PopupWindow window;

    private TipView(Context context, List<TipItem> items, final OnItemClickListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.DKGRAY);
        // The window wraps its content and is created focusable, so it takes input focus while
        // shown.
        window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Index and item are copied into finals so each click closure reports its own entry.
            final int position = i;
            final TipItem item = items.get(i);
            TextView tv = new TextView(context);
            tv.setText(item.getTitle());
            tv.setTextColor(Color.WHITE);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    if (listener != null) {
                        // The listener gets the title text, not the TipItem itself.
                        listener.onItemClick(item.getTitle(), position);
                    }
                }
            });
            addView(tv);
        }
        // Set once here, so the listener hears about every way the window closes.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void dismiss() {
        window.dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);

        void dismiss();
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup anchor;
        private final int x;
        private final int y;
        /**
         * Entries appear left to right in the order they were added, and that order gives the
         * index passed to onItemClick.
         */
        private final List<TipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context, ViewGroup anchor, int x, int y) {
            this.context = context;
            this.anchor = anchor;
            this.x = x;
            this.y = y;
        }

        public Builder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the menu with its top centre at the point given to the builder. */
        public TipView create() {
            TipView view = new TipView(context, items, listener);
            // The view is not laid out yet, so it is measured with no bounds to get its natural
            // width.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // NO_GRAVITY takes x and y from the window's top-left; anchor only supplies the window
            // to attach to. With x = 500 and a measured width of 300, the strip's left edge lands
            // at 350.
            view.window.showAtLocation(anchor, Gravity.NO_GRAVITY, x - view.getMeasuredWidth() / 2, y);
            return view;
        }
    }
}
