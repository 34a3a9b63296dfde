/*
 * Adds nothing to PagerSlidingTabStrip: both constructors pass straight through, the one with
 * attributes being what layout inflation calls.
 */
package com.melnera.views;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

/** The tab strip over the older screens' pagers. */
public class MyPagerSlidingTabStrip extends PagerSlidingTabStrip {
    public MyPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
