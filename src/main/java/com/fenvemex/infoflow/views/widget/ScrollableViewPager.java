/*
 * Extends ViewPager but declares its touch handling, scrolling, page selection and a no-scroll
 * toggle as native methods, so their behaviour sits outside this Java code. The static block runs
 * once when the class loads, binding those methods before any instance receives a call.
 */
package com.fenvemex.infoflow.views.widget;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ali.fixHelper;

public class ScrollableViewPager extends ViewPager {

    /**
     * No Java code here reads this flag; the only setter is native.
     */
    private boolean noScroll;

    static {
        // registers the native implementations of this class's methods
        fixHelper.fixfunc(new int[]{454, 455, 456, 457, 458, 459, 460, 461});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both touch overrides replace ViewPager's own paging gesture handling entirely, with no call
     * to super shown.
     */
    @Override
    public native boolean onInterceptTouchEvent(MotionEvent ev);

    @Override
    public native boolean onTouchEvent(MotionEvent ev);

    @Override
    public native void scrollTo(int x, int y);

    @Override 
    public native void setCurrentItem(final int item);

    @Override
    public native void setCurrentItem(final int item, boolean smoothScroll);
    public native void setNoScroll(boolean noScroll);
}
