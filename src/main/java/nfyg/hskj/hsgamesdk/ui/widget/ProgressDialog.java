package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;

/** The progress of a longer step of the game SDK's settings, with its message. */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context, CharSequence message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
