package nfyg.hskj.hsgamesdk.ui.widget;

import android.view.View;

import nfyg.hskj.hsgamesdk.ui.KnownDialog;

/** Mobile data accepted: the list's apps download, and the button's own listener hears of it. */
class KnownDialogClickListener implements KnownDialog.KnownClickListener {
    private final BulkDownloadListButton button;

    KnownDialogClickListener(BulkDownloadListButton button) {
        this.button = button;
    }

    @Override
    public void onKnownClick(View view) {
        button.knownDialogShowing = false;
        DownloadClickHandler.startAll(button);
        if (button.knownClickListener != null) {
            button.knownClickListener.onKnownClick(view);
        }
    }
}
