/*
 * The layout adds the object itself as its child view and calls these hooks as it is pulled,
 * released and finished. Each hook here does nothing, onFinish asks for no delay, and horizontal
 * drag is reported as unsupported.
 */
package com.fenvemex.hsbb.common.widget.refresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.widget.refresh.api.RefreshInternal;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshKernel;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.constant.RefreshState;
import com.fenvemex.hsbb.common.widget.refresh.constant.SpinnerStyle;

/**
 * Base of headers and footers: a RelativeLayout that answers every refresh callback with
 * nothing, so that a header overrides only what it shows.
 */
public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {
    /**
     * Returned by getSpinnerStyle; it is protected so a subclass can set its own.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getView() {
        // The header or footer is its own view, so the layout adds and positions this very object.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // 0 ms, so the layout starts hiding the view as soon as the work is finished.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
