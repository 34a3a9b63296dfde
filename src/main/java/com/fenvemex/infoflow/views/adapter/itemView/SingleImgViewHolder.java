/*
 * Extends ViewHolder with the widgets for a single-image item: text views, a SimpleDraweeView and
 * image views, all null until assigned.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 单图
 * 在此Add属性
 */
public class SingleImgViewHolder extends ViewHolder {
    public TextView li_item_title;
    public TextView ll_item_title;
    public TextView ll_sub_title;
    /**
     * SimpleDraweeView is Fresco's image view, so this slot holds a Fresco-backed image rather
     * than a plain ImageView.
     */
    public SimpleDraweeView ll_singletImg;
    public TextView ll_publish_time;
    public TextView ll_item_source;
    public ImageView ll_ad_notice;
    public TextView ll_comment_count;
    public TextView ll_like_count;
    public ImageView ll_wallet;
    public ImageView ll_list_item_local;
}
