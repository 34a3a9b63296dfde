/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the old user
 * center's requests on the old metro Wi-Fi API (see OldHandlers for its {"hdata", "ddata"} form):
 * the points log of the points screen's three pages and the member center's level details. The
 * users are the server's account store (chat-mine/users); data: stubs/server/data/old/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Routes;

public final class OldUserHandlers implements Routes.Part {
    private static final String PART = "old";
    private static final int PARAM_ERROR = 1;
    private static final int PAGE_SIZE = 10;
    /** The points log's kinds (jtype): every entry, points obtained, points spent (optype). */
    private static final int ALL = 0;

    @Override
    public void register(Routes routes) {
        // GetIntergralWaterRequest: one page of PAGE_SIZE entries of the user's points log from
        // "start", newest first, of the kind asked for; code "100" for a user the server does not know.
        routes.on("service.example/api2/wifiapp/getjifenlist", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            JSONObject sent = ex.json().getJSONObject("ddata");
            String session = hdata == null ? null : hdata.getString("session");
            if (session == null || session.isEmpty() || sent == null || !sent.containsKey("jtype")) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            int start = Math.max(0, sent.getIntValue("start"));
            JSONObject ddata = new JSONObject();
            ddata.put("start", start);
            if (Data.byKey(Data.stored("chat-mine/users"), "userId", session) == null) {
                ddata.put("code", "100");
                ddata.put("codemsg", "no such user");
                return OldHandlers.answer(hdata, 0, ddata);
            }
            int jtype = sent.getIntValue("jtype");
            JSONArray log = new JSONArray();
            for (Object o : Data.array(PART, "points.json")) {
                JSONObject entry = (JSONObject) o;
                if (session.equals(entry.getString("userId")) && (jtype == ALL || entry.getIntValue("optype") == jtype)) {
                    entry.remove("userId");
                    log.add(entry);
                }
            }
            ddata.put("code", "99");
            ddata.put("codemsg", "ok");
            ddata.put("datalist", new JSONArray(log.subList(Math.min(start, log.size()), Math.min(start + PAGE_SIZE, log.size()))));
            return OldHandlers.answer(hdata, 0, ddata);
        });
        // GetUserLevelDetailInfiRequest: the user's level, the days still needed for the next one
        // (consecutive days below level 3, total days from 3 on) and the free draws of the level.
        routes.on("service.example/api2/wifiapp/getlevelinfo", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            String session = hdata == null ? null : hdata.getString("session");
            if (session == null || session.isEmpty()) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "userId", session);
            JSONObject ddata = new JSONObject();
            if (user == null) {
                ddata.put("code", 100);
                ddata.put("codemsg", "no such user");
                return OldHandlers.answer(hdata, 0, ddata);
            }
            JSONArray rules = Data.array(PART, "level-rules.json");
            int level = Math.max(1, user.getIntValue("level"));
            JSONObject rule = Data.byKey(rules, "level", level);
            JSONObject next = Data.byKey(rules, "level", level + 1);
            JSONObject detail = new JSONObject();
            detail.put("level", level);
            detail.put("nextcday", next == null ? 0 : Math.max(0, next.getIntValue("cday") - user.getIntValue("cday")));
            detail.put("nextlday", next == null ? 0 : Math.max(0, next.getIntValue("lday") - user.getIntValue("lday")));
            JSONObject right = new JSONObject();
            right.put("dnum", rule == null ? 0 : rule.getIntValue("dnum"));
            detail.put("myright", right);
            ddata.put("code", 99);
            ddata.put("codemsg", "ok");
            ddata.put("dataarr", detail);
            return OldHandlers.answer(hdata, 0, ddata);
        });
    }
}
