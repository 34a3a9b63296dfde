/*
 * Shows the browser's short messages through one shared instance, in two forms: a
 * SuperActivityToast of button type tied to the given activity, whose button label comes from a
 * string resource and whose tap goes to the given wrapper, and a plain short platform Toast of a
 * string resource.
 */
package com.melnera.toast;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

/** The browser's toasts with an action button (SuperToasts). */
public class ToastManager {
    private static final ToastManager instance = new ToastManager();

    public static ToastManager getInstance() {
        return instance;
    }

    public void show(Activity activity, String text, int buttonTextId, OnClickWrapper onClick) {
        SuperActivityToast toast = new SuperActivityToast(activity, SuperToast.Type.BUTTON);
        toast.setText(text);
        toast.setButtonText(activity.getString(buttonTextId));
        toast.setOnClickWrapper(onClick);
        toast.show();
    }

    public void showToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}
