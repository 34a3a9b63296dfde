/*
 * Dismisses the CommonDialog it was given; CommonDialog posts it on a Handler after the
 * auto-finish delay.
 */
package com.fenvemex.hsbb.views.controls;

class CommonDialogAutoFinishRunnable implements Runnable {
    final CommonDialog dialog;

    CommonDialogAutoFinishRunnable(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
