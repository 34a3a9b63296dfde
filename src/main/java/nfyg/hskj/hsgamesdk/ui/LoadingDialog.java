package nfyg.hskj.hsgamesdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import nfyg.hskj.hsgamesdk.R;

/** A spinner over the screen while a request of the game SDK runs. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
