/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the old metro Wi-Fi
 * API of the old screens (nfygframework.httpapi.legacy.metro), which posts
 * {"hdata": {"seqno", "type", "session"}, "ddata": {...}} and reads the same header back; and the
 * online customer service's init address that com.torvovio.fast.hollyucjar.XMWebView asks for the
 * chat page of an account and chat, and that page; the browser's search suggestions and hot words.
 * Data: stubs/server/data/old/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class OldHandlers implements Routes.Part {
    private static final String PART = "old";
    private static final int PARAM_ERROR = 1;
    private static final int SESSION_TIMEOUT = 3;

    @Override
    public void register(Routes routes) {
        // GetUserLevelInfoRequest: the level of the user whose session is sent.
        routes.on("service.example/api2/wifiapp/getlevel", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            String session = hdata == null ? null : hdata.getString("session");
            if (session == null || session.isEmpty()) {
                return answer(hdata, PARAM_ERROR, null);
            }
            JSONObject user = Data.byKey(Data.array(PART, "levels.json"), "session", session);
            if (user == null) {
                return answer(hdata, SESSION_TIMEOUT, null);
            }
            user.remove("session");
            JSONObject ddata = new JSONObject();
            ddata.put("code", 99);
            ddata.put("codemsg", "ok");
            ddata.put("dataarr", user);
            return answer(hdata, 0, ddata);
        });
        // CheckUpdateRequest: code "99" with the newer version when the app's build (bcode) is
        // older than the latest one, else code "100" (latest).
        routes.on("service.example/api2/wifiapp/checkapp", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            JSONObject sent = ex.json().getJSONObject("ddata");
            if (sent == null || !sent.containsKey("bcode")) {
                return answer(hdata, PARAM_ERROR, null);
            }
            JSONObject latest = Data.object(PART, "version.json");
            JSONObject ddata = new JSONObject();
            if (sent.getIntValue("bcode") < latest.getIntValue("build")) {
                ddata.put("code", "99");
                ddata.put("codemsg", "new version");
                ddata.put("vcode", latest.getString("vcode"));
                ddata.put("isgrade", latest.getIntValue("isgrade"));
                ddata.put("vtext", latest.getString("vtext"));
            } else {
                ddata.put("code", "100");
                ddata.put("codemsg", "latest");
            }
            return answer(hdata, 0, ddata);
        });
        // XMWebView.initWebView: the chat page ("interface") of the account and chat sent, for the
        // service's access key and the init flag 401.
        routes.on("a1.service.example/commonInte", ex -> {
            JSONObject service = Data.object(PART, "service.json");
            JSONObject chats = service.getJSONObject("accounts").getJSONObject(String.valueOf(ex.param("accountId")));
            String page = chats == null ? null : chats.getString(String.valueOf(ex.param("chatId")));
            JSONObject body = new JSONObject();
            body.put("success", service.getString("accessKey").equals(ex.param("md5")) && "401".equals(ex.param("flag")) && page != null);
            body.put("interface", Boolean.TRUE.equals(body.get("success")) ? page : "");
            return Reply.json(body);
        });
        // The chat page that commonInte hands out (service.json): it greets the user by the name and
        // phone that FeedbackActivity adds, a visitor without them.
        routes.on("im.service.example/chat/index.html", ex -> {
            String name = ex.param("name") == null || ex.param("name").isEmpty() ? "访客" : NewsHandlers.escape(ex.param("name"));
            String phone = ex.param("phone") == null || ex.param("phone").isEmpty() ? "" : "（" + NewsHandlers.escape(ex.param("phone")) + "）";
            return NewsHandlers.page(200, "在线客服", "<h3>在线客服</h3><p>" + name + phone + "，您好！请问有什么可以帮您？</p>");
        });
        // The browser's search box (com.melnera.net.request.RemoteSearchRequest): the known search
        // words that contain the typed text, at most ten.
        routes.on("search.service.example/api/suggest", ex -> {
            String typed = String.valueOf(ex.param("wd")).toLowerCase();
            JSONArray suggestions = new JSONArray();
            for (Object word : Data.object(PART, "search.json").getJSONArray("words")) {
                if (suggestions.size() < 10 && word.toString().toLowerCase().contains(typed)) {
                    suggestions.add(word);
                }
            }
            JSONObject body = new JSONObject();
            body.put("suggestions", suggestions);
            return Reply.json(body);
        });
        // HotTagsRequest: the hot words of the channel asked for, all of them for "".
        routes.on("search.service.example/api/hotwords", ex -> {
            String channel = ex.param("channel") == null ? "" : ex.param("channel");
            JSONArray tags = new JSONArray();
            for (Object tag : Data.object(PART, "search.json").getJSONArray("hot")) {
                if (channel.isEmpty() || channel.equals(((JSONObject) tag).getString("channel"))) {
                    tags.add(tag);
                }
            }
            JSONObject body = new JSONObject();
            body.put("tags", tags);
            return Reply.json(body);
        });
    }

    /** The old API's answer: the request's sequence number with an error code, and the data. */
    static Reply answer(JSONObject requestHeader, int errcode, JSONObject ddata) {
        JSONObject hdata = new JSONObject();
        hdata.put("errcode", errcode);
        hdata.put("seqno", requestHeader == null ? 0 : requestHeader.getIntValue("seqno"));
        JSONObject body = new JSONObject();
        body.put("hdata", hdata);
        if (ddata != null) {
            body.put("ddata", ddata);
        }
        return Reply.json(body);
    }
}
