package com.melnera.manager;

import android.content.Context;

import com.melnera.browser.Browser;

/** The old browser's start: the application sets up its downloader once at start. */
public class MelneRaManager {
    private static final MelneRaManager instance = new MelneRaManager();

    public static MelneRaManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        Browser.initDownloader(context.getApplicationContext());
    }
}
