/*
 * A ViewPager whose pages are the pages of all emoticon sets laid end to end, so one global page
 * index runs across every set. pageSelected maps each selected global page to its set and to the
 * page's index inside that set, and reports to one listener. If the move stays inside the same
 * set, the listener gets playBy with the old and new in-set indices. If the page lands in another
 * set, it gets emoticonSetChanged and then playTo. currentPosition keeps the last reported global
 * page, so the next selection can tell which case holds.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.chat.adapter.PageSetAdapter;
import com.fenvemex.hsbb.chat.entity.PageSetEntity;

import java.util.ArrayList;

/**
 * Pages through the emoticon page sets and tells which set and page is shown.
 */
public class EmoticonsFuncView extends ViewPager {
    private PageSetAdapter pageSetAdapter;
    private OnEmoticonsPageViewListener listener;
    /**
     * Global index of the last page pageSelected handled; it is compared against each set's range.
     */
    private int currentPosition;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every page change, whether by swipe or by setCurrentItem, reaches pageSelected through
        // this callback.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
    }

    /**
     * This overloads rather than overrides ViewPager.setAdapter(PagerAdapter), so a call through a
     * PagerAdapter-typed reference skips this bookkeeping.
     */
    public void setAdapter(PageSetAdapter adapter) {
        this.pageSetAdapter = adapter;
        super.setAdapter(adapter);
        // currentPosition is reset before page 0 is reported, so page 0 falls inside the first set
        // and the listener gets playBy(0, 0, firstSet) rather than emoticonSetChanged.
        currentPosition = 0;
        if (adapter != null && !adapter.getPageSetEntityList().isEmpty()) {
            pageSelected(0);
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        // Does nothing before an adapter with pages is set; the resulting page change flows
        // through the page listener into pageSelected.
        if (pageSetAdapter != null && pageSetAdapter.getCount() > 0) {
            setCurrentItem(pageSetAdapter.getPageSetStartPosition(pageSetEntity));
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    private void pageSelected(int position) {
        // Returns before currentPosition is updated, so selections made while no listener is set
        // are not remembered.
        if (pageSetAdapter == null || listener == null) {
            return;
        }
        ArrayList<PageSetEntity> sets = pageSetAdapter.getPageSetEntityList();
        int start = 0;
        // Walks the sets and accumulates their page counts into [start, end) ranges. With sets of
        // 3 and 2 pages, position 4 skips [0,3), falls in [3,5) and gives in-set index 1.
        for (PageSetEntity set : sets) {
            int end = start + set.getPageCount();
            if (position >= start && position < end) {
                // Computed before the range check, but only used when currentPosition lies in the
                // same set.
                int oldStart = currentPosition - start;
                if (currentPosition >= start && currentPosition < end) {
                    listener.playBy(oldStart, position - start, set);
                } else {
                    listener.emoticonSetChanged(set);
                    listener.playTo(position - start, set);
                }
                break;
            }
            start = end;
        }
        // Also updated when position lies beyond every set, in which case no callback was made.
        currentPosition = position;
    }

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
