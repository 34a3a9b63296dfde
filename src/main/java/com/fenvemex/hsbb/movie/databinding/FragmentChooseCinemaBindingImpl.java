/*
 * Implements the choose-cinema binding. It finds the layout's views, keeps the view model and
 * adapter, and on each binding pass connects cinemaList to the view model's item list. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object lock, notifies listeners and
 * requests a rebind. executeBindings later swaps the flags to zero and applies the binding. The
 * bits are 0x1 for the view model, 0x2 for the adapter and 0x4 for full invalidation, so after
 * construction the flags hold 0x4.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class FragmentChooseCinemaBindingImpl extends FragmentChooseCinemaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps cinema_list to slot 1 of the bindings array; slot 0 is the root, which is why
        // mapBindings asks for 2 slots.
        sViewsWithIds.put(R.id.cinema_list, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChooseCinemaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 2-entry array before the private
        // constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentChooseCinemaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0, so no observable fields are registered; this matches
        // onFieldChange, which handles none.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last, so the full-invalidation bit and the rebind request follow the
        // assignment of every view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing, so any pending 0x1 or 0x2 bits are
                // dropped. That changes nothing, because executeBindings branches on no particular
                // bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own flags; there are no included layouts, so there are no child
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown id and changes nothing. A value of the wrong type throws
     * ClassCastException, while null is accepted and clears the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaFragmentViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.fenvemex.hsbb.movie.ui.movie.adapter.ChooseCinemaAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: on a fresh binding the flags go from 0x4 to 0x5, and the next pass binds the list
     * if the new value is non-null.
     */
    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind request, so they can already read the new value
        // through getViewModel.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setAdapter(@Nullable com.fenvemex.hsbb.movie.ui.movie.adapter.ChooseCinemaAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Sets bit 0x2; as with the view model bit, the pass rebinds everything regardless of
            // which bit is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every field-change report is refused.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock, so a setter that runs during the pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaFragmentViewModel viewModel = mViewModel;
        // With a null view model nothing is applied, and the list keeps whatever adapter and items
        // it already has.
        if (viewModel != null) {
            // Item ids, the view holder factory and the diff config are all passed as null, so
            // none of them is supplied to the list helper.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.cinemaList, viewModel.itemBinding, viewModel.observableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel>) mAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel>) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
