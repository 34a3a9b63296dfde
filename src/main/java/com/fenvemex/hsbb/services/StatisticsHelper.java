package com.fenvemex.hsbb.services;

import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * The old screens' step log of the SMS-code login, handed on to the app's statistics log.
 */
public class StatisticsHelper {
    private static final String TAG = "StatisticsHelper";
    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public void recordMessage(String message) {
        StatisticsManager.infoLog(TAG, message);
    }

    public void recordCode(String code) {
        StatisticsManager.infoLog(TAG, "code " + code);
    }
}
