/*
 * Fills in the want-to-see movie binding. mapBindings fills a seven-slot view array, which is
 * handed to the parent class in parameter order. Setting the view model marks a dirty bit,
 * notifies observers and requests a rebind. Each pass then registers an observer on the model's
 * wantMovieSize, copies its current value into txtWantNum, and runs the included title bar. A
 * change in that observed field comes back through onFieldChange as local field 1.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ActivityWantMovieBindingImpl extends ActivityWantMovieBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the include, and 2 to 6 are the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {1},
            new int[] {R.layout.new_common_back_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes must match the casts in the private constructor, where bindings[5] is the
        // ImageView and bindings[3] is txt_want_num.
        sViewsWithIds.put(R.id.layout_want_num, 2);
        sViewsWithIds.put(R.id.txt_want_num, 3);
        sViewsWithIds.put(R.id.want_movie_recycler, 4);
        sViewsWithIds.put(R.id.img_no_want_movie, 5);
        sViewsWithIds.put(R.id.txt_no_want_movie, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWantMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once to fill all seven slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWantMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 means two local fields: 0 and 1. The view arguments follow the parent
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's lookup tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which is when wantMovieSize is first registered, if a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-invalid bit. It sits above 0x1 and 0x2 for the two local fields
                // and 0x4 for the view model.
                mDirtyFlags = 0x8L;
        }
        // The include tracks its own flags, so it is invalidated separately.
        includeTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, since executeBindings runs it.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the wantViewModel id. Other ids return false and change nothing.
        if (BR.wantViewModel == variableId) {
            setWantViewModel((com.fenvemex.hsbb.movie.ui.mine.WantSeeMovieVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWantViewModel(@Nullable com.fenvemex.hsbb.movie.ui.mine.WantSeeMovieVM WantViewModel) {
        this.mWantViewModel = WantViewModel;
        // Sets the view-model bit 0x4 under the same lock that executeBindings uses to read the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that the property changed, then schedules a pass so the
        // new model's values reach the views.
        notifyPropertyChanged(BR.wantViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes the same lifecycle.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            // Field 1 is wantMovieSize, which is registered in executeBindings. With BR._all, 1L
            // << 1 = 0x2 is marked, and returning true leads to a rebind.
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 1L << localFieldId;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps bits set by later changes for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.movie.ui.mine.WantSeeMovieVM viewModel = mWantViewModel;
        // With a null model nothing is registered, and txtWantNum keeps its last text.
        if (viewModel != null) {
            // Registers wantMovieSize as local field 1. A different object here replaces the old
            // registration, so only the current model's field is observed.
            updateRegistration(1, viewModel.wantMovieSize);
            // Copies the current value into txtWantNum on every pass that has a model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWantNum, viewModel.wantMovieSize.get());
        }
        // Runs the include's own bindings after this binding's own work.
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
