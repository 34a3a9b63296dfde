/*
 * Builds a UserLevelModel for GetUserLevelInfoRequest by walking three levels of optional objects.
 * dataarr becomes a UserLevel, its myright a UserLevelDetail, and that object's draw a UserDraw.
 * Every key is checked with has() first, so absent keys leave setters uncalled instead of
 * throwing.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserDraw;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelDetail;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户等级数据转换器
 */
public class UserLevelParser extends JsonResponseParser<UserLevelModel> {

    @Override
    protected UserLevelModel parseDData(JSONObject obj) throws JSONException {
        UserLevelModel model = new UserLevelModel();
        if (obj.has("code")) {
            // code is taken as an int and only if present, so a body without it still parses.
            model.setCode(obj.getInt("code"));
        }
        if (obj.has("codemsg")) {
            model.setCodemsg(obj.getString("codemsg"));
        }
        if (obj.has("dataarr")) {
            UserLevel userLevel = new UserLevel();
            JSONObject jsonObject = obj.getJSONObject("dataarr");
            if (jsonObject.has("level")) {
                userLevel.setLevel(jsonObject.getInt("level"));
            }
            if (jsonObject.has("isupgrade")) {
                // isupgrade is copied as a raw int, with no range check.
                userLevel.setIsUpgrade(jsonObject.getInt("isupgrade"));
            }
            if (jsonObject.has("myright")) {
                UserLevelDetail userLevelDetail = new UserLevelDetail();
                JSONObject jsonObject1 = jsonObject.getJSONObject("myright");
                // If draw is missing, setUserDraw is never called, but the detail still receives
                // nspeed and addscore when those keys are present.
                if (jsonObject1.has("draw")) {
                    UserDraw userDraw = new UserDraw();
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("draw");
                    if (jsonObject2.has("cnum")) {
                        userDraw.setCnum(jsonObject2.getInt("cnum"));
                    }
                    if (jsonObject2.has("unum")) {
                        userDraw.setUnum(jsonObject2.getInt("unum"));
                    }
                    userLevelDetail.setUserDraw(userDraw);
                }
                if (jsonObject1.has("nspeed")) {
                    userLevelDetail.setNspeed(jsonObject1.getInt("nspeed"));
                }
                if (jsonObject1.has("addscore")) {
                    userLevelDetail.setAddscore(jsonObject1.getInt("addscore"));
                }
                userLevel.setUserLevelDetail(userLevelDetail);
            }
            // Each nested object is attached to its parent after its own keys are read, so a
            // parent object exists whenever its key is present, even if that object is empty.
            model.setUserLevel(userLevel);
        }
        return model;
    }
}
