package com.seldarel.commonlib.dialog.loading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog the metro module shows at a time.
 */
public class LoadingDialogManager {
    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();
    private ProgressDialog dialog;

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    /** Shows a loading dialog with the message; a touch outside closes it when allowed. */
    public void createAndShow(Context context, boolean canceledOnTouchOutside, String message) {
        dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is gone already
            }
        }
        dialog = null;
    }
}
