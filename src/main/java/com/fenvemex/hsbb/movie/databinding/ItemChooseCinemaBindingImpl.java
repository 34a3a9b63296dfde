/*
 * Binds a cinema row to a CinemaItemViewModel. The row's root gets the model's itemClick command,
 * and the three labels show the name, distance and trimmed address of the Cinema held in
 * scheduleSingleLiveEvent. Three dirty bits drive executeBindings: 0x1 when the live event
 * changes, 0x2 when a new view model is set, and 0x4 for a full rebind. The live event is
 * registered in local slot 0 on each text pass, so its updates arrive through onFieldChange and
 * set 0x1. Flags are copied and cleared under the object's lock before any view is written.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.BR;

public class ItemChooseCinemaBindingImpl extends ItemChooseCinemaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id; all four views are found through layout markers.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemChooseCinemaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: the root at 0, the name at 1, the address at 2 and the distance at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChooseCinemaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCinemaAddress.setTag(null);
        this.tvCinemaName.setTag(null);
        this.tvDistance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind. It passes both masks tested in executeBindings, 0x7
                // and 0x6, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id is applied. Other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the click command and the live event.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the live event that executeBindings registers, and it is the only
                // field change handled here.
                return onChangeViewModelScheduleSingleLiveEvent((com.fenvemex.hsbb.common.base.SingleLiveEvent<com.fenvemex.hsbb.movie.bean.Cinema>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScheduleSingleLiveEvent(com.fenvemex.hsbb.common.base.SingleLiveEvent<com.fenvemex.hsbb.movie.bean.Cinema> ViewModelScheduleSingleLiveEvent, int fieldId) {
        // Only the all-properties id sets bit 0x1 and returns true; any other fieldId is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel viewModel = mViewModel;
        java.lang.String viewModelScheduleValueFarAway = null;
        java.lang.String viewModelScheduleValueCinemaName = null;
        com.fenvemex.hsbb.movie.bean.Cinema viewModelScheduleValue = null;
        com.fenvemex.hsbb.common.base.SingleLiveEvent<com.fenvemex.hsbb.movie.bean.Cinema> viewModelScheduleSingleLiveEvent = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelItemClick = null;
        java.lang.String viewModelScheduleValueAddress = null;
        java.lang.String viewModelScheduleValueAddressTrim = null;

        // 0x7 covers every bit, so a new live value, a new view model or a full rebind each
        // refreshes the three labels.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.scheduleSingleLiveEvent
                viewModelScheduleSingleLiveEvent = viewModel.scheduleSingleLiveEvent;
            }
            // Re-registering on each pass keeps slot 0 on the current model's event. With no
            // model, null is passed and the earlier registration is dropped.
            updateLiveDataRegistration(0, viewModelScheduleSingleLiveEvent);


            if (viewModelScheduleSingleLiveEvent != null) {
                // read viewModel.scheduleSingleLiveEvent.getValue()
                viewModelScheduleValue = viewModelScheduleSingleLiveEvent.getValue();
            }


            // If the model, the event or its value is null, all three strings stay null and the
            // labels are set to null.
            if (viewModelScheduleValue != null) {
                // read viewModel.scheduleSingleLiveEvent.getValue().farAway
                viewModelScheduleValueFarAway = viewModelScheduleValue.getFarAway();
                // read viewModel.scheduleSingleLiveEvent.getValue().cinemaName
                viewModelScheduleValueCinemaName = viewModelScheduleValue.getCinemaName();
                // read viewModel.scheduleSingleLiveEvent.getValue().address
                viewModelScheduleValueAddress = viewModelScheduleValue.getAddress();
            }


            // read (viewModel.scheduleSingleLiveEvent.getValue().address) != (null)
            boolean viewModelScheduleValueAddressNull = (viewModelScheduleValueAddress) != (null);
            // trim runs only on a non-null address. For example, " A1 " is shown as "A1".
            if (viewModelScheduleValueAddressNull) {


                // read viewModel.scheduleSingleLiveEvent.getValue().address.trim()
                viewModelScheduleValueAddressTrim = viewModelScheduleValueAddress.trim();
            }
        }
        // Example: a live-event update sets only 0x1, and 0x1 & 0x6 is 0, so itemClick is not
        // re-read. A new view model sets 0x2, which passes this test.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The command is bound to the root RelativeLayout, so the whole row receives it, not a
            // single label.
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCinemaAddress, viewModelScheduleValueAddressTrim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCinemaName, viewModelScheduleValueCinemaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, viewModelScheduleValueFarAway);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scheduleSingleLiveEvent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
