/*
 * Receives page events from the Browser that CoverDialog uses for type 4 ads. preLoad attaches it
 * only after loadUrl starts. It keeps a reference to the dialog so its callbacks can act on it.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;

import com.ali.fixHelper;
import com.melnera.browser.Browser;
import com.melnera.browser.view.resource.ResourceInfo;

/**
 * All nine callbacks, covering download, loading start, progress, finish, error, custom view show
 * and hide, resource loads and scrolling, are native methods registered in the static initializer.
 */
class CoverDialogBrowserListener implements Browser.BrowserListener {
    CoverDialog dialog;

    // 由 fixHelper 绑定本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{4001, 4002, 4003, 4004, 4005, 4006, 4007, 4008, 4009, 4010});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CoverDialogBrowserListener(CoverDialog dialog) {
        this.dialog = dialog;
    }

    public native void onPageDownloadContent(String str);

    public native void onPageLoadingStart(String str, Bitmap bitmap);

    public native void onPageLoadingProgressChange(int i);

    public native void onPageLoadingFinish();

    public native void onReceivedError(String str);

    public native void shouCustomView();

    public native void hideCustomView();

    public native void onLoadResource(ResourceInfo info, String str);

    public native void onScrollChanged(int i, int i2, int i3, int i4);
}
