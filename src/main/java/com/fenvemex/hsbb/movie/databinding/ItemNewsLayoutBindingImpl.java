/*
 * Copies a FilmMessage's title, content and creation time into the three text views of
 * item_news_layout. The public constructor has mapBindings collect the layout's views into a
 * five-slot array by way of sViewsWithIds. The private constructor passes those slots to the
 * parent's fields and schedules the first bind. setNews and invalidateAll each set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later clears the flags
 * and writes all three text views from mNews.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ItemNewsLayoutBindingImpl extends ItemNewsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout,
        // which is why the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_movie_news, 1);
        sViewsWithIds.put(R.id.news_title, 2);
        sViewsWithIds.put(R.id.news_content, 3);
        sViewsWithIds.put(R.id.news_time, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemNewsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters: 1 is layout_movie_news, 3
        // news_content, 4 news_time and 2 news_title.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root from inflation. setRootTag then records this binding on
        // the root, so a later bind of the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass runs. With mNews still null, that pass
        // leaves the three text views empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true. setNews uses bit 0x1, so
                // this bit stays separate from it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.news is accepted. Any other id leaves the binding unchanged and returns false. A
        // value that is not a FilmMessage fails the cast with ClassCastException.
        if (BR.news == variableId) {
            setNews((com.fenvemex.hsbb.movie.bean.FilmMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item first, then sets the dirty bit under the lock, then notifies listeners of
     * BR.news before asking for a rebind. The views are not written until executeBindings runs.
     */
    public void setNews(@Nullable com.fenvemex.hsbb.movie.bean.FilmMessage News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A setNews that lands during the pass sets
            // them again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mNews once, so all three views come from the same object even if setNews runs
        // meanwhile.
        com.fenvemex.hsbb.movie.bean.FilmMessage news = mNews;
        if (news != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTitle, news.getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsContent, news.getContent());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTime, news.getCreateTime());
        } else {
            // With no item, all three views are blanked instead of keeping text from an earlier
            // item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTitle, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsContent, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTime, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
