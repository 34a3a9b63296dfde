/*
 * Chrome client that drives a progress bar from page-load progress and answers web file inputs by
 * opening a system chooser from the hosting Fragment. A file request stores the page's callback
 * and then calls openChooseFileIntent, which launches the chooser with FILE_CHOOSER_RESULT_CODE.
 * The legacy openFileChooser overloads store a single-Uri callback, and onShowFileChooser stores a
 * Uri-array callback. The Fragment's result must later be passed to onActivityResult. That method
 * picks the callback by the device API level, answers it once and clears it.
 */
package com.syvovan.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.syvovan.web.utils.GetPathFromUri4kitkat;

import java.io.File;

public class MyWebChromeClient extends WebChromeClient {
    private ProgressBar mProgressBar;
    /**
     * Request code that ties the chooser launch to its result; onActivityResult ignores any other
     * code.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 0x1008;
    /**
     * Pending single-Uri callback stored by the openFileChooser overloads; it is null when no
     * request is waiting.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback stored by onShowFileChooser; it is cleared after it is answered.
     */
    private ValueCallback<Uri[]> mUploadMessageLollipop;
    private Fragment mFragment;

    public MyWebChromeClient(Fragment mFragment, ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
        this.mFragment = mFragment;
    }

    @Override
    public void onCloseWindow(android.webkit.WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }


    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {

        // Hides the bar at 100 and shows it again on the next partial value. For example, 100
        // hides it, and a later 10 makes it visible again at 10.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String newTitle) {
        super.onReceivedTitle(view, newTitle);
    }

    @Override
    public void onRequestFocus(android.webkit.WebView view) {
        super.onRequestFocus(view);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        openChooseFileIntent();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String accept) {
        mUploadMessage = uploadMsg;
        openChooseFileIntent();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;

        openChooseFileIntent();
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A request that is still pending is answered with null first so the page is not left
        // waiting, and then it is replaced.
        if (mUploadMessageLollipop != null) {
            mUploadMessageLollipop.onReceiveValue(null);
            mUploadMessageLollipop = null;
        }
        mUploadMessageLollipop = filePathCallback;

        openChooseFileIntent();
        // Returning true tells the WebView that this client will deliver the result through
        // filePathCallback.
        return true;
    }

    public void openChooseFileIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        Intent chooserIntent = createChooserIntent(createCameraIntent());

        // The content picker goes in as the chooser's EXTRA_INTENT, so the system lists the apps
        // able to handle it under the chooser title.
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        //start chooser
        mFragment.startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    private Intent createCameraIntent() {
        return null;
    }

    /**
     * Builds the ACTION_CHOOSER wrapper with only its title set; the caller adds the intent to
     * choose from.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        String title = "选择文件";
        chooser.putExtra(Intent.EXTRA_TITLE, title);
        return chooser;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with other request codes are left for other handlers.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If nothing is pending for the callback type that this API level uses, there is
            // nobody to answer, so the method returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null == mUploadMessageLollipop)
                    return;
            } else {
                if (null == mUploadMessage)
                    return;
            }

            // A missing intent or a result other than RESULT_OK maps to null; for example,
            // RESULT_CANCELED gives null even when data is present.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (result != null) {
                    mUploadMessageLollipop.onReceiveValue(new Uri[]{result});
                } else {
                    // An empty array, rather than a null value, reports that no file was picked.
                    mUploadMessageLollipop.onReceiveValue(new Uri[]{});
                }

                // Clearing the callback keeps a later result from reaching a callback that has
                // already been answered.
                mUploadMessageLollipop = null;
            } else {
                if (result != null) {
                    String path = GetPathFromUri4kitkat.getRealPath(mFragment.getActivity(), result);
                    if (!TextUtils.isEmpty(path)) {
                        File f = new File(path);
                        if (f.exists()) {
                            result = Uri.fromFile(f);
                        }
                    }
                }

                // Null is passed on when the pick was cancelled.
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }
}
