/*
 * Checks for an app upgrade. The constructor attaches every value the request sends: the cached
 * city, the region line code, the device MAC address, and the channel read from the application
 * context rather than from the passed one. Unlike the other requests here, it gives the
 * two-argument base constructor a relative path.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DeviceInfo;

/**
 * 类描述：检查更新请求
 */
public class UpgradeAppRequest extends CMSRequestBase<HSCMSString> {

    public UpgradeAppRequest(Context context) {
        super(context, "/version/upgrade");

        addParam("cityName", HsRegionManager.getCacheCity());
        addParam("lineCode", HsRegionManager.getInstance().getLineCode());
        addParam("mac", DeviceInfo.getMacAddress());

        // 升级请求上送渠道号
        String channel = ApkUtils.getUMChannel(ContextManager.getAppContext());
        addParam("channel", channel);
    }
}
