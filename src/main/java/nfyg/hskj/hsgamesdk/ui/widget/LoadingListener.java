package nfyg.hskj.hsgamesdk.ui.widget;

/** What a loading screen (CSLoadingActivity) asks its user to do: load again, or retry after an error. */
public interface LoadingListener {
    void onReload();

    void onRetry();
}
