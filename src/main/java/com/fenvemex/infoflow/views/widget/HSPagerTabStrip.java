/*
 * Adds nothing to PagerSlidingTabStrip; its two constructors pass the context and layout
 * attributes straight on, so it can be declared in XML.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

/**
 * The channel tabs over the news pager.
 */
public class HSPagerTabStrip extends PagerSlidingTabStrip {
    public HSPagerTabStrip(Context context) {
        super(context);
    }

    public HSPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
