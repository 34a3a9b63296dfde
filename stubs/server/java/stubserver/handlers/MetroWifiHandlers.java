/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the metro server
 * (api.example/api/..., bodies Base64-encoded JSON {"_ddata": request, "_hdata": head}, answered
 * {"_ddata": {"code", "msg", "data"}} the same way) and the metro Wi-Fi portal
 * (portal.metrowifi.example/portal/..., plain JSON). Data: stubs/server/data/metro-wifi/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class MetroWifiHandlers implements Routes.Part {
    private static final String PART = "metro-wifi";
    private static final String METRO = "api.example/api/metro/";
    private static final String PORTAL = "portal.metrowifi.example/portal/";

    @Override
    public void register(Routes routes) {
        // Metro server: the city of a map code ("" = the server's first city), by id, by city code
        // (with ispeanut, as the city list has it).
        routes.on(METRO + "cityinfobypeanut", ex -> metro(ex, req -> {
            String code = req.getString("mapcode");
            JSONObject city = code == null || code.isEmpty() ? cities().getJSONObject(0) : Data.byKey(cities(), "citycode", code);
            return city == null ? null : cityInfo(city);
        }));
        routes.on(METRO + "cityinfo", ex -> metro(ex, req -> {
            JSONObject city = Data.byKey(cities(), "cityid", req.getIntValue("cityid"));
            return city == null ? null : cityInfo(city);
        }));
        routes.on(METRO + "cityinfobycode", ex -> metro(ex, req -> {
            JSONObject city = Data.byKey(cities(), "citycode", req.getString("citycode"));
            return city == null ? null : cityInfo(city).fluentPut("ispeanut", city.getIntValue("iswifi"));
        }));
        // The cities, grouped by first letter; ctype 0 asks for the domestic ones.
        routes.on(METRO + "citymetrolist", ex -> metro(ex, req -> {
            JSONArray groups = new JSONArray();
            for (Object o : cities()) {
                JSONObject city = (JSONObject) o;
                if ((req.getIntValue("ctype") == 0) != (city.getIntValue("ischina") == 1)) {
                    continue;
                }
                JSONObject bean = cityInfo(city);
                bean.put("citypname", city.getString("cityword"));
                bean.put("ispeanut", city.getIntValue("iswifi"));
                JSONObject group = new JSONObject();
                group.put("country", city.getString("cityword"));
                group.put("citylist", new JSONArray(Collections.singletonList(bean)));
                groups.add(group);
            }
            return groups;
        }));
        // A city's map: the picture, and each line with its stations.
        routes.on(METRO + "metroinfo", ex -> metro(ex, req -> {
            JSONObject city = Data.byKey(cities(), "cityid", req.getIntValue("cityid"));
            if (city == null) {
                return null;
            }
            JSONObject info = new JSONObject();
            for (String key : new String[]{"cityid", "mapid", "datatime", "metropic", "mapwidth", "mapheight", "psize"}) {
                info.put(key, city.get(key));
            }
            info.put("mappicmd5", "");
            JSONArray list = new JSONArray();
            for (Object o : city.getJSONArray("lines")) {
                JSONObject line = (JSONObject) o;
                JSONArray stats = new JSONArray();
                JSONArray ids = line.getJSONArray("stations");
                for (int i = 0; i < ids.size(); i++) {
                    JSONObject stat = station(city, ids.getIntValue(i));
                    JSONObject item = new JSONObject();
                    item.put("stat", stat);
                    for (String key : new String[]{"isatm", "iswc", "isrecharge", "isbarrierfree"}) {
                        item.put(key, stat.get(key));
                    }
                    item.put("istransfer", linesOf(city, stat.getIntValue("statid")).size() > 1 ? 1 : 0);
                    item.put("wrank", i + 1);
                    stats.add(item);
                }
                JSONObject lineInfo = new JSONObject();
                lineInfo.put("line", lineBean(line));
                lineInfo.put("stats", stats);
                list.add(lineInfo);
            }
            info.put("list", list);
            return info;
        }));
        // A station's details.
        routes.on(METRO + "statinfo", ex -> metro(ex, req -> {
            for (Object o : cities()) {
                JSONObject city = (JSONObject) o;
                JSONObject stat = station(city, req.getIntValue("statid"));
                if (stat != null) {
                    return statInfo(city, stat);
                }
            }
            return null;
        }));
        // The station's exit nearest the point (poi): its exits (statinfo's A and B) lie 60 m
        // north and south of the station; with the walk to it in metres.
        routes.on(METRO + "exitsnearby", ex -> metro(ex, req -> {
            JSONObject poi = req.getJSONObject("poi");
            JSONObject best = null;
            for (Object o : cities()) {
                JSONObject stat = station((JSONObject) o, req.getIntValue("statid"));
                for (int i = 0; stat != null && poi != null && i < 2; i++) {
                    JSONObject exit = new JSONObject();
                    exit.put("ename", (i == 0 ? "A" : "B") + "出口");
                    exit.put("latitude", stat.getDoubleValue("latitude") + (i == 0 ? 1 : -1) * 60 / 111195.0);
                    exit.put("longitude", stat.getDoubleValue("longitude"));
                    exit.put("distance", (int) metres(poi.getDoubleValue("latitude"), poi.getDoubleValue("longitude"),
                            exit.getDoubleValue("latitude"), exit.getDoubleValue("longitude")));
                    if (best == null || exit.getIntValue("distance") < best.getIntValue("distance")) {
                        best = exit;
                    }
                }
            }
            return best;
        }));
        // The stations within 2 km of a point, nearest first.
        routes.on(METRO + "nearbystat", ex -> metro(ex, req -> {
            double lat = req.getDoubleValue("latitude");
            double lng = req.getDoubleValue("longitude");
            List<JSONObject> near = new ArrayList<>();
            for (Object c : cities()) {
                for (Object s : ((JSONObject) c).getJSONArray("stations")) {
                    JSONObject stat = station((JSONObject) c, ((JSONObject) s).getIntValue("statid"));
                    int distance = (int) metres(lat, lng, stat.getDoubleValue("latitude"), stat.getDoubleValue("longitude"));
                    if (distance <= 2000) {
                        JSONObject item = new JSONObject();
                        item.put("stat", stat);
                        item.put("distance", distance);
                        near.add(item);
                    }
                }
            }
            near.sort((a, b) -> a.getIntValue("distance") - b.getIntValue("distance"));
            return new JSONArray(new ArrayList<>(near));
        }));
        // The route between two stations, in each plan the app offers: ptype 0 the fewest
        // stations (a transfer counting as a few more), ptype 1 the fewest transfers.
        routes.on(METRO + "statpath", ex -> metro(ex, req -> {
            JSONObject city = Data.byKey(cities(), "cityid", req.getIntValue("cityid"));
            return city == null ? null : route(city, req.getIntValue("bstatid"), req.getIntValue("estatid"));
        }));
        // Crowding on a line towards destname: the trains on the line now (a train every two
        // stations, moving one station per minutesPerStation), the station's times, and the cars
        // of the next train, fuller at peak hours (7-9, 17-19) and in the middle of the line.
        routes.on(METRO + "getcrowd", ex -> metro(ex, req -> {
            for (Object o : cities()) {
                JSONObject city = (JSONObject) o;
                JSONObject line = Data.byKey(city.getJSONArray("lines"), "lineid", req.getIntValue("lineid"));
                JSONObject stat = station(city, req.getIntValue("statid"));
                if (line == null || stat == null) {
                    continue;
                }
                List<Integer> ids = new ArrayList<>(line.getJSONArray("stations").toJavaList(Integer.class));
                if (!station(city, ids.get(ids.size() - 1)).getString("statname").equals(req.getString("destname"))) {
                    Collections.reverse(ids);
                }
                java.time.LocalTime now = java.time.LocalTime.now();
                int step = (now.getHour() * 60 + now.getMinute()) / city.getIntValue("minutesPerStation");
                JSONArray linetable = new JSONArray();
                for (int i = 0; i < ids.size() * 2 - 1; i++) {
                    linetable.add((i + step) % 4 == 0 ? 1 : 0);
                }
                int here = ids.indexOf(stat.getIntValue("statid"));
                int peak = now.getHour() >= 7 && now.getHour() < 9 || now.getHour() >= 17 && now.getHour() < 19 ? 2 : 0;
                int middle = here > 0 && here < ids.size() - 1 ? 1 : 0;
                JSONObject cars = new JSONObject();
                cars.put("left", Math.min(3, peak + middle));
                cars.put("middle", Math.min(3, peak + middle + 1));
                cars.put("right", Math.min(3, peak));
                JSONObject crowd = new JSONObject();
                crowd.put("onstat", here);
                crowd.put("crowd", cars);
                JSONObject statinfo = new JSONObject();
                statinfo.put("statid", stat.getIntValue("statid"));
                statinfo.put("statname", stat.getString("statname"));
                statinfo.put("btime", city.getString("btime"));
                statinfo.put("etime", city.getString("etime"));
                JSONObject info = new JSONObject();
                info.put("statinfo", statinfo);
                info.put("linetable", linetable);
                info.put("timetable", new JSONArray(java.util.Arrays.asList(
                        (4 - step % 4) % 4 * city.getIntValue("minutesPerStation") / 2, 2 * city.getIntValue("minutesPerStation"))));
                info.put("crowd", crowd);
                return info;
            }
            return null;
        }));
        // The splash pictures of a kind (ptype); none is "no data".
        routes.on("api.example/api/spshow/splist", ex -> metro(ex, req -> {
            JSONArray list = new JSONArray();
            for (Object o : Data.object(PART, "metro.json").getJSONArray("splashes")) {
                if (((JSONObject) o).getIntValue("ptype") == req.getIntValue("ptype")) {
                    list.add(o);
                }
            }
            return list.isEmpty() ? null : list;
        }));
        // The cities' map pictures.
        for (String map : new String[]{"map_1.png", "map_2.png"}) {
            routes.on("api.example/upload/metro/" + map, ex -> new Reply(200, "image/png",
                    Files.readAllBytes(new File(new File(System.getProperty("hs.server.data", "stubs/server/data"), PART), map).toPath())));
        }
        // The terms pages (data/metro-wifi/terms/res): the about screen's links and
        // Constants.URL_SERVICE_PROTOCOL / URL_SECRET_PROTOCOL.
        AdsHandlers.files(routes, PART + "/terms", "terms.example/upload/");
        AdsHandlers.files(routes, PART + "/terms", "api.example/upload/");
        // The community posts' pictures (wifi.json's img): data/metro-wifi/res.
        AdsHandlers.files(routes, PART, "files.example/upload/community/");
        // The banners' pictures (wifi.json's bannerUrl): data/metro-wifi/banner/res.
        AdsHandlers.files(routes, PART + "/banner", "files.example/upload/banner/");

        // Portal: the cities and stations with metro Wi-Fi.
        routes.on(PORTAL + "cities", ex -> {
            JSONArray list = new JSONArray();
            for (Object o : cities()) {
                JSONObject city = (JSONObject) o;
                JSONObject item = new JSONObject();
                item.put("cityname", city.getString("cityname"));
                item.put("citycode", city.getString("citycode"));
                JSONArray stations = new JSONArray();
                for (Object l : city.getJSONArray("lines")) {
                    for (Object id : ((JSONObject) l).getJSONArray("stations")) {
                        JSONObject stat = new JSONObject();
                        stat.put("infoname", station(city, (Integer) id).getString("statname"));
                        stat.put("linecode", ((JSONObject) l).getIntValue("lineid"));
                        stations.add(stat);
                    }
                }
                item.put("stations", stations);
                list.add(item);
            }
            return portal(0, list);
        });
        routes.on(PORTAL + "ping", ex -> portal(0, null));
        // Opens the net for a registered phone: the device (by MAC) is online from then on.
        routes.on(PORTAL + "opennet", ex -> {
            JSONObject req = ex.json();
            JSONArray phones = Data.object(PART, "portal.json").getJSONArray("phones");
            if (!phones.contains(req.getString("phone"))) {
                return portal(1, null, "phone not registered for the metro Wi-Fi");
            }
            JSONArray online = Data.stored("metro-wifi/online");
            synchronized (online) {
                if (!online.contains(req.getString("mac"))) {
                    online.add(req.getString("mac"));
                }
            }
            return portal(0, null);
        });
        routes.on(PORTAL + "status", ex -> {
            JSONObject data = new JSONObject();
            data.put("online", Data.stored("metro-wifi/online").contains(ex.json().getString("mac")));
            return portal(0, data);
        });
        // The station of an access point.
        routes.on(PORTAL + "location", ex -> {
            JSONObject ap = Data.byKey(Data.object(PART, "portal.json").getJSONArray("stations"), "bssid", ex.json().getString("bssid"));
            return ap == null ? portal(2, null, "unknown access point") : portal(0, ap);
        });
        routes.on(PORTAL + "city", ex -> portal(0, Data.object(PART, "portal.json").getJSONObject("city")));
        // The speed test's file: 256 KiB.
        routes.on(PORTAL + "speedtest", ex -> new Reply(200, "application/octet-stream", new byte[256 * 1024]));

        // Wi-Fi tab (CMS): the connect page's look, the banners, notices and the station card of a city
        // ("" or an unknown city: the default city's, or the national notices).
        routes.on("/v5/linkPage/config", ex -> Reply.cms(0, "ok", JSON.toJSONString(byCity(wifi().getJSONObject("linkPage"), ex.param("cityName")))));
        routes.on("/v1/linkpagebanner/list", ex -> Reply.cms(0, "ok", byCity(wifi().getJSONObject("banners"), ex.param("cityName"))));
        routes.on("/v1/linkpagebanner/countClick", ex -> {
            JSONObject banner = null;
            for (Object list : wifi().getJSONObject("banners").values()) {
                banner = banner != null ? banner : Data.byKey((JSONArray) list, "bannerId", ex.intParam("bannerId", -1));
            }
            if (banner == null) {
                return Reply.cms(1, "no such banner", null);
            }
            Data.stored("metro-wifi/bannerClicks").add(ex.intParam("bannerId", -1));
            return Reply.cms(0, "ok", null);
        });
        routes.on("/v2/linkNotice/list", ex -> {
            JSONObject notices = wifi().getJSONObject("notices");
            String city = ex.param("cityName");
            return Reply.cms(0, "ok", notices.getJSONObject(city != null && notices.containsKey(city) ? city : ""));
        });
        routes.on("/uSystem/v1/wifi/statinfo", ex -> {
            for (Object o : cities()) {
                JSONObject city = (JSONObject) o;
                if (!city.getString("cityname").equals(ex.param("cname"))) {
                    continue;
                }
                for (Object s : city.getJSONArray("stations")) {
                    if (((JSONObject) s).getString("statname").equals(ex.param("sname"))) {
                        return Reply.cms(0, "ok", stationCard(city, (JSONObject) s).toJSONString());
                    }
                }
            }
            return Reply.cms(1, "no such station", null);
        });

        // Wi-Fi tab's community list: 10 posts a page, newest first; type 1 the posts of those the
        // user follows, type 2 those of the city, else all. Posts sent by the app are kept in
        // "community/posts".
        routes.on("/uSystem/v1/community/list", ex -> {
            String user = ex.baseInfo().getString("userId");
            int type = ex.intParam("communityType", -1);
            JSONArray all = new JSONArray();
            all.addAll(Data.stored("community/posts"));
            all.addAll(wifi().getJSONArray("posts"));
            JSONArray list = new JSONArray();
            for (Object o : all) {
                JSONObject post = (JSONObject) o;
                if (type == 1 && !follows(user, post.getString("userId"))
                        || type == 2 && !post.getString("cityName").equals(cityOr(ex.param("cityName")))) {
                    continue;
                }
                list.add(liked(post, user));
            }
            return Reply.cms(0, "ok", Data.page(list, ex.intParam("page", 1), 10, 1).toJSONString());
        });
        // A like (type 1) or its removal (type 2) by the logged-in user, of a post of the list (sent
        // by the app or of the data); the author gets a message.
        routes.on("cms.example/uSystem/v1/community/like", ex -> {
            String user = ex.baseInfo().getString("userId");
            JSONArray all = new JSONArray();
            synchronized (Data.stored("community/posts")) {
                all.addAll(Data.stored("community/posts"));
            }
            all.addAll(wifi().getJSONArray("posts"));
            JSONObject post = Data.byKey(all, "communityId", ex.intParam("communityId", -1));
            if (user == null || user.isEmpty() || post == null) {
                return Reply.cms(1, user == null || user.isEmpty() ? "not logged in" : "no such post", null);
            }
            JSONArray likes = likes(post.getIntValue("communityId"));
            synchronized (likes) {
                if (ex.intParam("type", 1) == 2) {
                    likes.remove(user);
                    return Reply.cms(0, "ok", null);
                }
                if (likes.contains(user)) {
                    return Reply.cms(2201, "already liked", null);
                }
                likes.add(user);
            }
            JSONObject msg = new JSONObject();
            msg.put("toUserId", post.getString("userId"));
            msg.put("type", 2);
            msg.put("dataType", 1);
            msg.put("communityId", post.getIntValue("communityId"));
            msg.put("title", post.getString("title"));
            msg.put("img", post.getString("img"));
            JSONObject liker = Data.byKey(Data.stored("chat-mine/users"), "userId", user);
            msg.put("nickName", liker == null ? "" : liker.getString("nickName"));
            msg.put("headUrl", liker == null ? "" : liker.getString("headUrl"));
            msg.put("commentTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            Data.stored("metro-wifi/messages").add(0, msg);
            return Reply.cms(0, "ok", null);
        });
        // The logged-in user's community messages (likes, comments, follows), newest first.
        routes.on("/uSystem/v1/community/msgList", ex -> {
            String user = ex.baseInfo().getString("userId");
            if (user == null || user.isEmpty()) {
                return Reply.cms(1, "请先登录", null);
            }
            JSONArray list = new JSONArray();
            for (Object o : Data.stored("metro-wifi/messages")) {
                if (user.equals(((JSONObject) o).getString("toUserId"))) {
                    list.add(o);
                }
            }
            return Reply.cms(0, "ok", list.toJSONString());
        });
    }

    private static JSONObject wifi() throws Exception {
        return Data.object(PART, "wifi.json");
    }

    private static String cityOr(String city) throws Exception {
        return city == null || city.isEmpty() ? wifi().getString("defaultCity") : city;
    }

    /** The entry of the city, or of the default city. */
    private static <T> T byCity(JSONObject map, String city) throws Exception {
        @SuppressWarnings("unchecked")
        T found = (T) map.get(city != null && map.containsKey(city) ? city : wifi().getString("defaultCity"));
        return found;
    }

    /**
     * The post as the lists and its detail answer it to user (the feed, a person's posts in
     * MineHandlers, ChatMineHandlers' detail): its likes kept here added to its zanCnt, isZan 1 when
     * user likes it, else 2.
     */
    static JSONObject liked(JSONObject post, String user) {
        JSONObject out = (JSONObject) post.clone(); // the stored post stays as sent
        out.put("isZan", likes(post.getIntValue("communityId")).contains(user) ? 1 : 2);
        out.put("zanCnt", post.getIntValue("zanCnt") + likes(post.getIntValue("communityId")).size());
        return out;
    }

    /** Who likes the post: the one store of the community's likes (ChatMineHandlers and MineHandlers read it too). */
    static JSONArray likes(int communityId) {
        return Data.stored("metro-wifi/likes-" + communityId);
    }

    private static boolean follows(String user, String author) {
        for (Object o : Data.stored("chat-mine/follows")) {
            JSONObject f = (JSONObject) o;
            if (user != null && user.equals(f.getString("userId")) && author != null && author.equals(f.getString("followId"))) {
                return true;
            }
        }
        return false;
    }

    /** The Wi-Fi tab's station card: the metro server's station details in the CMS's names. */
    private static JSONObject stationCard(JSONObject city, JSONObject stat) {
        JSONObject info = statInfo(city, station(city, stat.getIntValue("statid")));
        JSONArray times = info.getJSONArray("traintimes");
        for (Object t : times) {
            for (Object dir : ((JSONObject) t).getJSONArray("times")) {
                ((JSONObject) dir).put("statname", stat.getString("statname"));
            }
        }
        info.put("traintime", times);
        info.put("wcinfo", info.get("wclist"));
        return info;
    }

    interface MetroAnswer {
        Object answer(JSONObject request) throws Exception;
    }

    /** Decodes the metro request, and encodes the answer: code 0 with data, or 101 (no data). */
    private static Reply metro(Exchange ex, MetroAnswer answer) throws Exception {
        String text = new String(Base64.getDecoder().decode(ex.text().trim()), StandardCharsets.UTF_8);
        JSONObject body = JSON.parseObject(text);
        JSONObject req = body.getJSONObject("_ddata");
        Object data = answer.answer(req == null ? new JSONObject() : req);
        JSONObject ddata = new JSONObject();
        ddata.put("code", data == null ? 101 : 0);
        ddata.put("msg", data == null ? "no data" : "");
        ddata.put("data", data);
        JSONObject reply = new JSONObject();
        reply.put("_ddata", ddata);
        byte[] encoded = Base64.getEncoder().encode(reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "application/json", encoded);
    }

    private static Reply portal(int code, Object data) {
        return portal(code, data, "");
    }

    private static Reply portal(int code, Object data, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return Reply.json(reply);
    }

    private static JSONArray cities() throws Exception {
        return Data.object(PART, "metro.json").getJSONArray("cities");
    }

    private static JSONObject cityInfo(JSONObject city) {
        JSONObject info = new JSONObject();
        for (String key : new String[]{"cityid", "cityname", "citycode", "cityword", "cardname", "currency", "ishot",
                "ischina", "datatime", "amapcode", "mapid", "logopic", "iswifi"}) {
            info.put(key, city.get(key));
        }
        return info;
    }

    private static JSONObject lineBean(JSONObject line) {
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"lineid", "linename", "color", "logopic"}) {
            bean.put(key, line.get(key));
        }
        return bean;
    }

    private static List<JSONObject> linesOf(JSONObject city, int statid) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : city.getJSONArray("lines")) {
            if (((JSONObject) o).getJSONArray("stations").contains(statid)) {
                lines.add((JSONObject) o);
            }
        }
        return lines;
    }

    /** A station as the app's MetroStat reads it, with its lines; null when the city lacks it. */
    private static JSONObject station(JSONObject city, int statid) {
        JSONObject raw = Data.byKey(city.getJSONArray("stations"), "statid", statid);
        if (raw == null) {
            return null;
        }
        JSONObject stat = (JSONObject) raw.clone();
        JSONArray lineids = new JSONArray();
        for (JSONObject line : linesOf(city, statid)) {
            lineids.add(line.getIntValue("lineid"));
        }
        stat.put("lineids", lineids);
        stat.put("lineid", lineids.isEmpty() ? 0 : lineids.get(0));
        stat.put("cityid", city.get("cityid"));
        return stat;
    }

    private static JSONObject statInfo(JSONObject city, JSONObject stat) {
        JSONObject info = new JSONObject();
        info.put("stat", stat);
        JSONArray times = new JSONArray();
        for (JSONObject line : linesOf(city, stat.getIntValue("statid"))) {
            JSONArray ids = line.getJSONArray("stations");
            JSONArray dirs = new JSONArray();
            for (int end : new int[]{ids.getIntValue(0), ids.getIntValue(ids.size() - 1)}) {
                if (end != stat.getIntValue("statid")) {
                    JSONObject t = new JSONObject();
                    t.put("destname", station(city, end).getString("statname"));
                    t.put("btime", city.getString("btime"));
                    t.put("etime", city.getString("etime"));
                    dirs.add(t);
                }
            }
            JSONObject item = new JSONObject();
            item.put("line", lineBean(line));
            item.put("times", dirs);
            times.add(item);
        }
        info.put("traintimes", times);
        JSONArray exits = new JSONArray();
        for (String name : new String[]{"A", "B"}) {
            JSONObject exit = new JSONObject();
            exit.put("exitname", name + "出口");
            exit.put("buslist", new JSONArray(Collections.singletonList(stat.getString("statname") + "公交站")));
            exit.put("placelist", new JSONArray(Collections.singletonList(stat.getString("statname") + name + "广场")));
            exits.add(exit);
        }
        info.put("exits", exits);
        JSONObject equ = new JSONObject();
        equ.put("atmlist", stat.getIntValue("isatm") == 1 ? new JSONArray(Collections.singletonList("站厅A端")) : new JSONArray());
        equ.put("rechargelist", stat.getIntValue("isrecharge") == 1 ? new JSONArray(Collections.singletonList("站厅B端")) : new JSONArray());
        equ.put("barrierfreelist", stat.getIntValue("isbarrierfree") == 1 ? new JSONArray(Collections.singletonList("A出口无障碍电梯")) : new JSONArray());
        info.put("equinfo", equ);
        info.put("wclist", stat.getIntValue("iswc") == 1 ? new JSONArray(Collections.singletonList("站厅付费区内")) : new JSONArray());
        return info;
    }

    /**
     * The plans from bstatid to estatid: ptype 0 the fewest stations, a transfer costing
     * transferMinutes / minutesPerStation stations; ptype 1 the fewest transfers, a transfer
     * costing more stations than the city has. The fare follows the first plan.
     */
    private static JSONObject route(JSONObject city, int from, int to) {
        if (station(city, from) == null || station(city, to) == null || from == to) {
            return null;
        }
        JSONObject fewestStations = plan(city, from, to, 0,
                Math.max(1, city.getIntValue("transferMinutes") / Math.max(1, city.getIntValue("minutesPerStation"))));
        if (fewestStations == null) {
            return null;
        }
        JSONObject fewestTransfers = plan(city, from, to, 1, city.getJSONArray("stations").size() + 1);
        JSONObject result = new JSONObject();
        result.put("plan", new JSONArray(java.util.Arrays.asList(fewestStations, fewestTransfers)));
        result.put("rate", city.getIntValue("rate") + fewestStations.getIntValue("statnum") / 4 * city.getIntValue("ratePerStation"));
        result.put("currency", city.getString("currency"));
        return result;
    }

    /** The cheapest route of the plan's kind at this transfer cost; its legs are the runs on one line. */
    private static JSONObject plan(JSONObject city, int from, int to, int ptype, int transferCost) {
        // state: station + line; Dijkstra over small graphs by repeated relaxation
        Map<String, Integer> cost = new HashMap<>();
        Map<String, String> prev = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        for (JSONObject line : linesOf(city, from)) {
            String s = from + "@" + line.getIntValue("lineid");
            cost.put(s, 0);
            queue.add(s);
        }
        while (!queue.isEmpty()) {
            String s = queue.poll();
            int stat = Integer.parseInt(s.split("@")[0]);
            int lineid = Integer.parseInt(s.split("@")[1]);
            List<String> next = new ArrayList<>();
            List<Integer> costs = new ArrayList<>();
            JSONArray ids = Data.byKey(city.getJSONArray("lines"), "lineid", lineid).getJSONArray("stations");
            int i = ids.indexOf(stat);
            for (int j : new int[]{i - 1, i + 1}) {
                if (j >= 0 && j < ids.size()) {
                    next.add(ids.getIntValue(j) + "@" + lineid);
                    costs.add(1);
                }
            }
            for (JSONObject other : linesOf(city, stat)) {
                if (other.getIntValue("lineid") != lineid) {
                    next.add(stat + "@" + other.getIntValue("lineid"));
                    costs.add(transferCost);
                }
            }
            for (int k = 0; k < next.size(); k++) {
                int c = cost.get(s) + costs.get(k);
                if (!cost.containsKey(next.get(k)) || c < cost.get(next.get(k))) {
                    cost.put(next.get(k), c);
                    prev.put(next.get(k), s);
                    queue.add(next.get(k));
                }
            }
        }
        String best = null;
        for (JSONObject line : linesOf(city, to)) {
            String s = to + "@" + line.getIntValue("lineid");
            if (cost.containsKey(s) && (best == null || cost.get(s) < cost.get(best))) {
                best = s;
            }
        }
        if (best == null) {
            return null;
        }
        List<String> states = new ArrayList<>();
        for (String s = best; s != null; s = prev.get(s)) {
            states.add(0, s);
        }
        JSONArray paths = new JSONArray();
        JSONArray maplist = new JSONArray();
        int statnum = 0;
        JSONObject leg = null;
        int legLine = -1;
        for (String s : states) {
            int stat = Integer.parseInt(s.split("@")[0]);
            int lineid = Integer.parseInt(s.split("@")[1]);
            JSONObject line = Data.byKey(city.getJSONArray("lines"), "lineid", lineid);
            if (lineid != legLine) {
                leg = new JSONObject();
                leg.put("line", lineBean(line));
                leg.put("iswalk", 0);
                leg.put("stats", new JSONArray());
                paths.add(leg);
                legLine = lineid;
            }
            JSONObject station = station(city, stat);
            JSONArray legStats = leg.getJSONArray("stats");
            if (legStats.isEmpty() || legStats.getJSONObject(legStats.size() - 1).getIntValue("statid") != stat) {
                legStats.add(station);
                JSONObject point = new JSONObject();
                point.put("mapx", station.get("mapx"));
                point.put("mapy", station.get("mapy"));
                point.put("type", legStats.size() == 1 && paths.size() > 1 ? 2 : 1);
                point.put("color", line.getString("color"));
                maplist.add(point);
            }
        }
        for (Object o : paths) {
            JSONObject p = (JSONObject) o;
            JSONArray stats = p.getJSONArray("stats");
            JSONArray ids = Data.byKey(city.getJSONArray("lines"), "lineid", p.getJSONObject("line").getIntValue("lineid")).getJSONArray("stations");
            boolean forward = stats.size() < 2 || ids.indexOf(stats.getJSONObject(0).getIntValue("statid"))
                    < ids.indexOf(stats.getJSONObject(1).getIntValue("statid"));
            p.put("destname", station(city, ids.getIntValue(forward ? ids.size() - 1 : 0)).getString("statname"));
            p.put("time", (stats.size() - 1) * city.getIntValue("minutesPerStation"));
            statnum += stats.size() - 1;
        }
        int transfers = paths.size() - 1;
        JSONObject plan = new JSONObject();
        plan.put("ptype", ptype);
        plan.put("paths", paths);
        plan.put("maplist", maplist);
        plan.put("statnum", statnum);
        plan.put("transfernum", transfers);
        plan.put("usetime", statnum * city.getIntValue("minutesPerStation") + transfers * city.getIntValue("transferMinutes"));
        JSONObject first = new JSONObject();
        first.put("destname", paths.getJSONObject(0).getString("destname"));
        first.put("btime", city.getString("btime"));
        first.put("etime", city.getString("etime"));
        plan.put("firsttrain", first);
        plan.put("firstexit", new JSONArray());
        return plan;
    }

    /** Distance on the earth in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
