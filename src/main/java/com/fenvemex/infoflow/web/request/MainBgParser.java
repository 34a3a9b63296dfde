/*
 * Parses a configuration entry into a ConfigEntiy. When the entry has an image, the parser also
 * stores that image in shared preferences.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;

import com.fenvemex.infoflow.model.entity.ConfigEntiy;
import com.fenvemex.infoflow.utils.common.StringUtil;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析配置文件
 */
public class MainBgParser extends JsonResponseParser2<ConfigEntiy> {
    /**
     * This is the shared-preferences key under which the latest non-empty image value is saved.
     */
    public static final String MAIN_BG_CARD = "main_bg";
    private Context mContext;

    MainBgParser(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ConfigEntiy parse(JSONObject json) throws JSONException {
        ConfigEntiy mConfigEntiy = new ConfigEntiy();
        // All four keys are required. A missing key throws a JSONException before anything is
        // saved.
        mConfigEntiy.setKey(json.getString("key"));
        mConfigEntiy.setValue(json.getString("value"));
        mConfigEntiy.setUrl(json.getString("url"));
        mConfigEntiy.setImg(json.getString("img"));

        // An empty image leaves the previously saved value in place, because the value is written
        // only when StringUtil.isEmpty reports it non-empty.
        if (!StringUtil.isEmpty(mConfigEntiy.getImg()))
            SPValueUtils.saveSPString(mContext, MAIN_BG_CARD, mConfigEntiy.getImg());
        return mConfigEntiy;
    }
}
