/*
 * ViewHolder subtype holding a large-image row's title text and its single large drawee image.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class LargeImgViewHolder extends ViewHolder {

    public TextView li_item_title;//文章标题

    public SimpleDraweeView largeImg;//大图

}
