package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list one item at a time, flipping up to the next every few seconds: the notices of the
 * Wi-Fi page (texts) and a station's first and last trains (views made by a listener).
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface AddItemViewListener {
        View AddView(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * One line of text per item.
     */
    public void startWithList(List<? extends CharSequence> texts) {
        startWithList(texts, position -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setText(texts.get(position));
            return textView;
        });
    }

    /**
     * One view per item, made by the listener.
     */
    public void startWithList(List<?> items, AddItemViewListener listener) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = listener.AddView(i);
            if (view == null) {
                continue;
            }
            final int position = i;
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * Index of the item shown now.
     */
    public int getPosition() {
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
