package nfyg.hskj.hsgamesdk.ui.widget;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import listener.ClickHandlerListener;

/**
 * A click on the bulk download button: on Wi-Fi the list's apps download at once (and the Wi-Fi
 * listener hears of it); otherwise the dialog about mobile data asks first.
 */
class DownloadClickHandler implements ClickHandlerListener {
    private final BulkDownloadListButton button;

    DownloadClickHandler(BulkDownloadListButton button) {
        this.button = button;
    }

    @Override
    public void handleClick(View view) {
        if (button.knownDialogShowing || button.appList.isEmpty()) {
            return;
        }
        if (NetworkUtils.isWifiConnected()) {
            startAll(button);
            if (button.wifiLoadListener != null) {
                button.wifiLoadListener.handleClick(view);
            }
        } else {
            button.showKnownDialog();
        }
    }

    /** Starts the download of each app of the button's list. */
    static void startAll(BulkDownloadListButton button) {
        synchronized (BulkDownloadListButton.lock) {
            button.loading = true;
            for (int i = 0; i < button.appList.size(); i++) {
                button.downloadManager.start(button.appList.get(i));
            }
        }
    }
}
