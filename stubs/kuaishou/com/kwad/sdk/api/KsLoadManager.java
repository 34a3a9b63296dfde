// Stand-in for the Kuaishou content/ad SDK (not served by any registry): an ad and content
// network is not rebuilt. This stand-in has no content to give.
package com.kwad.sdk.api;

public interface KsLoadManager {
    KsFeedPage loadFeedPage(KsScene scene);
}
