package com.fenvemex.hsbb.common.base;

public interface SwipeBackActivityBase {

    /**
     * Turns swipe-to-close on or off for the implementing activity.
     */
    public abstract void setSwipeBackEnable(boolean enable);

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public abstract SwipeBackLayout getSwipeBackLayout();

    public abstract void scrollToFinishActivity();

}
