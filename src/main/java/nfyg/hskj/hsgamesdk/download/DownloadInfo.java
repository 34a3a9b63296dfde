/*
 * Holds only the URL and asks the app's download manager for path, progress and status on every
 * call, so each answer follows that manager's live state; getState folds FileDownloader status
 * codes into the SDK's own State.
 */
package nfyg.hskj.hsgamesdk.download;

import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/** The download of one app's package, as the app's download manager keeps it. */
public class DownloadInfo {
    /**
     * getState produces only six of these states; the others are never returned from this class.
     */
    public enum State {
        PREPARING, WAITING, STARTED, LOADING, STOPPED, SUCCEEDED, DELETED, INSTALLING, INSTALLED,
        FAILED_NETWORK, FAILED_BROKEN, FAILED_NOEXIST, FAILED_SERVER, FAILED_NOFREESPACE
    }

    private final String url;

    DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return HSDownloadManager.getInstance().getPath(url);
    }

    public int getProgress() {
        return HSDownloadManager.getInstance().getProgress(url);
    }

    /** The state of the download, or null when there is none. */
    public State getState() {
        switch (HSDownloadManager.getInstance().getStatus(url)) {
            case FileDownloadStatus.pending:
                return State.WAITING;
            // Both codes become STARTED, so callers cannot tell them apart.
            case FileDownloadStatus.started:
            case FileDownloadStatus.connected:
                return State.STARTED;
            case FileDownloadStatus.progress:
                return State.LOADING;
            case FileDownloadStatus.paused:
                return State.STOPPED;
            case FileDownloadStatus.completed:
                return State.SUCCEEDED;
            // Every error becomes FAILED_NETWORK, whatever its cause.
            case FileDownloadStatus.error:
                return State.FAILED_NETWORK;
            default:
                return null;
        }
    }
}
