package com.melnera.dialog.config;

import android.content.DialogInterface;

/** A confirm dialog's title, message and the listener of its confirm button. */
public class DialogConfig {
    public final String title;
    public final String message;
    public final DialogInterface.OnClickListener confirmListener;

    public DialogConfig(String title, String message, DialogInterface.OnClickListener confirmListener) {
        this.title = title;
        this.message = message;
        this.confirmListener = confirmListener;
    }
}
