/*
 * Copies ten fields of an ad into ContentValues under the key names that a host's click handler
 * reads.
 */
package com.fenvemex.hsad.core.interfaces.share;

import android.content.ContentValues;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;

/** The values a host's click handler reads about an ad. */
public class ShareDataHelper {
    public static ContentValues adData2ShareData(AdDataEntity adData) {
        ContentValues values = new ContentValues();
        values.put("spotNumber", adData.getSpotNumber());
        // Several keys are renamed: the ad code becomes adNumber, and the title, subtitle and
        // action URL become shareTitle, shareText and shareUrl.
        values.put("adNumber", adData.getAdCode());
        values.put("shareTitle", adData.getTitle());
        values.put("shareText", adData.getSubTitle());
        values.put("shareUrl", adData.getActionUrl());
        values.put("shareImgUrl", adData.getImgUrl());
        values.put("deepLink", adData.getDeepLink());
        values.put("actionType", adData.getActionType());
        values.put("adBrand", adData.getBrand());
        values.put("packageName", adData.getPackageName());
        return values;
    }
}
