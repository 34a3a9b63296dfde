/*
 * A row of round dots, one per page of an emoticon set, with the dot at the given in-set index
 * drawn dark. It takes the playTo and playBy calls that EmoticonsFuncView's listener receives.
 * playTo always rebuilds the dots, while playBy only recolours them when the dot count already
 * fits the set.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvemex.hsbb.chat.entity.PageSetEntity;

/**
 * One dot per page of the shown emoticon set; the current page's dot is dark.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        removeAllViews();
        // The old dots are removed first, so a null set or one that hides its indicator leaves the
        // row empty.
        if (pageSetEntity == null || !pageSetEntity.isShowIndicator()) {
            return;
        }
        // Each dot is 6dp square with 3dp on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageSetEntity.getPageCount(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        select(position);
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        // A count mismatch means the dots belong to another set or were never built, so they are
        // rebuilt. Unlike playTo, pageSetEntity must not be null here.
        if (getChildCount() != pageSetEntity.getPageCount()) {
            playTo(newPosition, pageSetEntity);
        } else {
            select(newPosition);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets a fresh oval each time. A position outside 0..count-1 leaves every dot
            // light.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
