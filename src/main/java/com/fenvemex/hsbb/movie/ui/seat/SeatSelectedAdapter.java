/*
 * Binding adapter for the chosen-seat rows in the pop-up. Both overrides call straight through to
 * the library, so rows are created and bound exactly as in the default adapter.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 座位选中后  弹出来的 adapter
 */

public class SeatSelectedAdapter extends BindingRecyclerViewAdapter<SeatSelectedItemViewModel> {
    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup) {
        return super.onCreateBinding(inflater, layoutId, viewGroup);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, SeatSelectedItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
    }
}
