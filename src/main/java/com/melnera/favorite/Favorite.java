/*
 * Immutable value for a kept page; identity is the URL alone, so the same page kept twice under
 * different titles counts as one.
 */
package com.melnera.favorite;

import android.graphics.Bitmap;

/** A kept page: title, address, icon and the day it was kept. Two favourites are equal by address. */
public class Favorite {
    private final String title;
    private final String url;
    private final Bitmap icon;
    private final String date;

    public Favorite(String url, Bitmap icon, String date) {
        // The URL doubles as the title.
        this(url, url, icon, date);
    }

    public Favorite(String title, String url, Bitmap icon, String date) {
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        // A favourite with a null url equals nothing, not even itself, and hashes to 0.
        return o instanceof Favorite && url != null && url.equals(((Favorite) o).url);
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }
}
