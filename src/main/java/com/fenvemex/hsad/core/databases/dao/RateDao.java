package com.fenvemex.hsad.core.databases.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvemex.hsad.core.manager.CoreManager;

/** The rate flag the ad server last gave each spot; sent back with the next request. */
public class RateDao {
    private static SharedPreferences prefs() {
        return CoreManager.sContext.getSharedPreferences("hsad_rate", Context.MODE_PRIVATE);
    }

    public static String getRateFlag(String spotNumber) {
        return prefs().getString(spotNumber, null);
    }

    public static void setRateFlag(String spotNumber, String rateFlag) {
        prefs().edit().putString(spotNumber, rateFlag).apply();
    }
}
