/*
 * A ListView that registers itself as its own scroll listener and forwards every event to the
 * listener the caller sets. When the first row sits fully at the top and the list is longer than
 * the screen, it calls onDropDown once. loading then stays true until onDropDownComplete is
 * called, which blocks repeated requests in the meantime.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The chat's message list: pulling it down at its top asks for older messages.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {
    private OnDropDownListener onDropDownListener;
    private OnScrollListener onScrollListener;
    private boolean loading;
    private int offset;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super, because the override below stores the caller's listener instead of
        // registering it.
        super.setOnScrollListener(this);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        this.onDropDownListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // totalItemCount > visibleItemCount skips lists that fit on screen, and getTop() >= 0
        // means the first row is not partly scrolled out.
        if (firstVisibleItem == 0 && totalItemCount > visibleItemCount && !loading && onDropDownListener != null
                && getChildCount() > 0 && getChildAt(0).getTop() >= 0) {
            loading = true;
            onDropDownListener.onDropDown();
        }
    }

    /** The older messages are in: a later pull may ask again. */
    public void onDropDownComplete() {
        loading = false;
    }

    public int getHeaderHeight() {
        return 0;
    }

    /** Number of rows the last pull added at the top. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public interface OnDropDownListener {
        void onDropDown();
    }
}
