/*
 * Lays out one TextView tab per page of the ViewPager's adapter in a horizontal row inside this
 * scroll view, each titled with the page title. setViewPager attaches a page listener that
 * highlights the selected tab and forwards every callback to the listener given by
 * setOnPageChangeListener. It then builds the tabs, so the pager's adapter should be set first.
 * notifyDataSetChanged has to be called again whenever the adapter's pages change. Clicking a tab
 * moves the pager to that page.
 */
package com.fenvemex.hsbb.views.infoflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;

/**
 * 频道标签条：每页一个标签（页面标题），点击切换页面，选中的标签高亮并滚动到可见
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * Read at each callback, so it can be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener mDelegatePageListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mDelegatePageListener != null) {
                    mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (mDelegatePageListener != null) {
                    mDelegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegatePageListener != null) {
                    mDelegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs at once. With no adapter set yet, the strip stays empty until
        // notifyDataSetChanged is called again.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Old tabs go first, so with no pager or adapter the strip ends up empty.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager == null ? null : mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 12dp converted to pixels for the current screen, e.g. 24px at a density of 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Highlights the pager's current page without any listener call.
        selectTab(mPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Selected state also lets state-list backgrounds or colours react.
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.news_tab_selected : R.color.news_tab_normal));
        }
        // Null when the position has no tab, and then nothing scrolls.
        View selected = mTabsContainer.getChildAt(position);
        if (selected != null) {
            // Scrolls so the tab's left edge sits a third of the strip's width from the left. For
            // a tab at 900px in a 600px strip this gives 700; tabs near the start clamp to 0.
            // Before layout, left is 0, so it scrolls to the start.
            smoothScrollTo(Math.max(0, selected.getLeft() - getWidth() / 3), 0);
        }
    }
}
