package com.melnera.event;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** A card screen that listens for changes of the home page's cards. */
public class CardChangeListener {
    private final WeakReference<Activity> activity;

    public CardChangeListener(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
}
