/*
 * Requests one page of the short-video list from a fixed address, and every request carries the
 * device code.
 */
package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;

import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;

/**
 * 短视频列表，按页读取
 */
public class BaiduVideoRequest extends WebRequestObject<Object> {

    public BaiduVideoRequest(Context context) {
        super(context, "https://cmsapi.service.example/v1/video/list");
        // deviceCode is read once, in the constructor; addAllparams then adds the page index and
        // size.
        addParam("deviceCode", WifiGlobalInfo.deviceCode());
    }

    public void addAllparams(int pageIndex, int pageSize) {
        addParam("pageIndex", pageIndex);
        addParam("pageSize", pageSize);
    }
}
