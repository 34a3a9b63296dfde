/*
 * Backs the collected-movies screen. The constructor collects five slots (the root, the included
 * title bar and three views found by id) through mapBindings, clears the root's tag and schedules
 * a first bind. Its only observed field is the included title layout; a whole-object change there
 * sets bit 0x1 and requests a rebind. setCollectionViewModel only stores the reference, and
 * executeBindings does no more than clear the flags and rebind the include, so no view in this
 * binding reads the view model.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.ui.mine.CollectionMovieVM;

public class ActivityCollectionMovieBindingImpl extends ActivityCollectionMovieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 is the title bar include placed directly under
        // the root, and 2 to 4 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {1},
            new int[] {R.layout.new_common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.coll_recycler, 2);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.img_no_collection, 3);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.txt_no_collection, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCollectionMovieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the five-slot array once, and the private constructor unpacks it by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionMovieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the include observer id 0, which onFieldChange matches.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[3]
            , (NewCommonBackLayoutBinding) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit 0x4 and schedules the first
        // bind, which reaches the include through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so both bindings rebind in the next pass.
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
        // Pending work in the include alone is enough to report true.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.collectionViewModel; any other id returns false. A value of the wrong type
     * throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.collectionViewModel == variableId) {
            setCollectionViewModel((CollectionMovieVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit, notifying observers or requesting a rebind, so
     * a call here on its own schedules no binding pass.
     */
    @Override
    public void setCollectionViewModel(@Nullable CollectionMovieVM CollectionViewModel) {
        this.collectionViewModel = CollectionViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitleLayout((NewCommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts here: it sets bit 0x1 and returns true, which has the framework schedule
     * a rebind.
     */
    private boolean onChangeIncludeTitleLayout(NewCommonBackLayoutBinding IncludeTitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, then rebinds only the include. Every change,
     * whatever its bit, ends in that one step.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitleLayout
        flag 1 (0x2L): collectionViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
