/*
 * Gathers the fields of a failure report into instance state: request URL-encodes a fixed Chinese
 * label into name, reads the saved city, and copies the first argument into param.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 故障上报
 */
public class FailureReportRequest extends BaseRequest2<String> {

    private Context mContext;
    private String name = "";
    private String city = "";
    String param = "";

    public FailureReportRequest(Context context) {
        super(context, "/weba/taevent/");
        this.mContext = context;
    }

    @Override
    public void request(OnResponseListener2<String> callback, String... args) {

        try {
            name = URLEncoder.encode("故障上报", "UTF-8");
            // Reads the shared-preferences key city, falling back to an empty string when nothing
            // is stored.
            city = SPValueUtils.readSPString(mContext, "city", "");
            if (args.length > 0) {
                // Every % is removed, so an argument of 50%off becomes 50off; with no arguments
                // param keeps its earlier value.
                param = args[0].replace("%", "");
            }
        } catch (UnsupportedEncodingException ignored) {
        }
    }
}
