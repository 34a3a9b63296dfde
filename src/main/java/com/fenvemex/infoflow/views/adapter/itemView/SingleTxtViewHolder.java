/*
 * Extends ViewHolder with two TextView references, both null until assigned.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.TextView;

/**
 * 在此Add属性
 */
public class SingleTxtViewHolder extends ViewHolder {
    public TextView txt_item_title;
    public TextView st_sub_title;
}
