/*
 * Dismisses its CommonDialog on click; showCommonDialog installs it on button2 when the caller
 * passes no cancel listener.
 */
package com.fenvemex.hsbb.views.controls;

import android.view.View;

final class CommonDialogDismissClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    CommonDialogDismissClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
