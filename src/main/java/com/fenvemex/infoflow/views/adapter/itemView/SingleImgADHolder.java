/*
 * Extends ViewHolder with one LinearLayout field and an empty constructor.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.LinearLayout;

public class SingleImgADHolder extends ViewHolder {
    public LinearLayout frameLayout;

    public SingleImgADHolder() {
    }
}
