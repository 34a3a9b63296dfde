/*
 * Forwards every click on the floating banner to its container's onClick.
 */
package com.fenvemex.hsad.core.view;

import android.view.View;

class FloatingClickListener implements View.OnClickListener {

    final FloatingBannerView banner;
    
    @Override
    public void onClick(View view)
    {
        banner.adView.onClick();
    }

    FloatingClickListener(FloatingBannerView banner)
    {
        this.banner = banner;
    }
}
