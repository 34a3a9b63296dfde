package com.fenvemex.hsbb.common.widget.refresh.api;

import androidx.annotation.NonNull;

import android.view.View;

import com.fenvemex.hsbb.common.widget.refresh.constant.RefreshState;
import com.fenvemex.hsbb.common.widget.refresh.constant.SpinnerStyle;

/**
 * What SmartRefreshLayout tells a header or footer while it is pulled, released, working and
 * done.
 */
public interface RefreshInternal {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * percent is the pulled distance over the view's height (1 = fully out).
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Called when the work ends; returns how long (ms) the view wants to stay out before it
     * goes back.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
