/*
 * Binding adapter for the area price rows at the bottom of the seat selection screen. Both
 * overrides call straight through to the library, so rows are created and bound exactly as in the
 * default adapter.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 *  选座位页面  底部 区域价格
 */

public class AreaPriceAdapter extends BindingRecyclerViewAdapter<AreaPriceItemViewModel> {

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup) {
        return super.onCreateBinding(inflater, layoutId, viewGroup);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, AreaPriceItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
    }

}
