/*
 * Fills a ResponseUserInfoData from a response body, always taking code and codemsg and, when code
 * is "99", eleven profile fields.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseUserInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser extends JsonResponseParser<ResponseUserInfoData> {

    @Override
    public ResponseUserInfoData parseDData(JSONObject data) throws JSONException {

        ResponseUserInfoData common = new ResponseUserInfoData();
        common.setCode(data.getString("code"));
        common.setCodeMsg(data.getString("codemsg"));

        // Every key in this branch uses a throwing getter, so one missing or non-numeric field
        // aborts the whole parse with JSONException; birth, sign, daytime and issign are taken as
        // ints, not strings.
        if (data.getString("code").equals("99")) {
            common.setNickname(data.getString("nickname"));
            common.setFaceUrl(data.getString("faceurl"));
            common.setGender(data.getInt("gender"));
            common.setBirthday(data.getInt("birth"));
            common.setSign(data.getInt("sign"));
            common.setLevel(data.getInt("level"));
            common.setRyName(data.getString("ryname"));
            common.setHobby(data.getString("hobby"));
            common.setCredit(data.getInt("ujifen"));
            common.setDayTime(data.getInt("daytime"));
            common.setIsSign(data.getInt("issign"));
        }

        return common;
    }
}
