/*
 * Holds a GIF row's views as public fields: the GIF drawee, its loading progress bar, a switch
 * button and the title.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class GifViewHolder extends ViewHolder {

    public SimpleDraweeView item_gifButton;//gif图标

    public ProgressBar item_loading;//loading.gif加载动画

    public ImageView item_gif_switchBtn;//gif切换按钮

    public TextView gif_item_title;//正文标题

}
