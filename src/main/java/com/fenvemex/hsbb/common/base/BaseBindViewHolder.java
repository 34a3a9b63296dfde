/*
 * Wraps a data-binding object as a RecyclerView view holder, using the binding's root view as the
 * item view and keeping the binding for adapters to read through getBinding.
 */
package com.fenvemex.hsbb.common.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseBindViewHolder extends RecyclerView.ViewHolder {

    ViewDataBinding mDataBinding;

    public BaseBindViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.mDataBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mDataBinding;
    }
}
