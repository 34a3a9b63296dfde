/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the ad server of the
 * app's own ad SDK (com.fenvemex.hsad) at ad.example/hsad. It serves the ads in its data for the
 * spot asked, the ads' files, and keeps what the SDK reports (report URLs, logs, errors) so that it
 * can be read back. Data: stubs/server/data/ads/ (ads.json: spot number -> ads; res/: their files).
 * Also the game server at game.service.example: game lists by group, reports, game packages
 * (stubs/server/data/games/: games.json: group id -> games, banners, entrances; res/), and the
 * old game SDK's app details, comments (comments.json: app id -> comments) and scores.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class AdsHandlers implements Routes.Part {
    private static final String PART = "ads";
    private static final String GAMES = "games";
    /** The SDK's code for "this spot has no ad now". */
    static final int NO_AD = 12003;

    @Override
    public void register(Routes routes) {
        routes.on("ad.example/hsad/ad/load", AdsHandlers::load);
        routes.on("ad.example/hsad/ad/log", ex -> keep("ads/log", ex.text()));
        routes.on("ad.example/hsad/ad/error", ex -> keep("ads/error", ex.text()));
        // The report URLs in the ads' showUrlList, clickUrlList, ... : each hit is kept.
        routes.on("ad.example/hsad/track", ex -> keep("ads/track", new JSONObject(true).fluentPutAll(ex.query)));
        files(routes, PART, "ad.example/hsad/res/");
        files(routes, PART, "/" + PART + "/res/");
        // The game server (WifiGlobalInfo.GAME_URL): one address, the request's action says what.
        routes.on("game.service.example/JsonApi.ashx", AdsHandlers::game);
        files(routes, GAMES, "game.service.example/res/");
        // The old game SDK's settings (form _data, _sign = md5 of _data): kept when signed.
        routes.on("game.service.example/Setting.ashx", ex -> md5(ex.param("_data")).equals(ex.param("_sign"))
                ? keep("games/settings", JSONObject.parse(ex.param("_data")))
                : Reply.status(400, "{\"rescode\":1,\"resmsg\":\"bad sign\"}"));
        files(routes, GAMES, "/" + GAMES + "/res/");
    }

    /** Serves each file of data/<part>/res under prefix. */
    static void files(Routes routes, String part, String prefix) {
        File res = new File(System.getProperty("hs.server.data", "stubs/server/data"), part + "/res");
        String[] names = res.list();
        for (String name : names == null ? new String[0] : names) {
            File file = new File(res, name);
            routes.on(prefix + name, ex -> new Reply(200, type(name), Files.readAllBytes(file.toPath())));
        }
    }

    /**
     * GameListRequest (action gamelist: one page of a group's games, with its banners, entrances
     * and data version), GameReportRequest (report) and GameDownloadRepReq (download), both kept.
     */
    static Reply game(Exchange ex) throws Exception {
        JSONObject req = ex.json();
        String action = req.getString("action");
        if ("report".equals(action) || "download".equals(action)) {
            Data.stored("games/" + action).add(req);
            return Reply.json(new JSONObject(true).fluentPut("rescode", 0).fluentPut("resmsg", "ok"));
        }
        if ("appinfo".equals(action) || "commentlist".equals(action) || "userscore".equals(action)) {
            return oldSdk(action, req.getJSONObject("reqbody"));
        }
        if (!"gamelist".equals(action)) {
            return Reply.status(400, "{\"rescode\":1,\"resmsg\":\"unknown action\"}");
        }
        JSONObject body = req.getJSONObject("reqbody");
        JSONObject group = Data.object(GAMES, "games.json").getJSONObject(body.getString("groupid"));
        if (group == null) {
            return Reply.json(new JSONObject(true).fluentPut("rescode", 2).fluentPut("resmsg", "no such group"));
        }
        JSONObject data = new JSONObject(true);
        data.put("groupeleminfo", direct(Data.page(group.getJSONArray("games"), body.getIntValue("pageindex"),
                body.getIntValue("pagesize"), 1), "packurl", GAMES).toJSONString());
        data.put("bangroupeleminfo", direct(group.getJSONArray("banners"), "packurl", GAMES).toJSONString());
        data.put("groupEntrace", group.getJSONArray("entrances").toJSONString());
        data.put("specialshow", group.getIntValue("specialshow"));
        JSONObject out = new JSONObject(true);
        out.put("rescode", 0);
        out.put("clientVer", group.getString("clientVer"));
        out.put("data", data.toJSONString());
        return Reply.json(out);
    }

    /**
     * The old game SDK (nfyg.hskj.hsgamesdk requests): an app's details (appinfo) as in the lists,
     * a page of its comments (commentlist) and its users' score (userscore), found by app id.
     */
    private static Reply oldSdk(String action, JSONObject body) throws Exception {
        int appId = body.getIntValue("appid");
        JSONObject groups = Data.object(GAMES, "games.json");
        JSONObject game = null;
        for (String group : groups.keySet()) {
            JSONObject found = Data.byKey(groups.getJSONObject(group).getJSONArray("games"), "appid", appId);
            game = game == null ? found : game;
        }
        if (game == null) {
            return Reply.json(new JSONObject(true).fluentPut("rescode", 2).fluentPut("resmsg", "no such app"));
        }
        JSONArray comments = Data.object(GAMES, "comments.json").getJSONArray(String.valueOf(appId));
        comments = comments == null ? new JSONArray() : comments;
        JSONObject data;
        if ("appinfo".equals(action)) {
            data = direct(new JSONArray().fluentAdd(game), "packurl", GAMES).getJSONObject(0);
        } else if ("commentlist".equals(action)) {
            data = new JSONObject(true).fluentPut("total", comments.size())
                    .fluentPut("comments", Data.page(comments, body.getIntValue("pageindex"), body.getIntValue("pagesize"), 0));
        } else {
            double sum = 0;
            for (int i = 0; i < comments.size(); i++) {
                sum += comments.getJSONObject(i).getIntValue("rating");
            }
            data = new JSONObject(true).fluentPut("count", comments.size())
                    .fluentPut("score", comments.isEmpty() ? 0 : sum / comments.size());
        }
        return Reply.json(new JSONObject(true).fluentPut("rescode", 0).fluentPut("data", data));
    }

    /**
     * AdRequest: the ads of spotNumber whose material type is in filterResType, pageSize of them.
     * The sign must be md5(deviceCode + spotNumber + package name), as AdRequest signs.
     */
    static Reply load(Exchange ex) throws Exception {
        JSONObject req = ex.json();
        String spot = req.getString("spotNumber");
        JSONObject base = req.getJSONObject("baseInfo");
        if (base == null || !md5(base.getString("deviceCode") + spot + base.getString("appPackageName"))
                .equals(req.getString("sign"))) {
            return Reply.cms(-1, "bad sign", null);
        }
        JSONArray ads = Data.object(PART, "ads.json").getJSONArray(spot);
        List<String> types = Arrays.asList(String.valueOf(req.getString("filterResType")).split(","));
        JSONArray list = new JSONArray();
        for (int i = 0; ads != null && i < ads.size(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            if (types.contains(String.valueOf(ad.getIntValue("materialType")))) {
                list.add(ad);
            }
        }
        if (list.isEmpty()) {
            return Reply.cms(NO_AD, "no ad", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("closeTime", 5);
        data.put("serverTime", System.currentTimeMillis());
        data.put("adList", direct(Data.page(list, 0, Math.max(1, req.getIntValue("pageSize")), 0), "actionUrl", PART));
        return Reply.cms(0, "ok", data);
    }

    /**
     * The app's downloader (FileDownloader, set up with Proxy.NO_PROXY in ThirdSdkUtil) goes
     * around the proxy that points the app here, so the packages (.apk) that items[key] names are
     * offered at this server's own loopback address, as a real server offers them on its file host.
     * Also the update check's package (StartHandlers).
     */
    static JSONArray direct(JSONArray items, String key, String part) throws Exception {
        String here = "http://127.0.0.1:" + stubserver.LocalServer.start().port() + "/" + part + "/res/";
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            String url = item.getString(key);
            if (url != null && url.contains(".example/") && url.endsWith(".apk")) {
                item.put(key, here + url.substring(url.lastIndexOf('/') + 1));
            }
        }
        return items;
    }

    private static Reply keep(String name, Object what) {
        Data.stored(name).add(what);
        return Reply.cms(0, "ok", null);
    }

    private static String type(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=UTF-8" : name.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
