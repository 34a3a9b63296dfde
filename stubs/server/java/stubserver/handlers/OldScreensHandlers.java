/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of the
 * old screens (hsbb.views.activities) on the old metro Wi-Fi API, in its {"hdata", "ddata"} form
 * (see OldHandlers), and the file of the access point list. The users are the server's account
 * store (chat-mine/users).
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class OldScreensHandlers implements Routes.Part {
    private static final int PARAM_ERROR = 1;

    @Override
    public void register(Routes routes) {
        // GetUserCreditRequest (the points shop's total): the points of the user whose id is sent
        // as the session; code "99" with "ujifen", or "100" for a user the server does not know.
        routes.on("service.example/api2/wifiapp/getujifen", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            String session = hdata == null ? null : hdata.getString("session");
            if (session == null || session.isEmpty()) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "userId", session);
            JSONObject ddata = new JSONObject();
            if (user == null) {
                ddata.put("code", "100");
                ddata.put("codemsg", "no such user");
            } else {
                ddata.put("code", "99");
                ddata.put("codemsg", "ok");
                ddata.put("ujifen", user.getIntValue("point"));
            }
            return OldHandlers.answer(hdata, 0, ddata);
        });
        // SendFeedbackMessageRequest (the feedback tab): the user's message is stored under a new
        // id, answered as "flagid"; an empty message or no user is a parameter error.
        routes.on("metro-api.example/api2/wifiapp/addfback", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            JSONObject sent = ex.json().getJSONObject("ddata");
            if (sent == null || sent.getString("userid") == null || sent.getString("userid").isEmpty()
                    || sent.getString("sword") == null || sent.getString("sword").trim().isEmpty()) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            com.alibaba.fastjson.JSONArray feedback = Data.stored("old/feedback");
            JSONObject message = new JSONObject();
            message.put("flagid", String.valueOf(feedback.size() + 1));
            message.put("userid", sent.getString("userid"));
            message.put("sword", sent.getString("sword"));
            feedback.add(message);
            JSONObject ddata = new JSONObject();
            ddata.put("code", "99");
            ddata.put("codemsg", "ok");
            ddata.put("flagid", message.getString("flagid"));
            return OldHandlers.answer(hdata, 0, ddata);
        });
        // ApInfoRequest (DownloadAPInfoService): the newest version of the access point list of
        // the type sent ("ver") and the address of its file; a type without a list is an error.
        routes.on("service.example/api2/wifiapp/getaplist", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            JSONObject sent = ex.json().getJSONObject("ddata");
            JSONObject list = sent == null ? null : Data.byKey(Data.array("old", "aplist.json"), "type", sent.get("type"));
            if (list == null) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            JSONObject ddata = new JSONObject();
            ddata.put("ver", list.getIntValue("ver"));
            ddata.put("url", "http://files.example/aplist?type=" + list.get("type") + "&ver=" + list.get("ver"));
            return OldHandlers.answer(hdata, 0, ddata);
        });
        // The file of that list: [bssid, ssid, flag] rows of the type and version asked for.
        routes.on("files.example/aplist", ex -> {
            JSONObject list = Data.byKey(Data.array("old", "aplist.json"), "type", ex.param("type"));
            if (list == null || !String.valueOf(list.get("ver")).equals(ex.param("ver"))) {
                return Reply.status(404, "[]");
            }
            return Reply.json(list.getJSONArray("aps"));
        });
        // GetAppRequest (the old update check, after checkapp offered a newer build): the address
        // of the latest build's package for the app's channel; "101" without a channel.
        routes.on("service.example/api2/wifiapp/getapp", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            JSONObject sent = ex.json().getJSONObject("ddata");
            if (sent == null) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            String channel = sent.getString("chano");
            JSONObject ddata = new JSONObject();
            if (channel == null || channel.isEmpty()) {
                ddata.put("code", "101");
                ddata.put("codemsg", "invalid channel");
            } else {
                JSONObject latest = Data.object("old", "version.json");
                ddata.put("code", "99");
                ddata.put("codemsg", "ok");
                ddata.put("durl", "http://files.example/app/" + channel + "/hsbb-" + latest.getString("vcode") + ".apk");
            }
            return OldHandlers.answer(hdata, 0, ddata);
        });
    }
}
