// Stand-in for the Kuaishou content/ad SDK (not served by any registry): an ad and content
// network is not rebuilt. This stand-in has no content to give: the feed page is an empty
// fragment.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return new KsLoadManager() {
            @Override
            public KsFeedPage loadFeedPage(KsScene scene) {
                final Fragment fragment = new Fragment();
                return new KsFeedPage() {
                    @Override
                    public Fragment getFragment() {
                        return fragment;
                    }
                };
            }
        };
    }
}
