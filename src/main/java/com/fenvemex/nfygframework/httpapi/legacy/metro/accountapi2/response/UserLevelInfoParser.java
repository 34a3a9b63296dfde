/*
 * Turns a response body into a UserLevelInfo, the parser used by GetUserLevelDetailInfiRequest.
 * Each key is checked with has() first, so absent keys are skipped rather than failing the parse.
 * The optional dataarr object becomes a UserLevelDetailInfo. Inside it, myright and mynright are
 * each parsed into their own UserLevelPermissionInfo with the same three fields.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelDetailInfo;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelInfo;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelPermissionInfo;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户详细等级
 */
public class UserLevelInfoParser extends JsonResponseParser<UserLevelInfo> {

    @Override
    protected UserLevelInfo parseDData(JSONObject obj) throws JSONException {
        UserLevelInfo model = new UserLevelInfo();
        if (obj.has("code")) {
            // Unlike the string-coded parsers, code is read as an int here; a present but
            // non-numeric value still throws JSONException.
            model.setCode(obj.getInt("code"));
        }
        if (obj.has("codemsg")) {
            model.setCodemsg(obj.getString("codemsg"));
        }
        if (obj.has("dataarr")) {
            UserLevelDetailInfo info = new UserLevelDetailInfo();
            // has() only proves the key exists; if dataarr holds something other than an object,
            // getJSONObject throws JSONException.
            JSONObject jsonObject = obj.getJSONObject("dataarr");
            if (jsonObject.has("level")) {
                info.setLevel(jsonObject.getInt("level"));
            }
            if (jsonObject.has("utime")) {
                // utime is the only value read as a long, so numbers beyond the int range are kept
                // intact.
                info.setUtime(jsonObject.getLong("utime"));
            }
            if (jsonObject.has("nextcday")) {
                info.setNextcday(jsonObject.getInt("nextcday"));
            }
            if (jsonObject.has("nextlday")) {
                info.setNextlday(jsonObject.getInt("nextlday"));
            }
            if (jsonObject.has("myright")) {
                // Both permission blocks use the keys dnum, nspeed and addscore, but each gets a
                // fresh UserLevelPermissionInfo, so a key missing from one stays unset there even
                // if the other has it.
                UserLevelPermissionInfo permissionInfo = new UserLevelPermissionInfo();
                JSONObject jsonObject1 = jsonObject.getJSONObject("myright");
                if (jsonObject1.has("dnum")) {
                    permissionInfo.setDnum(jsonObject1.getInt("dnum"));
                }
                if (jsonObject1.has("nspeed")) {
                    permissionInfo.setNspeed(jsonObject1.getInt("nspeed"));
                }
                if (jsonObject1.has("addscore")) {
                    permissionInfo.setAddscore(jsonObject1.getInt("addscore"));
                }
                info.setMyright(permissionInfo);
            }
            if (jsonObject.has("mynright")) {
                UserLevelPermissionInfo permissionInfo = new UserLevelPermissionInfo();
                JSONObject jsonObject1 = jsonObject.getJSONObject("mynright");
                if (jsonObject1.has("dnum")) {
                    permissionInfo.setDnum(jsonObject1.getInt("dnum"));
                }
                if (jsonObject1.has("nspeed")) {
                    permissionInfo.setNspeed(jsonObject1.getInt("nspeed"));
                }
                if (jsonObject1.has("addscore")) {
                    permissionInfo.setAddscore(jsonObject1.getInt("addscore"));
                }
                info.setMynright(permissionInfo);
            }
            // info is attached whenever dataarr exists, even if none of its expected keys were
            // present.
            model.setUserLevelDetailInfo(info);
        }
        return model;
    }
}
