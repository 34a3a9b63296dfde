package com.fenvemex.hsbb.common.widget.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the tabs of a VerticalTabLayout: a checkable frame.
 */
public abstract class TabView extends FrameLayout implements ITabView {
    public TabView(Context context) {
        super(context);
    }

    /**
     * Shows the tab as selected or not.
     */
    public abstract void setChecked(boolean checked);

    public abstract boolean isChecked();
}
