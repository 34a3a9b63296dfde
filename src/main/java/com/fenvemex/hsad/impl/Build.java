/*
 * Holds the library version constants. onDownload marks as downloaded, through DataManager, every
 * stored ad of a spot whose download URL equals the given URL, then triggers an upload.
 */
package com.fenvemex.hsad.impl;

import android.text.TextUtils;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.core.upload.UploadTrigger;

import java.util.ArrayList;
import java.util.List;

public class Build {
    public static final int libVersion = 71;
    public static final String libName = "1.7.1.220321";

    public static void onDownload(String spotNumber, String url) {
        if (TextUtils.isEmpty(spotNumber)) return;
        DataManager dm = DataManager.getInstance();
        List<AdDataEntity> ads = dm.getAdDatas(spotNumber);
        // A spot with an empty name or no stored ads returns without triggering an upload.
        if (ads == null || ads.size() <= 0) return;
        // The loop runs over an array copy, so changes made to the stored list during
        // updateAdDownload cannot disturb it.
        AdDataEntity[] arrayList = new ArrayList<AdDataEntity>(ads).toArray(new AdDataEntity[ads.size()]);
        for (AdDataEntity rd : arrayList) {
            if (rd.getDownloadUrl().equals(url)) {
                dm.updateAdDownload(rd, false);
            }
        }
        UploadTrigger.trigger();
    }

}
