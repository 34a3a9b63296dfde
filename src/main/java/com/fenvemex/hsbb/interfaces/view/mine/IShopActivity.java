/*
 * Contract extending HSViewer for a WebView page: login, share, local refresh and copy-code
 * actions each arrive with the WebView they came from, and the view can also update its title,
 * start an Intent for a result and show an error page.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import android.content.Intent;
import android.webkit.WebView;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IShopActivity extends HSViewer {
    void updateTitle(String title);

    void onLoginClick(WebView webView,String title);

    void onShareClick(WebView webView, String imageUrl, String shareUrl, String title, String content);

    void onLocalRefresh(WebView webView, String url);

    void onCopyCode(WebView webView, String text);

    void startActivityForresult(Intent loginIntent, int requestCode);

    void isShowErrorPage(boolean event);
}
