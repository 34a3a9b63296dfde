/*
 * Listens for the banner data signal and, when the message reports success, replaces the contents
 * of HsMainBanner's bannerDatas with the serialized collection under "data".
 */
package com.fenvemex.infoflow.views.widget;

import android.os.Message;

import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.biz.signals.SignalListener;

import java.util.Collection;

class HsMainBanner$3 extends SignalListener
{
  final HsMainBanner banner;

  HsMainBanner$3(HsMainBanner banner)
  {
    super();
    this.banner = banner;
  }

  @Override
  public void execute(Signal signal, Message message)
  {
    if ((message != null) && (message.getData().getBoolean("isSuccess")))
    {
      banner.bannerDatas.clear();
      banner.bannerDatas.addAll((Collection)message.getData().getSerializable("data"));
    }
    // Runs even for a null or failed message, so the banner redraws from whatever list it
    // currently holds.
    banner.mainBanner.notifyDataSetChanged();
  }
}
