/*
 * GridView that measures its height under an AT_MOST limit so large that it sizes itself to show
 * every row, leaving scrolling to an enclosing container.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 导航页全部应用网格控件GridView
 *
 */
public class NavGridview extends GridView {

    public NavGridview(Context context) {
        super(context);
    }

    public NavGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits in the size bits a MeasureSpec can hold.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
