/*
 * Lays the pages of several page sets end to end as one run of pager positions. A set's first
 * position is the sum of the page counts of the sets before it. getCount, getPageEntity and
 * getPageSetStartPosition each walk the sets in order on every call. The page entity builds its
 * own view, the view is added to the container, and that view is the key the pager uses for
 * isViewFromObject and destroyItem.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvemex.hsbb.chat.entity.PageEntity;
import com.fenvemex.hsbb.chat.entity.PageSetEntity;

import java.util.ArrayList;

/**
 * The pages of all page sets of the emoticon panel, one after another.
 */
public class PageSetAdapter extends PagerAdapter {
    private final ArrayList<PageSetEntity> pageSetEntityList = new ArrayList<>();

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return pageSetEntityList;
    }

    public void add(PageSetEntity pageSetEntity) {
        // Null sets are ignored, so every stored set can be read without a null check.
        if (pageSetEntity != null) {
            pageSetEntityList.add(pageSetEntity);
        }
    }

    /** Index of the first page of the given set. */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        // Example: with sets of 3 and 2 pages, the second set starts at 3. Sets are matched by
        // identity. A set that is not in the list returns 0, the same as the first set.
        int start = 0;
        for (PageSetEntity set : pageSetEntityList) {
            if (set == pageSetEntity) {
                return start;
            }
            start += set.getPageCount();
        }
        return 0;
    }

    public PageEntity getPageEntity(int position) {
        for (PageSetEntity set : pageSetEntityList) {
            // Example: position 4 with counts 3 and 2. Since 4 ≥ 3, it becomes 1. Since 1 < 2, the
            // result is page 1 of the second set. A position at or past getCount returns null.
            if (position < set.getPageCount()) {
                return (PageEntity) set.getPageEntityList().get(position);
            }
            position -= set.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity set : pageSetEntityList) {
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        // The position must be below getCount, otherwise page is null and the next call throws
        // NullPointerException.
        PageEntity page = getPageEntity(position);
        View view = page.instantiateItem(container, position, page);
        // A null view is not added but is still returned as the key. isViewFromObject then matches
        // no view for it.
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself.
        return view == object;
    }
}
