/*
 * Connects the order-movie layout to its binding. Static tables tell mapBindings where the
 * included title bar, the tab strip and the pager sit in a four-slot array, and the constructor
 * hands those slots to the parent class. A long of dirty bits records pending work: invalidateAll
 * and onFieldChange set bits, and executeBindings clears them and passes the binding pass on to
 * the included title bar.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ActivityOrderMovieBindingImpl extends ActivityOrderMovieBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 4 covers slot 0 for the root layout, slot 1 for the include, and slots 2 and 3
        // for the two views with IDs. The include is declared as a child of slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {1},
            new int[] {R.layout.new_common_back_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor. A wrong index
        // feeds a view of the wrong type into a cast, and construction fails.
        sViewsWithIds.put(R.id.order_movie_tab, 2);
        sViewsWithIds.put(R.id.pager_order, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the filled array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOrderMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields. Field 0 is the only one that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[1]
            , (com.fenvemex.hsbb.common.widget.HSPagerTabStrip) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view. setRootTag then records this
        // binding on root so it can be looked up later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the views are bound
        // before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-invalid bit. It is assigned rather than OR-ed because any nonzero
                // value already makes hasPendingBindings report true.
                mDirtyFlags = 0x4L;
        }
        // The included title bar keeps its own dirty flags, so it must be invalidated separately.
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
        // Pending work in the include counts as pending here, because executeBindings passes its
        // pass on to the include.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the single declared variable id. Any other id leaves all state
        // untouched and returns false.
        if (BR.orderViewModel == variableId) {
            setOrderViewModel((com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderViewModel(@Nullable com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieVM OrderViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so a new pass
        // runs only when something else triggers one.
        this.mOrderViewModel = OrderViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include observes the same lifecycle as this binding.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a BR._all change marks the field; a single-property change returns false.
                // For example, localFieldId 0 ORs in 1L << 0 = 0x1.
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
            // The snapshot and reset happen under the lock. A change that arrives during the pass
            // then sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the pass only drives the include.
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
