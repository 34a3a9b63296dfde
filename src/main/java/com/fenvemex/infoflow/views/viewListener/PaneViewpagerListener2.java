/*
 * Page-change listener whose three callbacks are all empty, so selecting or scrolling pages has no
 * effect through it.
 */
package com.fenvemex.infoflow.views.viewListener;

import android.support.v4.view.ViewPager;

import com.fenvemex.infoflow.views.fragment.adapter.DynamicPagerAdapter;

public class PaneViewpagerListener2 implements ViewPager.OnPageChangeListener {

    private ViewPager vpager;
    private DynamicPagerAdapter adapter;

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
