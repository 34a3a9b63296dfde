/*
 * Presenter for WebActivity that reads the start URL and the header flag from the view's bundle;
 * the header flag defaults to true.
 */
package com.syvovan.web;

import com.syvovan.commonmodel.mvpImp.AbstractPresenter;

public class WebPresenter extends AbstractPresenter<WebView> {

    public WebPresenter(WebView view) {
        super(view);
    }

    public String getURL() {
        return view.getBundle().getString(WebFragment.EXTRA_KEY_WEB_URL);
    }

    public boolean isShowHead() {
        return view.getBundle().getBoolean(WebFragment.EXTRA_KEY_SHOW_HEAD, true);
    }
}
