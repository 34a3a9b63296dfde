/*
 * Builds an IntegralWaterModel from a response body: code, codemsg and start are always required.
 * When code is "99", each element of the optional datalist array becomes a Points entry in a new
 * list. Each entry field is copied only when its key is present, so partial records still yield a
 * Points object and keep their place in the list.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.IntegralWaterModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.Points;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralWaterParser extends JsonResponseParser<IntegralWaterModel> {

    @Override
    public IntegralWaterModel parseDData(JSONObject data) throws JSONException {
        IntegralWaterModel integralWaterModel = new IntegralWaterModel();
        integralWaterModel.setCode(data.getString("code"));
        integralWaterModel.setCodeMsg(data.getString("codemsg"));
        // start is read before the code check, so a body without it throws JSONException even when
        // code is not "99".
        integralWaterModel.setStart(data.getInt("start"));
        if (data.getString("code").equals("99")) {
            // A "99" body with no datalist leaves setPointsList uncalled, while an empty array
            // sets an empty list.
            if (data.has("datalist")){
                JSONArray jsonArray = data.getJSONArray("datalist");
                List<Points> pointList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Points points = new Points();
                    // Every element must be a JSON object, since getJSONObject throws otherwise;
                    // jnum is kept as a string, while jno, ftype and optype are read through
                    // getInt.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("jname")){
                        points.setName(jsonObject.getString("jname"));
                    }
                    if (jsonObject.has("jnum")){
                        points.setPointNum(jsonObject.getString("jnum"));
                    }
                    if (jsonObject.has("jtime")){
                        points.setTime(jsonObject.getString("jtime"));
                    }
                    if (jsonObject.has("ftype")){
                        points.setFtype(jsonObject.getInt("ftype"));
                    }
                    if (jsonObject.has("jno")){
                        points.setNum(jsonObject.getInt("jno"));
                    }
                    if (jsonObject.has("optype")){
                        points.setOptype(jsonObject.getInt("optype"));
                    }
                    pointList.add(points);
                }
                integralWaterModel.setPointsList(pointList);
            }
        }
        return integralWaterModel;
    }
}
