/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of the
 * start and the main screen (client configuration, ad configuration, the empty ad, skins, the
 * update check and its package). Data: stubs/server/data/start/ (res/: the package).
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class StartHandlers implements Routes.Part {
    private static final String PART = "start";

    @Override
    public void register(Routes routes) {
        // ConfigRequest: {"data": "<list of {configKey, configValue}>"}, for signed requests only.
        routes.on("/v3/clientConfig/list", ex -> signedOr(ex, () ->
                Reply.cms(0, "ok", JSON.toJSONString(Data.array(PART, "clientConfig.json")))));
        // AdNewConfigRequest: the ad slots of each news channel, as text.
        routes.on("/v3/adNew/config", ex -> signedOr(ex, () ->
                Reply.cms(0, "ok", JSON.toJSONString(Data.array(PART, "adConfig.json")))));
        // EmptyAdRequest: the ad shown when the splash ad fails.
        routes.on("/v1/emptyAd/info", ex -> signedOr(ex, () ->
                Reply.cms(0, "ok", Data.object(PART, "emptyAd.json"))));
        // SkinConfigRequest: the skin of the city sent, "" (no skin) for other cities.
        routes.on("/v1/skin/config", ex -> {
            JSONObject skin = Data.object(PART, "skins.json").getJSONObject(String.valueOf(ex.param("cityName")));
            return Reply.cms(0, "ok", skin == null ? "" : skin.toJSONString());
        });
        // UpgradeAppRequest: code 9 when the version sent is the latest, else the latest version,
        // whose package is offered at this server's own address (see AdsHandlers.direct).
        routes.on("/v1/version/upgrade", ex -> signedOr(ex, () -> {
            JSONObject latest = Data.object(PART, "version.json");
            if (ex.baseInfo().getIntValue("versionCode") >= latest.getIntValue("versionCode")) {
                return Reply.cms(9, "latest", null);
            }
            return Reply.cms(0, "ok", AdsHandlers.direct(new JSONArray().fluentAdd(latest), "url", PART).getJSONObject(0).toJSONString());
        }));
        AdsHandlers.files(routes, PART, "files.example/app/");
        AdsHandlers.files(routes, PART, "/" + PART + "/res/");
    }

    interface Answer {
        Reply get() throws Exception;
    }

    /** The answer, or code -1 when the request's baseInfo is not signed as the app signs it. */
    static Reply signedOr(Exchange ex, Answer answer) throws Exception {
        return ex.signed() ? answer.get() : Reply.cms(-1, "bad sign", null);
    }
}
