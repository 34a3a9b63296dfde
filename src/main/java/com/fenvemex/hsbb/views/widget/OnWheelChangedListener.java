/*
 * Reports a WheelView value change with its old and new values.
 */
package com.fenvemex.hsbb.views.widget;

public abstract interface OnWheelChangedListener
{
  public abstract void onChanged(WheelView wheel, int oldValue, int newValue);
}
