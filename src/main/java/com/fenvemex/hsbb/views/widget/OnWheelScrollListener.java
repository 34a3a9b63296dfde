/*
 * Callback pair marking when a WheelView starts and finishes scrolling.
 */
package com.fenvemex.hsbb.views.widget;

public abstract interface OnWheelScrollListener
{
  public abstract void onScrollingFinished(WheelView wheel);

  public abstract void onScrollingStarted(WheelView wheel);
}
