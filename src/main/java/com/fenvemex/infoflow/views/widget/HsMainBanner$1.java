/*
 * Supplies the banner widget with a holder factory: each call to createHolder returns a new
 * NetworkImageHolderView, and the owning HsMainBanner is kept in a field.
 */
package com.fenvemex.infoflow.views.widget;

import com.fenvemex.infoflow.views.viewListener.CBViewHolderCreator;
import com.fenvemex.infoflow.views.viewListener.NetworkImageHolderView;

class HsMainBanner$1
  implements CBViewHolderCreator<NetworkImageHolderView>
{
  final HsMainBanner banner;

  HsMainBanner$1(HsMainBanner banner)
  {
    this.banner = banner;
  }

  @Override
  public NetworkImageHolderView createHolder()
  {
    return new NetworkImageHolderView();
  }
}
