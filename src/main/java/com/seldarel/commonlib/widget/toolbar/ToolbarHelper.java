/*
 * Holds a ToolbarViewHolder and sets the visibility, texts and icons of its views. It checks each
 * view for null first, so one helper serves layouts that have only some of the views.
 */
package com.seldarel.commonlib.widget.toolbar;

import android.view.View;

/**
 * Sets the texts and visibility of a screen's toolbar views (ToolbarViewHolder); a view that the
 * layout lacks is skipped.
 */
public class ToolbarHelper {
    private final ToolbarViewHolder holder;

    public ToolbarHelper(ToolbarViewHolder holder) {
        this.holder = holder;
    }

    public ToolbarViewHolder getHolder() {
        return holder;
    }

    public void showNavCenter(CharSequence title) {
        if (holder.tvNavCenter != null) {
            holder.tvNavCenter.setVisibility(View.VISIBLE);
            holder.tvNavCenter.setText(title);
        }
    }

    public void showNavRightText(int textRes) {
        if (holder.tvNavRight != null) {
            holder.tvNavRight.setVisibility(View.VISIBLE);
            holder.tvNavRight.setText(textRes);
        }
    }

    /**
     * The icon goes on the right side of the same right-hand text view that showNavRightText
     * fills, so text and icon can be shown together.
     */
    public void showNavRightIcon(int drawableRes) {
        if (holder.tvNavRight != null) {
            holder.tvNavRight.setVisibility(View.VISIBLE);
            holder.tvNavRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }

    public void setToolbarVisible(boolean visible) {
        if (holder.toolbar != null) {
            // Hiding uses GONE, so the toolbar gives up its space in the layout.
            holder.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavLeftVisible(boolean visible) {
        if (holder.tvNavLeft != null) {
            // The left view uses INVISIBLE instead, so it keeps its space in the layout while
            // hidden.
            holder.tvNavLeft.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
