/*
 * Wraps a ViewPager that fills the frame and gives it a private adapter over the items and holder
 * creator passed to setPages. Each page view is built fresh by a new holder, filled with its item
 * and position, and wired to report taps. Call setPages before notifyDataSetChanged, which does
 * nothing until an adapter exists.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvemex.infoflow.views.viewListener.CBViewHolderCreator;
import com.fenvemex.infoflow.views.viewListener.Holder;
import com.fenvemex.infoflow.views.viewListener.OnItemClickListener;

import java.util.List;

/**
 * The banner's pages: one page per item, each made by a holder from the creator; a tap on a page
 * tells the item click listener its position.
 */
public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager viewPager;
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private List<T> datas;
    private OnItemClickListener onItemClickListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
        this.creator = creator;
        this.datas = datas;
        // A new adapter is set on every call, so all pages are rebuilt from the new items and
        // creator.
        viewPager.setAdapter(new PageAdapter());
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void notifyDataSetChanged() {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Null items give no pages rather than an error.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as gone on notifyDataSetChanged, so the pager
            // destroys and rebuilds them with the current items.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position captured when the page was built is reported; POSITION_NONE
                        // keeps it matching the item after a refresh.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // The page itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem casts it back to View.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
