/*
 * Connects a MatchingFragmentViewModel to the matching page's three clickable texts. setViewModel
 * stores the model and sets a dirty bit, requestRebind schedules a pass, and executeBindings then
 * attaches clickFilterSex, clickDes and clickMatchNow in one step. There is no include and no
 * observed object. The view model is the only input, and the pass runs again only when
 * setViewModel or invalidateAll is called.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;

/**
 * Binds fragment_matching to a MatchingFragmentViewModel: the filter label runs clickFilterSex,
 * the rules text clickDes and the match button clickMatchNow. Dirty bits: 0x1 view model
 * replaced, 0x2 full invalidate.
 */
public class FragmentMatchingBindingImpl extends FragmentMatchingBinding {

    /**
     * No include tags in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six id-only views take slots 4 to 9. Slots 1 to 3 are the clickable texts, found by
        // their binding tags. Slot 2 has no id, so only mboundView2 holds it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_view, 4);
        sViewsWithIds.put(R.id.vp_card, 5);
        sViewsWithIds.put(R.id.layout_no_match, 6);
        sViewsWithIds.put(R.id.img_unmatched, 7);
        sViewsWithIds.put(R.id.text_content, 8);
        sViewsWithIds.put(R.id.txt_pair_pos, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentMatchingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMatchingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing is registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.btnMatching.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The rules text has no public field; this private reference is how executeBindings
        // reaches it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.txtChatScreen.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if a view model is set before that pass runs, the pass also
        // attaches the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidate; 0x2 is one of the two bits the executeBindings mask checks.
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
        // No include, so only this binding's own flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True only for BR.viewModel; other ids return false. A value of the wrong type makes the
        // cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.chatting.MatchingFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.chatting.MatchingFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1, which falls inside the 0x3 mask, so the next pass reattaches all three
            // handlers.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change can arrive for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them together under the lock, so a setViewModel
        // call made during the pass schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.chat.ui.chatting.MatchingFragmentViewModel viewModel = this.viewModel;
        // 0x3 covers both bits, so any pass that runs with a view model set attaches all three
        // handlers. A null view model leaves the views as they were. Example: setViewModel(m) sets
        // 0x1; 0x1 & 0x3 is nonzero, so m's three commands go to the three views.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.txtChatScreen, viewModel.clickFilterSex, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModel.clickDes, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnMatching, viewModel.clickMatchNow, false);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
