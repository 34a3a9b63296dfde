package nfyg.hskj.hsgamesdk.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

/** A message of the game SDK's settings with one button that closes it. */
public class TipDialog extends AlertDialog {
    public TipDialog(Context context, CharSequence message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
