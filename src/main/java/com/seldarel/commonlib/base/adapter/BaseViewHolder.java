package com.seldarel.commonlib.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of the vlayout delegate adapters (BaseDelegateAdapter): a row view on the support
 * library's RecyclerView, which the served vlayout is built on.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
