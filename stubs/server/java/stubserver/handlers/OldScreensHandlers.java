/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of the
 * old screens (hsbb.views.activities) on the old metro Wi-Fi API, in its {"hdata", "ddata"} form
 * (see OldHandlers), the file of the access point list, the feedback thread and the old help page
 * (from the app's own src/main/assets/help_page/help.html). The users are the
 * server's account store (chat-mine/users).
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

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
        // ChangeUserInfoRequest (the old account, name and hobby screens): the profile of the user
        // whose id is sent as the session is stored (a birthday as yyyy-MM-dd when it has eight
        // digits); code "99" with result "OK", or "100" for an unknown user or an empty nickname.
        routes.on("service.example/api2/wifiapp/upuinfo", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            JSONObject sent = ex.json().getJSONObject("ddata");
            String session = hdata == null ? null : hdata.getString("session");
            if (session == null || session.isEmpty() || sent == null) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "userId", session);
            String nick = sent.getString("nick");
            JSONObject ddata = new JSONObject();
            if (user == null || nick == null || nick.trim().isEmpty()) {
                ddata.put("code", "100");
                ddata.put("codemsg", user == null ? "no such user" : "nickname empty");
                return OldHandlers.answer(hdata, 0, ddata);
            }
            user.put("nickName", nick.trim());
            user.put("sex", sent.getIntValue("sex"));
            String birthday = String.valueOf(sent.getIntValue("birthday"));
            if (birthday.length() == 8) {
                user.put("birthDate", birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6));
            }
            user.put("fav", sent.getString("hobby"));
            ddata.put("code", "99");
            ddata.put("codemsg", "ok");
            ddata.put("result", "OK");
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
            message.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            feedback.add(message);
            JSONObject ddata = new JSONObject();
            ddata.put("code", "99");
            ddata.put("codemsg", "ok");
            ddata.put("flagid", message.getString("flagid"));
            return OldHandlers.answer(hdata, 0, ddata);
        });
        // FetchFeedbackMessageRequest (the feedback tab's thread): the user's messages, ten at most,
        // the newest ones for flagid 1, else those before the message whose id is sent as "limit";
        // each with its sender's name (the user's nickname) and its time in seconds.
        routes.on("service.example/api2/wifiapp/fback", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            JSONObject sent = ex.json().getJSONObject("ddata");
            if (sent == null || sent.getString("userid") == null || sent.getString("userid").isEmpty()) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "userId", sent.getString("userid"));
            com.alibaba.fastjson.JSONArray thread = new com.alibaba.fastjson.JSONArray();
            for (Object o : Data.stored("old/feedback")) {
                JSONObject message = (JSONObject) o;
                if (message.getString("userid").equals(sent.getString("userid"))
                        && (sent.getIntValue("flagid") == 1 || message.getIntValue("flagid") < sent.getIntValue("limit"))) {
                    JSONObject item = new JSONObject();
                    item.put("id", message.getString("flagid"));
                    item.put("suname", user == null ? sent.getString("userid") : user.getString("nickName"));
                    item.put("sword", message.getString("sword"));
                    item.put("addtime", message.getString("addtime"));
                    thread.add(item);
                }
            }
            JSONObject ddata = new JSONObject();
            ddata.put("code", "99");
            ddata.put("codemsg", "ok");
            ddata.put("datalist", new com.alibaba.fastjson.JSONArray(thread.subList(Math.max(0, thread.size() - 10), thread.size())));
            ddata.put("lastid", thread.isEmpty() ? "0" : thread.getJSONObject(thread.size() - 1).getString("id"));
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
        // The old help page (Help2Activity) at its address: the help page the app ships as its
        // fallback, read from that one file (paths are taken from the project's root, as the data's).
        File help = new File("src/main/assets/help_page/help.html");
        routes.on("help.example/help.html", ex -> new Reply(200, "text/html; charset=UTF-8",
                Files.readAllBytes(help.toPath())));
        // GetAppRequest (the old update check, after checkapp offered a newer build): the address
        // of the latest build's package (data/old/res, served at files.example/app/); "101" without a channel.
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
                ddata.put("durl", "http://files.example/app/hsbb-" + latest.getString("vcode") + ".apk");
            }
            return OldHandlers.answer(hdata, 0, ddata);
        });
        AdsHandlers.files(routes, "old", "files.example/app/");
    }
}
