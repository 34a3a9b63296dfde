/*
 * Concrete binding for activity_other_user. It maps nine ids to slots 1 through 9, passes those
 * views up to the abstract class, and keeps the root LinearLayout from slot 0. No observable is
 * registered and executeBindings only clears the dirty flags, so no view in the layout is driven
 * from the view model. setViewModel just stores the model for later reads through getViewModel.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public class ActivityOtherUserBindingImpl extends ActivityOtherUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the bindings[] indexes read in the private constructor. A
        // mismatch would hand a view of the wrong type to the casts there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_photo, 1);
        sViewsWithIds.put(R.id.status_is_fans, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.txt_level, 4);
        sViewsWithIds.put(R.id.user_age, 5);
        sViewsWithIds.put(R.id.user_hobby, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.user_signature, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOtherUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOtherUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so nothing is ever registered and onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it only marks a pass as due.
                mDirtyFlags = 0x1L;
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
        // Only variable id 2 is accepted, and its value is cast to FansPageViewModel. A value of
        // another type throws ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setViewModel((com.fenvemex.hsbb.views.mine.other.FansPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.views.mine.other.FansPageViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, but
        // getViewModel returns the new model at once.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does here, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
