/*
 * Concrete binding for the detail layout. A static table sends each view id to a slot, mapBindings
 * fills a 31-slot array from the view tree, and the constructor hands the slots to the parent's
 * fields by position. A view model can be set through setVariable or setViewModel, but
 * executeBindings writes nothing to the views, so the dirty flags only record whether a pass is
 * pending.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.widget.RoundImageView;
import com.fenvemex.hsbb.views.community.CommunityDetailViewModel;

public class ActivityCommunityDetailBindingImpl extends ActivityCommunityDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot numbers 1 to 30. Slot 0 is kept for the root
        // ConstraintLayout, which is why mapBindings is asked for 31 slots. A key missing from the
        // inflated layout leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296685, 1);
        sViewsWithIds.put(2131296371, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(2131298655, 4);
        sViewsWithIds.put(2131298570, 5);
        sViewsWithIds.put(2131297228, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(com.fenvemex.hsbb.common.R.id.tv_name, 8);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.rl_list, 9);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.recycler_comment, 10);
        sViewsWithIds.put(2131297580, 11);
        sViewsWithIds.put(2131298630, 12);
        sViewsWithIds.put(2131297233, 13);
        sViewsWithIds.put(2131297207, 14);
        sViewsWithIds.put(2131297253, 15);
        sViewsWithIds.put(2131298579, 16);
        sViewsWithIds.put(2131298539, 17);
        sViewsWithIds.put(2131298634, 18);
        sViewsWithIds.put(2131297600, 19);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.layout_top_view, 20);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.cl_toolbar_content, 21);
        sViewsWithIds.put(2131296662, 22);
        sViewsWithIds.put(2131297223, 23);
        sViewsWithIds.put(2131297238, 24);
        sViewsWithIds.put(2131297229, 25);
        sViewsWithIds.put(2131298598, 26);
        sViewsWithIds.put(2131298571, 27);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.iv_404, 28);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.tv_404, 29);
        sViewsWithIds.put(2131296904, 30);
    }

    public ActivityCommunityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view actually found under that id. For example, slot 2 becomes
        // the AppBarLayout and slot 3 the ViewPager; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (ConstraintLayout) bindings[21]
            , (ImageView) bindings[22]
            , (CoordinatorLayout) bindings[1]
            , (Group) bindings[30]
            , (ImageView) bindings[28]
            , (ImageView) bindings[14]
            , (ImageView) bindings[23]
            , (RoundImageView) bindings[6]
            , (RoundImageView) bindings[25]
            , (ImageView) bindings[13]
            , (ImageView) bindings[24]
            , (ImageView) bindings[15]
            , (View) bindings[20]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[29]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[27]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[26]
            , (TextView) bindings[12]
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (ViewPager) bindings[3]
            );
        // Clears the root's own tag, records this binding on the root view and schedules the first
        // pass.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which the mapping below assigns to null; bit 0x1, which belongs to
                // viewModel, is not set here.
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
        // Only variable id 2 is recognised: its value is cast to CommunityDetailViewModel and
        // stored, and a value of another type throws ClassCastException. Any other id returns
        // false, telling the caller that nothing was applied.
        if (2 == variableId) {
            setViewModel((CommunityDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommunityDetailViewModel ViewModel) {
        // Stores the reference only: no dirty bit is raised and no rebind is requested, so this
        // call does not refresh any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside the model never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; nothing is written to the views, so a pass
        // only clears the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
