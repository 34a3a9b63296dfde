/*
 * WiFi connect result: success, or failure with code, message and info strings.
 */
package com.fenvemex.hsbb.views.widget;

public abstract interface OnWifiConnectStatusListener
{
  public abstract void onFailure(String code, String message, String info);

  public abstract void onSuccess();
}
