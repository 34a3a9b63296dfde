package nfyg.hskj.hsgamesdk.ui.widget;

import android.view.View;

import nfyg.hskj.hsgamesdk.download.DownloadInfo;

/** The info dialog of a running download: its button pauses that download. */
class InfoDialogClickListener implements View.OnClickListener {
    private final BulkDownloadListButton button;
    private final DownloadInfo downloadInfo;

    InfoDialogClickListener(BulkDownloadListButton button, DownloadInfo downloadInfo) {
        this.button = button;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onClick(View view) {
        button.infoDialogShowing = false;
        button.downloadManager.pause(downloadInfo);
    }
}
