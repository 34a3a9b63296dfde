/*
 * Supplies rows for a list of cinema item view models, leaving creation and binding of every row
 * to the BindingRecyclerViewAdapter base class and only writing a debug log line around each step.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ChooseCinemaAdapter  extends BindingRecyclerViewAdapter<CinemaItemViewModel> {
    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup viewGroup) {
        Log.d("MovieGalleryAdapter", "onCreateBinding");
        return super.onCreateBinding(inflater, layoutId, viewGroup);
    }
    
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutId, int position, CinemaItemViewModel item) {
        // The base class binds the item first, so this log line marks a finished bind.
        super.onBindBinding(binding, bindingVariable, layoutId, position, item);
        Log.d("MovieGalleryAdapter", "onBindBinding");
    }
}
