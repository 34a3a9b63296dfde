/*
 * A plain View with only the context constructor and no state or drawing of its own.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.view.View;

/**
 * 滚轮控件，OnWheelChangedListener 与 OnWheelScrollListener 的事件源
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }
}
