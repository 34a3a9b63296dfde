package nfyg.hskj.hsgamesdk.download;

/** The one download manager of the game SDK. */
public class DownloadManagerProvider {
    private static final DownloadManager2 MANAGER = new DownloadManager2();

    public static DownloadManager2 get() {
        return MANAGER;
    }
}
