/*
 * Concrete binding for the cinema-address layout; its one data-driven effect is attaching
 * viewModel.command as the click handler of cinemaPhone. The constructor maps 5 slots through
 * mapBindings, passes them up, clears tags and calls invalidateAll. Pending work lives in
 * mDirtyFlags: 0x1 when the back-title binding reports a whole-object change, 0x2 when a model is
 * set, and 0x4 on invalidateAll. executeBindings takes and clears the mask under a lock. When 0x2
 * or 0x4 is set, it reads the command and binds it, then always runs the nested binding.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaAddressViewModel;

public class ActivityCinemaAddressBindingImpl extends ActivityCinemaAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots. The root, slot 0, includes new_common_back_layout at slot 2, which matches
        // the cast of bindings[2].
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {2},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Only cinemaName (slot 3) and cinemaAddress (slot 4) are found by id. Slot 1,
        // cinemaPhone, is the view whose tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.cinema_name, 3);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.cinema_address, 4);
    }
    /**
     * Root LinearLayout from slot 0, held so its tag can be reset.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCinemaAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-element array from root using both tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCinemaAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the nested title binding, handled as local field 0. Slots are passed
        // as 2, 4, 3, 1 to match the superclass order.
        super(bindingComponent, root, 1
            , (NewCommonBackLayoutBinding) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Tags are cleared once the views have been mapped, and the root is then tied to this
        // binding.
        this.cinemaPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x4, so the first pass binds cinemaPhone's click handler even without a
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards other bits; 0x4 still satisfies the 0x6 check.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so the whole screen rebinds.
        backTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, or pending work in the nested binding, counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (backTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false. A non-null value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CinemaAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CinemaAddressViewModel ViewModel) {
        // Stored before the bit is set, so the next pass reads it. A null model yields a null
        // command.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner.
        backTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the nested title binding; others report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBackTitleLayout((NewCommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackTitleLayout(NewCommonBackLayoutBinding BackTitleLayout, int fieldId) {
        // Only BR._all marks 0x1; other property ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so changes made during this pass remain for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.command
        BindingCommand viewModelCommand = null;
        // viewModel
        CinemaAddressViewModel viewModel = mViewModel;

        // Example: after setViewModel the mask is 0x2, 0x2 & 0x6 = 2, so the command is read. A
        // mask of only 0x1 gives 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no model, the command stays null but is still passed on.
                if (viewModel != null) {
                    // read viewModel.command
                    viewModelCommand = viewModel.command;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only cinemaPhone receives a click command; the name and address views get nothing
            // here.
            ViewAdapter.onClickCommand(this.cinemaPhone, viewModelCommand, false);
        }
        // The nested binding runs on every pass, whatever bits were set.
        executeBindingsOn(backTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backTitleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
