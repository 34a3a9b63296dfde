package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvemex.hsbb.common.utils.StatusBarUtil;

/**
 * An empty view as tall as the status bar, for pages that draw under it.
 */
public class StatusBarHeightView extends View {
    public StatusBarHeightView(Context context) {
        this(context, null);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), StatusBarUtil.getStatusBarHeight(getContext()));
    }
}
