/*
 * Reports device and user state to the userGather endpoint at most once per calendar day. Call
 * addParams with the single cId value before post. post reads the day stamp saved under the
 * "UserGatherRequest" setting and returns early when that stamp falls on today. The stamp is
 * written only in the success callback, so a failed report is tried again on the next post call.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.DeviceInfo;

/**
 * 上报用户使用信息，每天最多一次
 *
 */
public class UserGatherRequest extends CMSRequestBase<HSCMSBase> {

    public UserGatherRequest(Context context) {
        super(context, "https://service-api.example/uSystem/v1/getui/userGather", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Exactly one argument, the cId, is accepted; any other count throws
        // IllegalArgumentException before any parameter is added.
        if (params.length != 1) {
            throw new IllegalArgumentException("params length is not 1");
        }
        addParam("cId", params[0]);
        addParam("isLogin", AccountManager.getInstance().isLogin() ? "1" : "0");
        // Sends null when lastOpenNetTime has never been saved.
        addParam("lastNetTime", AppSettingUtil.getInstant().readString("lastOpenNetTime", null));
        addParam("cityName", HsRegionManager.getCacheCity());
        addParam("brand", android.os.Build.BRAND);

        // A failure reading the MAC address is only printed, so the request still goes out, just
        // without the mac parameter.
        try {
            addParam("mac", DeviceInfo.getMacAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void post() {
        // The stored value is the time of the last successful report, and TimeUtils.isToday
        // compares it with the current day.
        boolean isToday = TimeUtils.isToday(AppSettingUtil.getInstant().readLong("UserGatherRequest"));
        if (isToday) {
            return;
        }

        post(HSCMSBase.class, new CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase obj) {
                Log.d("UserGatherRequest", "data msg: " + obj.getResultMsg());
                AppSettingUtil.getInstant().saveLong("UserGatherRequest", System.currentTimeMillis());
            }

            @Override
            public void onReponseFailure(HSCMSBase obj) {
                Log.d("UserGatherRequest", "data code: " + obj.getResultCode());
            }
        });
    }
}
