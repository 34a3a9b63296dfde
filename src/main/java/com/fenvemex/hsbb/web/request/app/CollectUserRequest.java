/*
 * Sends user location details at most once per calendar day. The time of the last successful send
 * is kept in settings under "CollectUserRequest", and request() returns early if that time is
 * today. Station fields come from the current metro station, with empty strings when there is
 * none.
 */
package com.fenvemex.hsbb.web.request.app;

import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * 用户信息统计接口
 */
public class CollectUserRequest extends CMSRequestBase<HSCMSString> {


    public CollectUserRequest() {
        super(ContextManager.getAppContext(), "https://cmsapi.example/uSystem/v1/userInfoCollect", false, true);

    }

    public void request() {
        try {
            long time = AppSettingUtil.getInstant().readLong("CollectUserRequest");

            // The timestamp is written only on success, so a failed send is retried on the next
            // call the same day.
            if (TimeUtils.isToday(time)) {
                return;
            }

            StationBean curMetro = HsRegionManager.getInstance().getCurMetro();

            addParam("cityName", HsRegionManager.getCacheCity());//城市名称
            try {
                // Only the first line id is sent. An empty line list throws here, which is caught,
                // so the request still goes out without lineCode.
                addParam("lineCode", curMetro != null ? curMetro.getLineids().get(0) + "" : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            addParam("lastNetTime", System.currentTimeMillis());
            addParam("longitude", curMetro != null ? curMetro.getLongitude() : "");
            addParam("latitude", curMetro != null ? curMetro.getLatitude() : "");
            addParam("siteName", curMetro != null ? curMetro.getStatname() : "");
            post(HSCMSString.class, new CMSRequestListener<HSCMSString>() {
                @Override
                public void onReponseSuccess(HSCMSString response) {

                    AppSettingUtil.getInstant().saveLong("CollectUserRequest", System.currentTimeMillis());
                }

                @Override
                public void onReponseFailure(HSCMSString response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
