/*
 * Fetches the gift activity feed and merges it into one list of feed entries. requstData issues
 * the GET, checks that result.data.activities exists and passes the result object to getResults.
 * getResults rebuilds the shared list from the activities, places each ad at its location and
 * hands the list to the listener. The same list instance is cleared and refilled on every load.
 */
package com.fenvemex.infoflow.biz.bus;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.infoflow.AppConstants;
import com.fenvemex.infoflow.biz.BaseBus;
import com.fenvemex.infoflow.model.JsonBean.HSAdNews;
import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnJSONObjectResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

import java.util.ArrayList;
import java.util.List;

public class VCRedpackBus extends BaseBus {
    /**
     * A listener that kept this list from an earlier response sees it cleared and refilled by the
     * next getResults call.
     */
    private List<HSCommonEntity> hsNews = new ArrayList<HSCommonEntity>();//数据源
    public void requstData(final OnResponseListener2 listener) {
        String url = AppConstants.getHSApiUrl("/gift", "v7");
        service.jsonObjectGet(url, new OnJSONObjectResponseListener() {
            @Override public void onResponse(org.json.JSONObject response) {
                // The response is reparsed from its string form so the fastjson API can be used
                // from here on.
                JSONObject fastjson_json = JSONObject.parseObject(response.toString());
                JSONObject resultObject = fastjson_json.getJSONObject("result");
                JSONObject data = resultObject == null ? null : resultObject.getJSONObject("data");
                // If result, data or activities is missing, one generic error is reported and
                // nothing is parsed, so getResults can rely on data.activities.
                if (data == null || data.getJSONArray("activities") == null) {
                    listener.onError("invalid response");
                    return;
                }
                getResults(resultObject,listener);
            }
            @Override public void onError(String message) {
                listener.onError(message);
            }
        });
    }
    /**
     * 对从网页异步获取到的数据进行处理
     *
     * @param  result JSONObject 分析的数据资源
     */
    public void getResults(JSONObject result,OnResponseListener2 listener) {
        JSONObject data = result.getJSONObject("data");
        // 载入活动列表
        ArrayList<HSDefaultNews> hsl = (ArrayList<HSDefaultNews>) JsonBuilder.getObjectLstFromJsonString(data.getJSONArray("activities").toString(), HSDefaultNews.class);
        hsNews.clear();
        hsNews.addAll(hsl);
        if (data.containsKey("ads")) {
            // 载入广告位
            ArrayList<HSAdNews> hsadl = (ArrayList<HSAdNews>) JsonBuilder.getObjectLstFromJsonString(data.getJSONArray("ads").toString(), HSAdNews.class);
            // Ads are inserted one at a time, so each location indexes the list as already grown
            // by earlier ads. Example: activities A,B,C with ads at 1 then 5 give A,ad,B,C; 5
            // exceeds the new size 4, so that ad is dropped, while exactly 4 would append it.
            for (HSCommonEntity nc : hsadl) {
                if (nc.getLocation() < hsNews.size())
                    hsNews.add(nc.getLocation(), nc);
                else if (nc.getLocation() == hsNews.size())
                    hsNews.add(nc);
            }
        }
        listener.onResponse(hsNews);
    }

}
