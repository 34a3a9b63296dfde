/*
 * View contract for the web screen, through which the presenter reaches the WebView, progress bar,
 * toolbar title, header, share button and hosting Fragment.
 */
package com.syvovan.web;

import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.seldarel.commonlib.mvp.ViewTemplate;

public interface MvpWebView extends ViewTemplate {

    android.webkit.WebView getWebView();

    ProgressBar getProgressBar();

    void setViewTitle(String title);

    void showHeader(boolean show);

    void showOrHideShare(boolean show);

    Fragment getCurrentFragment();
}
