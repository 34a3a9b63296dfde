/*
 * Shows the browser's dialogs as AlertDialogs: show gives a page's title and message with a single
 * OK that closes it, and showConfirm adds a cancel button and runs the config's listener on OK.
 */
package com.melnera.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.melnera.dialog.config.DialogConfig;

/** Shows the browser's dialogs: a page's alert and the confirm dialogs of the downloads. */
public class DialogManager {
    private static final DialogManager instance = new DialogManager();

    /** Told when a page's dialog closes. */
    public interface DialogCallback {
    }

    public static DialogManager getInstance() {
        return instance;
    }

    public void show(Activity activity, DialogCallback callback, DialogInfo info) {
        // A null listener on OK means the button only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(info.title).setMessage(info.message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showConfirm(Context context, DialogCallback callback, DialogConfig config) {
        // The config's listener gets the dialog and the OK button's code; cancel only closes.
        new AlertDialog.Builder(context).setTitle(config.title).setMessage(config.message)
                .setPositiveButton(android.R.string.ok, config.confirmListener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
