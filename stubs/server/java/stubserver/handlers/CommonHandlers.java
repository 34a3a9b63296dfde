/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of the
 * common part's request classes that the start and the Wi-Fi tab send (push tags, the keep-alive
 * rule, the daily user report, the metro notices). Data: stubs/server/data/common/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class CommonHandlers implements Routes.Part {
    private static final String PART = "common";
    private static final String REPORTS = "common/userInfoCollect";

    @Override
    public void register(Routes routes) {
        // UserTagRequest (ThirdSdkUtil): the JSON list of push tags of the sender: its version and
        // platform, and whether a user is logged in.
        routes.on("/uSystem/v1/userTags", ex -> {
            JSONObject info = ex.baseInfo();
            JSONArray tags = new JSONArray();
            tags.add("v" + info.getIntValue("versionCode"));
            tags.add("platform" + info.getIntValue("platform"));
            String userId = info.getString("userId");
            tags.add(userId == null || userId.isEmpty() ? "guest" : "user");
            return Reply.cms(0, "ok", tags.toJSONString());
        });
        // AliveRuleRequest (BaseConfig): the keep-alive rule of the channel sent, as text; the
        // default rule for other channels.
        routes.on("/v2/getAliveRule", ex -> {
            JSONObject rules = Data.object(PART, "aliveRules.json");
            JSONObject rule = rules.getJSONObject(String.valueOf(ex.param("channelCode")));
            return Reply.cms(0, "ok", (rule == null ? rules.getJSONObject("default") : rule).toJSONString());
        });
        // CollectUserRequest (Wi-Fi tab, once a day): the report is kept; one without its time is refused.
        routes.on("/uSystem/v1/userInfoCollect", ex -> {
            if (ex.param("lastNetTime") == null) {
                return Reply.cms(1, "lastNetTime missing", null);
            }
            JSONObject report = new JSONObject();
            for (String key : new String[]{"cityName", "lineCode", "lastNetTime", "longitude", "latitude", "siteName"}) {
                report.put(key, ex.param(key));
            }
            report.put("deviceCode", ex.baseInfo().getString("deviceCode"));
            Data.stored(REPORTS).add(report);
            return Reply.cms(0, "ok", null);
        });
        // MetroNoticeRequest (Wi-Fi tab): the notices of the city sent, as a JSON list in text.
        routes.on("/v1/dtNotice/list", ex -> {
            JSONArray notices = Data.object(PART, "notices.json").getJSONArray(String.valueOf(ex.param("cityName")));
            return Reply.cms(0, "ok", (notices == null ? new JSONArray() : notices).toJSONString());
        });
    }
}
