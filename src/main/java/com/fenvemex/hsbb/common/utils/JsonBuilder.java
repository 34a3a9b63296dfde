package com.fenvemex.hsbb.common.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * JSON to bean and back, through fastjson: parsing calls the beans' setters, so setters such as
 * HSCMSString.setData can uncompress what they receive. Empty text gives null; malformed text
 * throws, and the request classes turn that into a failure response.
 */
public class JsonBuilder {

    static {
        // AMap's LatLng (the saved station) has no default constructor: fastjson builds it through
        // LatLng(latitude, longitude), named by the mix-in below.
        JSON.addMixInAnnotations(LatLng.class, LatLngMixIn.class);
    }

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

/** fastjson reads a mix-in's constructor only from a top-level class. */
class LatLngMixIn {
    @JSONCreator
    public LatLngMixIn(@JSONField(name = "latitude") double latitude, @JSONField(name = "longitude") double longitude) {
    }
}
