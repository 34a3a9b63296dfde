// Stand-in for the Cheetah Mobile game SDK (cmgame; not served by any registry): a game host is
// not rebuilt. The web view a game page runs in.
package com.cmcm.cmgame.utils;

public interface IWebView {
    void loadUrl(String url);
}
