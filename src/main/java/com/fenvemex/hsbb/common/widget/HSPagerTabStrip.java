/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout that scrolls. It listens
 * to the pager so that select recolours the tabs, scrolls the chosen one to the centre and moves
 * the underline. Every pager callback is passed on to the delegate, so the delegate sees the same
 * events as a listener on the pager. The underline jumps on onPageSelected and does not follow the
 * swipe offset.
 */
package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tabs over a ViewPager: one per page with the adapter's page title, the current one in red
 * and underlined. A tap turns to that page; page changes are handed on to the listener set with
 * setOnPageChangeListener.
 */
public class HSPagerTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xffe53935;
    private static final int NORMAL_COLOR = Color.DKGRAY;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegate;
    /**
     * Index of the underlined tab. onDraw reads it, so it must stay in step with the selected
     * page.
     */
    private int mCurrent;

    public HSPagerTabStrip(Context context) {
        this(context, null);
    }

    public HSPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab row to the strip's width when the tabs are narrower than
        // the strip.
        setFillViewport(true);
        // Lets onDraw run so the underline gets painted.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mDelegate != null) {
                    mDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (mDelegate != null) {
                    mDelegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegate != null) {
                    mDelegate.onPageScrollStateChanged(state);
                }
            }
        });
        // The adapter has to be on the pager before this call; otherwise the row stays empty until
        // notifyDataSetChanged is called again.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegate = listener;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so this is also the call to make after the adapter's
        // pages or titles change.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager == null ? null : mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            // Each tab keeps its own index and only asks the pager to turn. The recolouring comes
            // back through onPageSelected.
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page, since no onPageSelected arrives for the page already
        // showing.
        select(mPager.getCurrentItem());
    }

    private void select(int position) {
        mCurrent = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab. A 400 px wide strip and a tab at left 500 that is 100 px wide
            // scroll to 350, putting the tab at 150 to 250 on screen; the scroll view keeps the
            // target inside its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrent);
        if (tab != null) {
            float h = getResources().getDisplayMetrics().density * 2;
            // The 2 dp bar spans the tab's left and right in the row's coordinates, which match
            // the scroll content, so it moves with the scrolled tabs.
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
