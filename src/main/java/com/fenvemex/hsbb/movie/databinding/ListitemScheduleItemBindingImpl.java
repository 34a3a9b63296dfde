/*
 * Fills a schedule row from a ScheduleItemViewModel and attaches a click command to its buy
 * button. The public constructor has mapBindings fill eight slots. The private constructor passes
 * seven views to the parent and schedules a first pass. setViewModel stores the model, sets dirty
 * bit 0x1 and requests a rebind. executeBindings clears the flags and, when a model is set, writes
 * the start and end times and both prices. It also writes the hall and effect type when the
 * model's schedule is present, then attaches the model's itemClick to buttonBuy.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ListitemScheduleItemBindingImpl extends ListitemScheduleItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 follow the layout order. Slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.movie_time_start, 1);
        sViewsWithIds.put(R.id.movie_time_end, 2);
        sViewsWithIds.put(R.id.movie_effect_type, 3);
        sViewsWithIds.put(R.id.movie_hall, 4);
        sViewsWithIds.put(R.id.movie_price, 5);
        sViewsWithIds.put(R.id.movie_vip_price, 6);
        sViewsWithIds.put(R.id.button_buy, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListitemScheduleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemScheduleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach the parent in the order button_buy, movie_effect_type, movie_hall,
        // movie_price, movie_time_end, movie_time_start, movie_vip_price, which is slots 7, 3, 4,
        // 5, 2, 1, 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's leftover tag so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no model set yet, that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, kept apart from the 0x1 bit set by setViewModel. Any nonzero value
                // counts as pending.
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
        // Only BR.viewModel is accepted. Other ids return false and change nothing. A value of
        // another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.cinema.ScheduleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks it dirty under the lock and notifies listeners of BR.viewModel, in
     * that order. The views change only when executeBindings runs.
     */
    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.cinema.ScheduleItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered. A later change to scheduleSingleLiveEvent reaches
        // the views only after setViewModel or invalidateAll triggers another pass.
        switch (localFieldId) {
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
        // Copies the field once so the whole pass works from one model.
        com.fenvemex.hsbb.movie.ui.cinema.ScheduleItemViewModel viewModel = this.viewModel;
        // With no model, nothing is written, and the views keep whatever they showed before.
        if (viewModel != null) {
            // Reads the current value of the live event once; it may be null.
            com.fenvemex.hsbb.movie.bean.Schedule schedule = viewModel.scheduleSingleLiveEvent.getValue();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieTimeStart, viewModel.movieStartTime());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieTimeEnd, viewModel.movieEndTime());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moviePrice, viewModel.getSalePrice());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieVipPrice, viewModel.getMarkerPrice());
            // Hall and version come only from the schedule. If it is null, those two views keep
            // their earlier text while the other four still update.
            if (schedule != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieHall, schedule.getHallName());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieEffectType, schedule.getShowVersion());
            }
            // Attaches the model's itemClick command to the buy button through the common
            // ViewAdapter on every pass that has a model. The false argument is passed to
            // onClickCommand as it stands.
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.buttonBuy, viewModel.itemClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
