/*
 * Keeps a vertical column of TabView children inside a scroll view and tracks which one is
 * checked. addTab wires each tab's click to setTabSelected, using the index the tab had when it
 * was added. setTabSelected unchecks the old tab, checks the new one, scrolls the new one toward
 * the middle and then tells every registered listener. mSelected is the shared state: -1 while
 * there are no tabs, otherwise the index of the checked tab.
 */
package com.fenvemex.hsbb.common.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenvemex.hsbb.common.widget.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs one above the other, scrolling when they are many; one tab is selected, the first one
 * after tabs are added, and the listeners hear each tap.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * The only direct child of the scroll view; every tab lives here, so child indices are tab
     * positions.
     */
    private final LinearLayout mTabStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(TabView tab) {
        // The click handler keeps this index, so it stays right only while the tabs before this
        // one stay in place.
        final int position = mTabStrip.getChildCount();
        mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(v -> setTabSelected(position, true));
        // The first tab added after construction or removeAllTabs is checked silently; listeners
        // are not told about it.
        if (mSelected < 0) {
            mSelected = 0;
            tab.setChecked(true);
        }
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        // Positions restart at 0 for tabs added next, since the child count is back to 0;
        // registered listeners are kept.
        mSelected = -1;
    }

    public int getTabCount() {
        return mTabStrip.getChildCount();
    }

    public TabView getTabAt(int position) {
        return (TabView) mTabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return mSelected;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setTabSelected(int position) {
        setTabSelected(position, true);
    }

    private void setTabSelected(int position, boolean notify) {
        TabView tab = getTabAt(position);
        // getChildAt gives null for an index outside the children, so an out-of-range position
        // does nothing.
        if (tab == null) {
            return;
        }
        boolean reselected = position == mSelected;
        if (!reselected) {
            // With mSelected at -1 this is null, so only the new tab changes.
            TabView old = getTabAt(mSelected);
            if (old != null) {
                old.setChecked(false);
            }
            tab.setChecked(true);
            mSelected = position;
            // Scrolls so the tab sits centred: with top 400, viewport height 600 and tab height
            // 100 the target is 400 - (600 - 100) / 2 = 150.
            smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        }
        // Listeners hear reselection too, so a tap on the current tab still reaches them, through
        // onTabReselected.
        if (notify) {
            for (OnTabSelectedListener listener : mListeners) {
                if (reselected) {
                    listener.onTabReselected(tab, position);
                } else {
                    listener.onTabSelected(tab, position);
                }
            }
        }
    }
}
