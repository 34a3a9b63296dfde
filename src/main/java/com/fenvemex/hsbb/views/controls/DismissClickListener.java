/*
 * Closes the given PushMessageDialog when the clicked view fires; PushMessageDialog attaches one
 * to its ensure button.
 */
package com.fenvemex.hsbb.views.controls;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PushMessageDialog dialog;

    DismissClickListener(PushMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
