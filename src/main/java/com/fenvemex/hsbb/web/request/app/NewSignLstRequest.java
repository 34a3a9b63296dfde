/*
 * Fetches sign-in calendar data and caches it in app settings. addParams forwards its arguments to
 * the base class and, when given at least one, also sends the first as cityName. getSignLst then
 * posts the request. On a successful response with non-null data it stores that data string under
 * the "sign_list_data" key; a failure leaves any earlier cached value untouched.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSSignInfo;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;

/**
 * 类描述：app新签到日历数据
 */
public class NewSignLstRequest extends CMSRequestBase<HSSignInfo> {

    public NewSignLstRequest(Context context)
    {
        super(context, "https://cmsapi.service.example/uSystem/v3/sign/list", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        super.addParams(paramsObj);
        if (paramsObj.length > 0) {//cityName
            addParam("cityName", paramsObj[0]);
        }
    }

    public  void  getSignLst(Context context) {
       post(HSSignInfo.class, new CMSRequestListener<HSSignInfo>() {
            @Override
            public void onReponseSuccess(HSSignInfo result) {
                if(result!=null&&result.getData()!=null)
                {
                    AppSettingUtil.getInstant().saveString("sign_list_data",result.getData());
                }
            }
            @Override
            public void onReponseFailure(HSSignInfo hsError) {
            }
        });
    }
}
