/*
 * Fills fourteen binding slots for activity_register and links the included title bar as a
 * contained binding. Six views are driven from the view model. Both setViewModel and a change to
 * the observed registerTip field set bits in mDirtyFlags and schedule a pass. executeBindings then
 * masks those bits to decide whether to refresh only the tip text or also reattach the text
 * watchers and click commands. Every pass ends by running the title bar's pending bindings, and
 * invalidation and the lifecycle owner are forwarded to the title bar as well.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.R;

/**
 * Binds activity_register to a RegisterActivityViewModel: the three edit fields report their text,
 * the fetch and login buttons run the view model's commands and the tip shows registerTip. Dirty
 * bits: 0x1 title include, 0x2 registerTip changed, 0x4 view model replaced, 0x8 full invalidate.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 7 holds the title bar included under the root at slot 0, and slots 8 through 13 are
        // plain id lookups. Slots 1 through 6 are the bound views; they have no id entry here, and
        // mapBindings fills them from the binding tags in the inflated layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"new_common_back_layout"},
            new int[] {7},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.type_code, 9);
        sViewsWithIds.put(R.id.type_password, 10);
        sViewsWithIds.put(R.id.layout_input_verify_code, 11);
        sViewsWithIds.put(R.id.layout_input_password, 12);
        sViewsWithIds.put(R.id.agree_text, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the title include (0) and viewModel.registerTip (1).
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RadioGroup) bindings[8]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bound view's mapping tag is cleared once the view sits in its slot.
        this.registerPhoneNumber.setTag(null);
        this.inputVerifyCode.setTag(null);
        this.fetchVerifyCode.setTag(null);
        this.inputPassword.setTag(null);
        this.txtTipRegister.setTag(null);
        this.btnNext.setTag(null);
        // Links the title bar to this binding, so a rebind it requests is routed through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 survives, which drops any other pending bits. 0x8 falls inside both
                // masks in executeBindings, so the next pass redoes the tip and the listeners.
                mDirtyFlags = 0x8L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own pending, the answer comes from the title bar.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a RegisterActivityViewModel throws
        // ClassCastException at the cast.
        if (com.fenvemex.hsbb.BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.views.login.RegisterActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.views.login.RegisterActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside both masks in executeBindings, so a new model gets its tip, its
            // text watchers and its click commands bound.
            mDirtyFlags |= 0x4L;
        }
        // Observers of the binding itself learn that viewModel changed before the pass is
        // scheduled.
        notifyPropertyChanged(com.fenvemex.hsbb.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its own observers follow the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only whole-object notices (BR._all) count. A notice for a single property id is
                // ignored and returns false.
                if (fieldId == com.fenvemex.hsbb.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // Local field 1 is the registerTip ObservableField registered in executeBindings. A
            // change to it sets 0x2, which reaches only the tip branch.
            case 1 :
                if (fieldId == com.fenvemex.hsbb.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.views.login.RegisterActivityViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegisterTip = null;
        java.lang.String viewModelRegisterTipGet = null;

        // 0xe is 0x2 | 0x4 | 0x8: a tip change, a new model or a full invalidate. For example,
        // flags of 0x2 pass this test (0x2 & 0xe = 0x2) but fail the 0xc test below, so only the
        // text is refreshed.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelRegisterTip = viewModel.getRegisterTip();
            }
            // Moves the watch on local field 1 to the current ObservableField and drops the old
            // one. With no model, null is passed and the field is only unregistered.
            updateRegistration(1, viewModelRegisterTip);
            if (viewModelRegisterTip != null) {
                viewModelRegisterTipGet = viewModelRegisterTip.get();
            }
            // With no model, or no tip value, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTipRegister, viewModelRegisterTipGet);
        }
        // 0xc is 0x4 | 0x8, so watchers and click commands are attached only for a new model or a
        // full invalidate, never for a tip change alone, and only when a model is present.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.registerPhoneNumber, viewModel.getPhoneNumChanged());
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.inputVerifyCode, viewModel.getVerifyCodeChanged());
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.inputPassword, viewModel.getPasswordChanged());
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.fetchVerifyCode, viewModel.getFetchCodeClick(), false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnNext, viewModel.getLoginClick(), false);
        }
        // Runs last on every pass, so the title bar's pending bindings are applied even when no
        // bit of this binding touched its own views.
        executeBindingsOn(titleLayout);
    }
    /**
     * Starts as all ones until the constructor's invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
