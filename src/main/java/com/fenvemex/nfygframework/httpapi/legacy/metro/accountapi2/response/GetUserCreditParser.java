/*
 * Reads code and codemsg into a ResponseGetUserCreditData and, only when code is the string "99",
 * the integer ujifen as the credit.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseGetUserCreditData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户积分
 */

public class GetUserCreditParser extends JsonResponseParser<ResponseGetUserCreditData> {

    @Override
    public ResponseGetUserCreditData parseDData(JSONObject data) throws JSONException {

        ResponseGetUserCreditData common = new ResponseGetUserCreditData();
        common.setCode(data.getString("code"));
        common.setCodemsg(data.getString("codemsg"));
        // For any other code ujifen is never read, so its absence cannot fail the parse and
        // setCredit is not called.
        if (data.getString("code").equals("99")){
            common.setCredit(data.getInt("ujifen"));
        }
        return common;
    }
}
