/*
 * Keeps one FailureReportRequest, built on the application context, inside a lazily made singleton
 * and passes each report string straight to it.
 */
package com.fenvemex.nfygframework.manager;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.FailureReportRequest;

/** Hands a network failure's details to the old API's failure report. */
public class FailureReportManager {
    private static FailureReportManager instance;
    private final FailureReportRequest request;

    private FailureReportManager(Context context) {
        request = new FailureReportRequest(context.getApplicationContext());
    }

    public static synchronized FailureReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new FailureReportManager(context);
        }
        return instance;
    }

    public void failureReport(String extData) {
        // No listener is given, so failureReport itself learns nothing about the outcome; extData
        // is the only argument passed.
        request.request(null, extData);
    }
}
