/*
 * ViewHolder subtype for an image-set row, holding its title and three drawee image slots numbered
 * 0 to 2.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MultiImgViewHolder extends ViewHolder {

    public TextView mi_item_title; //图集标题

    public SimpleDraweeView item_image_0;

    public SimpleDraweeView item_image_1;

    public SimpleDraweeView item_image_2;
}
