/*
 * RecyclerView adapter for the schedule rows; both overrides only delegate to the library base
 * class, so rows are bound to ScheduleItemViewModel by the default binding behaviour.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ScheduleAdapter extends BindingRecyclerViewAdapter<ScheduleItemViewModel> {

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup) {
        return super.onCreateBinding(inflater, layoutId, viewGroup);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, ScheduleItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
    }
}
