/*
 * Forwards every click on the view it is attached to onto the banner's container, so the
 * container's onClick handles the ad click.
 */
package com.fenvemex.hsad.core.view;

import android.view.View;

class Banner40ClickListener implements View.OnClickListener {

    final Banner40View banner;
    
    @Override
    public void onClick(View view)
    {
        banner.adView.onClick();
    }

    Banner40ClickListener(Banner40View banner)
    {
        this.banner = banner;
    }
}
