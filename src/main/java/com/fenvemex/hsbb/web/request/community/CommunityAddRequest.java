/*
 * Posts a new community article. sendPostReq builds a request, hands its seven strings to
 * addParams in order and posts it, delivering an HSCMSBase to the caller's listener.
 */
package com.fenvemex.hsbb.web.request.community;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 类描述：添加文章。
 */
public class CommunityAddRequest extends CMSRequestBase<HSCMSBase> {

    public CommunityAddRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v1/community/add", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        addParam("img", paramsObj[0]);
        addParam("title", paramsObj[1]);
        addParam("content", paramsObj[2]);
        addParam("cityName", paramsObj[3]);
        addParam("locationName", paramsObj[4]);
        addParam("adress", paramsObj[5]);
        addParam("scale", paramsObj[6]);
    }


    public static void sendPostReq(Context context, String img, String title, String content, String cityName, String locationName ,String adress, String scale, CMSRequestListener<HSCMSBase> listert) {
        CommunityAddRequest request = new CommunityAddRequest(context);
        request.addParams(img, title, content, cityName,locationName,adress,scale);
        request.post(HSCMSBase.class, listert);
    }

}
