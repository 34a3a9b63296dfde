/*
 * Single no-argument callback for a confirm-button press.
 */
package com.fenvemex.hsbb.views.widget;

public abstract interface OnConfirmBtnClickListener
{
  public abstract void onConfirmBtn();
}
