/*
 * Implements the fragment_movie binding by finding the root LinearLayout and six views that have
 * ids, then handing them to the base class in field order. setViewModel only stores the reference;
 * it sets no dirty bit and requests no rebind. executeBindings does nothing beyond clearing
 * mDirtyFlags. The constructor leaves 0x2 set, so hasPendingBindings returns true until the first
 * pass.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class FragmentMovieBindingImpl extends FragmentMovieBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 6 and the root takes slot 0, which is why mapBindings is asked
        // for 7 entries.
        sViewsWithIds.put(R.id.common_back, 1);
        sViewsWithIds.put(R.id.common_title, 2);
        sViewsWithIds.put(R.id.tv_choose_city, 3);
        sViewsWithIds.put(R.id.img_search, 4);
        sViewsWithIds.put(R.id.movie_type_tab, 5);
        sViewsWithIds.put(R.id.pager_movie, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in field order, not slot order: imgSearch comes from slot 4 and tvChooseCity from
        // slot 3, so reordering either list alone swaps views or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.fenvemex.hsbb.common.widget.HSPagerTabStrip) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, marking the binding fully dirty and requesting the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses, and it marks full invalidation.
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
        // Returns false for any other id; a non-null value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.movie.MovieViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.movie.MovieViewModel ViewModel) {
        // Sets the field only, so listeners are not told and hasPendingBindings does not change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the lock; no view depends on a variable, so the pass
            // ends there.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
