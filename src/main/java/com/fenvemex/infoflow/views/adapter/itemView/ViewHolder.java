/*
 * Base holder with public references to a root View and many layouts, text views and image views;
 * the other holder classes extend it and inherit all of these next to their own fields. It has no
 * methods, so nothing here checks or fills these fields, and each stays null until other code
 * assigns it.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View持有者
 * 在此Add属性
 */
public class ViewHolder {
    /**
     * Typed as plain View, so it can hold a root of any layout class.
     */
    public View view;
    public LinearLayout item_layout;
    public RelativeLayout refreshLayout;
    public LinearLayout item_image_layout;
    public TextView repaly_txt;
    public RelativeLayout share_rl;
    public TextView share_txt;
    public RelativeLayout comment_layout;
    public TextView comment_count;
    public TextView comment_content;
    public TextView item_source;
    public TextView publish_time;
    public ImageView ad_notice;
    public TextView like_count;
    public ImageView list_item_local;
    public FrameLayout videoLy;
    public FrameLayout gifImageLy;
    public FrameLayout largeImageLy;
    public FrameLayout leftResLy;
    public FrameLayout singleTxtLy;
    public FrameLayout scrollImageLy;

    public FrameLayout commonLy;
    public ImageView wxCircle_Iv;
    public ImageView qq_Iv;
    public ImageView weibo_Iv;

    public ImageView red_wallet_icon;
    public ImageView wx_Iv;
    public ImageView qqZone_Iv;

}
