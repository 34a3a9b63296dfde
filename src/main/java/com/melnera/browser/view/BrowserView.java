package com.melnera.browser.view;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.melnera.dialog.DialogInfo;

/** The browser's page view; the Browser layout serves it through its ViewCallback. */
public class BrowserView {

    /** What the page view asks of the layout that holds it. */
    public interface ViewCallback {
        void showDialog(DialogInfo dialogInfo);

        boolean tryStartActivity(Intent intent);

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

        ViewGroup getTopContainer();

        ViewGroup getBottomContainer();

        Activity getActivity();

        ViewGroup getContentContainer();
    }
}
