package com.fenvemex.hsbb.common.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to bean and back, through fastjson: parsing calls the beans' setters, so setters such as
 * HSCMSString.setData can uncompress what they receive. Empty text gives null; malformed text
 * throws, and the request classes turn that into a failure response.
 */
public class JsonBuilder {

    public static <T> T getObjectFromJsonString(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> getObjectLstFromJsonString(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseArray(json, cls);
    }

    public static String getStringFromModel(Object model) {
        return JSON.toJSONString(model);
    }
}
