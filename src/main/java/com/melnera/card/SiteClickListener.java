package com.melnera.card;

import android.view.View;

/** A tap on a site's view tells the view's listener which site was chosen. */
final class SiteClickListener implements View.OnClickListener {
    private final SiteView siteView;

    SiteClickListener(SiteView siteView) {
        this.siteView = siteView;
    }

    @Override
    public void onClick(View v) {
        if (siteView.listener != null) {
            siteView.listener.onSiteSelected(siteView.site);
        }
    }
}
