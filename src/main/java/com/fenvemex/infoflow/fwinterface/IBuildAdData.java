/*
 * buildBaseAD turns a JSON reply into feed entries; buildFailed gets the message when that fails.
 */
package com.fenvemex.infoflow.fwinterface;

import com.fenvemex.infoflow.model.entity.HSCommonEntity;

import org.json.JSONObject;

import java.util.List;

/**
 * 把广告接口的返回转成信息流条目
 */
public interface IBuildAdData {

    List<HSCommonEntity> buildBaseAD(JSONObject json);

    void buildFailed(String message);
}
