/*
 * Extends ViewHolder with three widget references and no behavior; each starts null until other
 * code assigns it.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 在此Add属性
 */
public class ScrollImgViewHolder extends ViewHolder{
    public TextView mi_news_item_txt;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout horizontalScrollLy;
}
