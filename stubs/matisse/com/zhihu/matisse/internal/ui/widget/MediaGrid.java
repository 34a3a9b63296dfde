/*
 * Stand-in for Matisse's (com.zhihu.matisse, the app's fork of 0.5.x) MediaGrid, which no
 * registry serves: only its PreBindInfo, what a grid cell gets before its item (thumbnail size,
 * placeholder, whether it checks by number, its holder), under the fork's field names.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public class MediaGrid {

    public static class PreBindInfo {
        public final int a;
        public final Drawable b;
        public final boolean c;
        public final RecyclerView.ViewHolder d;

        public PreBindInfo(int resize, Drawable placeholder, boolean checkViewCountable, RecyclerView.ViewHolder viewHolder) {
            a = resize;
            b = placeholder;
            c = checkViewCountable;
            d = viewHolder;
        }
    }
}
