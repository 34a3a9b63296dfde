/*
 * Concrete binding for activity_movie_search. The view tree is mapped into fourteen slots and
 * handed to the parent constructor, which receives RecyclerViews, layouts, text and image views
 * and a ClearableEditText. It registers no observable fields and holds one variable, movieSearch,
 * of type MovieSearchVM. Its passes only clear the dirty flags, so no view here is set from the
 * binding itself.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ActivityMovieSearchBindingImpl extends ActivityMovieSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no include, so only the id table is used.
        sIncludes = null;
        // Slot numbers index the array the private constructor reads; for example,
        // R.id.movie_search lands in slot 1 and is passed on as the ClearableEditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.movie_search, 1);
        sViewsWithIds.put(R.id.img_search, 2);
        sViewsWithIds.put(R.id.movie_cancel, 3);
        sViewsWithIds.put(R.id.layout_historical_movie, 4);
        sViewsWithIds.put(R.id.movie_del, 5);
        sViewsWithIds.put(R.id.search_historical_movie, 6);
        sViewsWithIds.put(R.id.layout_search_result, 7);
        sViewsWithIds.put(R.id.layout_film_result, 8);
        sViewsWithIds.put(R.id.film_recycler, 9);
        sViewsWithIds.put(R.id.search_film_more, 10);
        sViewsWithIds.put(R.id.layout_cinema_result, 11);
        sViewsWithIds.put(R.id.cinema_recycler, 12);
        sViewsWithIds.put(R.id.search_cinema_more, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMovieSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: slot 0 for the root LinearLayout plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMovieSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 12 (cinema_recycler) comes first
        // and slot 6 (search_historical_movie) comes last. Each cast must match the view type at
        // that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.fenvemex.hsbb.common.widget.ClearableEditText) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first pass with only the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2 and schedules a pass.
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
        // No included binding exists, so pending work depends only on these flags.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable is named movieSearch, while the setter stores it in searchViewModel.
        if (BR.movieSearch == variableId) {
            setMovieSearch((com.fenvemex.hsbb.movie.ui.search.MovieSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMovieSearch(@Nullable com.fenvemex.hsbb.movie.ui.search.MovieSearchVM MovieSearch) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.searchViewModel = MovieSearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With a local field count of 0 there are no slots to handle, so every notification
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A pass only clears the flags; no view reads from searchViewModel here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
