/*
 * Concrete binding for activity_movie_confirm_order. The tree is mapped into fifteen slots and
 * passed up, and a long of dirty bits records what changed. Bits 0 to 2 belong to the three
 * observable-field slots, setViewModel sets 0x8, and invalidateAll sets 0x10. Each pass clears the
 * bits and, when a model is present, re-registers its payResVisible and payCountDown fields in
 * slots 1 and 2. It copies their values to the pay-result layout and the countdown text and wires
 * the pay-result button to the model's click command. It then rebinds the included title layout.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ActivityMovieConfirmOrderBindingImpl extends ActivityMovieConfirmOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: slot 0 is the root LinearLayout, slot 1 the included title layout, and
        // slots 2 to 14 the ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {1},
            new int[] {R.layout.new_common_back_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_movie_name, 2);
        sViewsWithIds.put(R.id.order_cinema_name, 3);
        sViewsWithIds.put(R.id.order_movie_time, 4);
        sViewsWithIds.put(R.id.order_movie_seat, 5);
        sViewsWithIds.put(R.id.order_movie_money, 6);
        sViewsWithIds.put(R.id.order_movie_discount_money, 7);
        sViewsWithIds.put(R.id.order_final_money, 8);
        sViewsWithIds.put(R.id.order_phone, 9);
        sViewsWithIds.put(R.id.btn_edit_phone, 10);
        sViewsWithIds.put(R.id.btn_pay, 11);
        sViewsWithIds.put(R.id.layout_pay_result, 12);
        sViewsWithIds.put(R.id.txt_pay_count_down, 13);
        sViewsWithIds.put(R.id.btn_pay_result, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMovieConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the fifteen-slot array once from the include and id tables; the
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMovieConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves listener slots 0 to 2 for updateRegistration;
        // executeBindings uses slots 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x10 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The three field bits are 0x1, 0x2 and 0x4 and the view-model bit is 0x8, so 0x10
                // is the next bit up.
                mDirtyFlags = 0x10L;
        }
        // The title binding is invalidated as well, because its state is not covered by these
        // flags.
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
        // Pending work in the included title layout also counts as pending here.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed, then notifies property listeners and schedules a
            // rebind so the new model reaches the views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                // Example: when payCountDown (registered in slot 2) reports a change with BR._all,
                // mDirtyFlags gains 1L << 2 = 0x4 and the method returns true, which lets the base
                // class schedule a rebind. A change reported under any other field id returns
                // false.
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
            // Copy and clear under the lock, so changes that arrive during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderViewModel viewModel = mViewModel;
        // The dirty bits are not checked here. Whenever a model is present, every view below is
        // refreshed.
        if (viewModel != null) {
            // updateRegistration moves each slot's listener to the current model's field, so after
            // a model swap, updates from the old model's fields stop reaching this binding.
            updateRegistration(1, viewModel.payResVisible);
            updateRegistration(2, viewModel.payCountDown);
            // The value goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE
            // or View.GONE.
            this.layoutPayResult.setVisibility(viewModel.payResVisible.get());
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // repeated passes with the same text do not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPayCountDown, viewModel.payCountDown.get());
            // Hands the click command to the common ViewAdapter; the meaning of the false argument
            // is decided there.
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnPayResult, viewModel.clickPayResult, false);
        }
        // The title binding runs in the same pass, after this layout's views.
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
