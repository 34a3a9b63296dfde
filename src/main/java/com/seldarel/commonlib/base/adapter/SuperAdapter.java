/*
 * Extends the quick adapter so that view types map to layout ids registered through
 * putLayoutForType or putDefaultLayout, and subclasses bind rows by data index rather than adapter
 * position. When attached to a RecyclerView that has a GridLayoutManager, it installs a span
 * lookup that stretches header, footer, empty and loading views across the row and otherwise
 * defers to an optional caller lookup. isSpanSizeDeal and getMatchSpaceSize reuse those span rules
 * to find rows that fill a whole line.
 */
package com.seldarel.commonlib.base.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class SuperAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private SparseIntArray layouts;
    protected Context context;
    private RecyclerView mRecyclerView;
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public SuperAdapter(Context context) {
        super(null);
        this.context = context;
        init();
    }

    public SuperAdapter(Context context , List<T> list) {
        super(list);
        this.context = context;
        init();
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the layout from the registered table; initViewHolder then gives
        // subclasses a hook once per created holder, before any binding.
        BaseViewHolder baseViewHolder = createBaseViewHolder(parent, getLayoutId(viewType));
        initViewHolder(baseViewHolder,viewType);
        return baseViewHolder;
    }

    protected void initViewHolder(BaseViewHolder baseViewHolder , int viewType) {

    }

    @Override
    protected final void convert(BaseViewHolder helper, T item) {
        // Header views shift adapter positions, so the header count is subtracted: with one
        // header, the row at layout position 3 is bound as data index 2.
        convert(helper.getLayoutPosition() - getHeaderLayoutCount(), helper, item);
    }

    protected abstract void convert(int position, BaseViewHolder holder, T item);

    private int getLayoutId(int viewType) {
        // With nothing registered no layout can be inflated, so this fails at once; a type missing
        // from a non-empty table gets 0 from SparseIntArray.
        if (layouts == null || layouts.size() < 1) {
            throw new IllegalArgumentException("adapter layout is null!! adapter must use addItemType() to add a layout,please use addItemType() function to add layout file");
        }
        return layouts.get(viewType);
    }

    @Override
    public int getDefItemViewType(int position) {
        // An out-of-range position only logs the adapter class name to help trace the caller; the
        // lookup below still runs.
        if (position < 0 || position > mData.size() - 1) {
            System.out.println("---------adapter_name:" + getClass().getName());
        }
        T bean = mData.get(position);
        return getDefItemViewType(bean);
    }

    /**
     * Returning 0 by default pairs every item with the layout stored by putDefaultLayout.
     */
    protected int getDefItemViewType(T item) {
        return 0;
    }

    protected void putLayoutForType(int type, int layoutId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutId);
    }

    protected void putDefaultLayout(int layoutId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(0, layoutId);
    }


    private void init() {

    }

    public void clearData() {
        setNewData(new ArrayList<T>());
    }

    public void resetData(List<? extends T> list) {
        // Wraps the incoming list in a new ArrayList, so the adapter never holds the caller's list
        // object.
        setNewData(new ArrayList<T>(list));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup is installed only if the grid manager is set before the adapter is
            // attached; other layout managers are left unchanged.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == BaseQuickAdapter.FOOTER_VIEW ||
                            type == BaseQuickAdapter.HEADER_VIEW ||
                            type == BaseQuickAdapter.EMPTY_VIEW ||
                            type == BaseQuickAdapter.LOADING_VIEW) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (mSpanSizeLookup == null) {
                        return 1;
                    } else {
                        // The caller lookup receives the data index, not the adapter position.
                        return mSpanSizeLookup.getSpanSize(position - getHeaderLayoutCount());
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * Returns -1000 when the row at this adapter position spans the whole grid line, otherwise its
     * data index; with 3 spans, one header and no caller lookup, position 4 gives 3. The cast
     * requires a GridLayoutManager.
     */
    public int isSpanSizeDeal(RecyclerView recyclerView , int position) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int type = getItemViewType(position);
        int spanSize = 0;
        if (type == BaseQuickAdapter.FOOTER_VIEW ||
                type == BaseQuickAdapter.HEADER_VIEW ||
                type == BaseQuickAdapter.EMPTY_VIEW ||
                type == BaseQuickAdapter.LOADING_VIEW) {
            spanSize = gridLayoutManager.getSpanCount();
        } else if (mSpanSizeLookup == null) {
            spanSize = 1;
        } else {
            spanSize = mSpanSizeLookup.getSpanSize(position - getHeaderLayoutCount());
        }
        if (spanSize == gridLayoutManager.getSpanCount()) {
            return -1000;
        }else {
            return position - getHeaderLayoutCount();
        }
    }

    /**
     * Counts full-line data rows from the first visible position up to but excluding the given
     * one, skipping header, footer, empty and loading views; if the first visible is 1 and
     * positions 2 and 5 are full-line data rows, position 6 gives 2.
     */
    public int getMatchSpaceSize(RecyclerView recyclerView , int position) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePositon = gridLayoutManager.findFirstVisibleItemPosition();
        int matchCount = 0;
        for (int i = firstVisiblePositon; i < position; i++) {
            int type = getItemViewType(i);
            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(i);
            if (spanSize == gridLayoutManager.getSpanCount()) {
                if (type != BaseQuickAdapter.FOOTER_VIEW &&
                        type != BaseQuickAdapter.HEADER_VIEW &&
                        type != BaseQuickAdapter.EMPTY_VIEW &&
                        type != BaseQuickAdapter.LOADING_VIEW) {
                    matchCount ++;
                }
            }
        }
        return matchCount;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup mSpanSizeLookup) {
        this.mSpanSizeLookup = mSpanSizeLookup;
    }

    public void loadMoreFailure() {
        try {
            Field mLoadingMoreEnableField = BaseQuickAdapter.class.getDeclaredField("mLoadingMoreEnable");
            // The flag is a private field of BaseQuickAdapter, so it is reached by reflection; any
            // failure, such as the field being absent, is ignored and leaves the flag as it was.
            mLoadingMoreEnableField.setAccessible(true);
            mLoadingMoreEnableField.setBoolean(this,false);
        } catch (Exception e) {
        }
    }

}
