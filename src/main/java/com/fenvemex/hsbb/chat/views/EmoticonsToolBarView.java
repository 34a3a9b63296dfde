/*
 * A horizontally scrolling strip of icon buttons, one per emoticon page set, all held in a single
 * horizontal LinearLayout. Each button is tagged with its set's uuid. setToolBtnSelect compares
 * that tag to mark one button grey and clear the rest. A click hands the button's set to the
 * listener. The first button added after construction or clearView is marked at once; later
 * buttons start unmarked until setToolBtnSelect is called.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvemex.hsbb.chat.entity.PageSetEntity;
import com.fenvemex.hsbb.common.utils.ImageLoader;

/**
 * One button per emoticon page set under the emoticon pages; the shown set's button is marked.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {
    /**
     * The row that holds the buttons; a HorizontalScrollView takes one direct child, so the
     * buttons go in here.
     */
    private final LinearLayout items;
    private OnToolBarItemClickListener listener;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        addView(items, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        // Buttons are 40dp wide and as tall as the strip.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        ImageView item = new ImageView(getContext());
        // The uuid tag is what setToolBtnSelect matches against.
        item.setTag(pageSetEntity.getUuid());
        item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (pageSetEntity.getIconUri() != null) {
            ImageLoader.loadImage(getContext(), pageSetEntity.getIconUri(), item);
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the buttons were added
                // still receives clicks.
                if (listener != null) {
                    listener.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        items.addView(item, new LinearLayout.LayoutParams(size, LayoutParams.MATCH_PARENT));
        // Only the first button is marked automatically.
        if (items.getChildCount() == 1) {
            setToolBtnSelect(pageSetEntity.getUuid());
        }
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Every button whose tag equals uuid is marked, so duplicate uuids mark several; a
            // null uuid clears them all.
            item.setBackgroundColor(uuid != null && uuid.equals(item.getTag()) ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    public void clearView() {
        // The click listener is kept, and the next button added is marked again as the first.
        items.removeAllViews();
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }
}
