/*
 * Builds one child per adapter item and places the children left to right, starting a new row when
 * the next one would pass the right padding. Any data change the adapter reports rebuilds every
 * child and clears the selection. Taps go to onTagClick, which in the selecting modes keeps
 * mSelected and each child's selected flag in step and reports a copy to the listener. The
 * LayoutParams overrides give every child margins, and both measuring and layout read them.
 */
package com.fenvemex.hsbb.common.widget.tagview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags from an adapter laid out in rows that wrap. With a checked mode set, a tap selects a tag
 * (single: only one, multi: several) and the listener gets the selected positions.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Adapter positions in the order they were chosen; they equal child indexes because reloadData
     * adds one child per position, in order.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    /**
     * Any adapter change rebuilds all tags, and the selection made so far is lost.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        mTagCheckMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter stops calling back, so only the current one triggers rebuilds.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    private void reloadData() {
        removeAllViews();
        mSelected.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // No view is reused: each reload gets new views, so old selected flags are gone.
            View child = mAdapter.getView(i, null, this);
            addView(child);
            // position is a separate final local per item, so each click listener keeps its own
            // index.
            child.setOnClickListener(v -> onTagClick(v, position));
        }
    }

    private void onTagClick(View tag, int position) {
        // Without a check mode, a tap only reports its own position and nothing is marked
        // selected.
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            if (mOnTagSelectListener != null) {
                List<Integer> one = new ArrayList<>();
                one.add(position);
                mOnTagSelectListener.onItemSelect(this, one);
            }
            return;
        }
        if (mSelected.contains(position)) {
            // Boxed so the list removes the value rather than the element at that index.
            mSelected.remove(Integer.valueOf(position));
            tag.setSelected(false);
        } else {
            if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                // In single mode the previous choice is cleared from both the views and the list
                // before the new one is added.
                for (Integer selected : mSelected) {
                    getChildAt(selected).setSelected(false);
                }
                mSelected.clear();
            }
            mSelected.add(position);
            tag.setSelected(true);
        }
        if (mOnTagSelectListener != null) {
            // A copy, so the listener can keep or change the list without touching the layout's
            // state.
            mOnTagSelectListener.onItemSelect(this, new ArrayList<>(mSelected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width a row may take.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Needs MarginLayoutParams, which the overrides below guarantee.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps when the tag would overflow a row that already holds one. With 300 px and tags
            // of 120 px, two fit (240) and the third (360) starts a new row; a tag wider than the
            // row sits alone rather than leaving an empty row.
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Adds the last row, which the loop never closes.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Width is the spec size whatever the tags need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the same coordinates as x, so the test matches the one in onMeasure.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure, so the rows fit the measured height.
            if (x + w > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins shift the view inside its slot.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams(LayoutParams), which
        // keeps their width and height.
        return p instanceof MarginLayoutParams;
    }
}
