/*
 * Adds one RelativeLayout reference to ViewHolder; it stays null until assigned.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.RelativeLayout;

/**
 * 刷新提示
 * 在此Add属性
 */
public class RefreshViewHolder extends ViewHolder{
    public RelativeLayout iflow_item_refresh_tab;
}
