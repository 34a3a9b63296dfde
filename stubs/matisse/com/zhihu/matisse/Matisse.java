/*
 * Stand-in for Matisse (com.zhihu.matisse, the app's fork of 0.5.x), which no registry serves:
 * the entry of the photo picker. from(activity) starts a selection, obtainOriginResult reads the
 * picked items back from the picker's result.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<Item> obtainOriginResult(Intent data) {
        ArrayList<Item> items = data == null ? null
                : data.<Item>getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return items == null ? new ArrayList<Item>() : items;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }
}
