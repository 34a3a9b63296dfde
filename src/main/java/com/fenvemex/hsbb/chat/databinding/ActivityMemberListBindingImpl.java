/*
 * Applies a GroupMemberListViewModel to the member list screen. setViewModel records the model and
 * a dirty bit, and executeBindings later hooks the search box to searchCommand. The only observed
 * slot is the title include: its changes, pending work and lifecycle owner are all routed through
 * this binding, and its own bindings run at the end of each pass. The index layout is exposed as a
 * field but receives no bound value.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;

/**
 * Binds activity_member_list to a GroupMemberListViewModel: the search box reports its text to
 * searchCommand. Dirty bits: 0x1 title include, 0x2 view model replaced, 0x4 full invalidate.
 */
public class ActivityMemberListBindingImpl extends ActivityMemberListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The root is at 0, the search box at 1 through its binding tag, the include
        // at 2, and the index layout at 3 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"new_common_back_layout"},
            new int[] {2},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMemberListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMemberListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which onFieldChange uses for the title include.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (me.yokeyword.indexablerv.IndexableLayout) bindings[3]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Frees the tags mapBindings used to find these two views.
        this.editSearch.setTag(null);
        setRootTag(root);
        // Schedules the first pass; the search listener is attached then only if a view model has
        // been set by that time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate stands for every bit, so it replaces them instead of being
                // ORed in.
                mDirtyFlags = 0x4L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work also counts as pending here.
        return layoutTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True only for BR.viewModel; other ids return false. A value of the wrong type makes the
        // cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.member.GroupMemberListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.member.GroupMemberListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that viewModel changed; the views themselves are
        // updated in the scheduled pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this screen.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of the include sets 0x1; there is no other slot to handle.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen together under the lock, so a change made during the pass
        // sets new bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.chat.ui.member.GroupMemberListViewModel viewModel = this.viewModel;
        // 0x6 covers a replaced view model and a full invalidate. With no view model set, the
        // search box is left untouched.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.editSearch, viewModel.searchCommand);
        }
        // The title include's bindings run last in each pass.
        executeBindingsOn(layoutTitle);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
