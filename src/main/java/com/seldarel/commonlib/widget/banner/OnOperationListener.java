package com.seldarel.commonlib.widget.banner;

import android.view.View;

/**
 * What the user of a SmartViewPager gives for its pages: a page's layout (0: a plain picture),
 * the picture of an item, how an item fills its page, and what a tap on it does.
 */
public interface OnOperationListener<T> {
    int getLayout();

    Object getImage(T item, int position);

    void setView(View view, T item);

    void onClick(int position, T item);
}
