package com.melnera.browser;

/** What a page screen hears from its Browser: loading started and finished, an error, the title. */
public interface BrowserListener {
    void onLoadingStarted();

    void onLoadingFinished();

    void onLoadError();

    void onTitleReceived(String title);
}
