/*
 * Keeps at most one progress dialog in a static field. Showing a new one closes the previous one
 * first; closing dismisses it if it is still visible and clears the field.
 */
package com.fenvemex.hsbb.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown with a message and closed when the work ends.
 */
public class DialogManagerUtils {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable, so the back key cannot close it and only closeProgressDialog removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // Any exception from dismiss is ignored so that the field below is still reset.
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
            progressDialog = null;
        }
    }
}
