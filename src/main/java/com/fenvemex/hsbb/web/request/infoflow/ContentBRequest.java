/*
 * Fetches the content B configuration and stores it as a JSON string under the contentB setting.
 */
package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSContentB;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

/**
 * 内容B配置：域名与次数上限
 */
public class ContentBRequest extends CMSRequestBase<HSCMSContentB> {

    /**
     * Public so that code reading this setting uses the same key.
     */
    public static final String SP_CONTENT_B = "contentB";

    public ContentBRequest(Context context) {
        super(context, "/contentB/config");
    }

    /**
     * Keeps the configuration as JSON; a failure keeps the one stored before.
     */
    public void request() {
        post(HSCMSContentB.class, new CMSRequestListener<HSCMSContentB>() {
            @Override
            public void onReponseSuccess(HSCMSContentB response) {
                // A success with no data stores an empty string, which replaces any configuration
                // stored before.
                AppSettingUtil.getInstant().saveString(SP_CONTENT_B,
                        response.getData() == null ? "" : JsonBuilder.getStringFromModel(response.getData()));
            }

            @Override
            public void onReponseFailure(HSCMSContentB response) {
            }
        });
    }
}
