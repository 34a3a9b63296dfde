/*
 * Passes a click on a banner view to that banner's adView through its onClick.
 */
package com.fenvemex.hsad.core.view;

import android.view.View;

class BannerSTXWClickListener implements View.OnClickListener {
    final BannerSTXWView banner;

    @Override
    public void onClick(View view) {
        banner.adView.onClick();
    }

    BannerSTXWClickListener(BannerSTXWView banner) {
        this.banner = banner;
    }
}
