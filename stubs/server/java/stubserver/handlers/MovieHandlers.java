/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): movie tickets
 * (cities, films, cinemas, show days, schedules, seat maps, seat locks, orders, the user's wanted
 * films and collected cinemas, search, comments, stills, messages). Data: stubs/server/data/movie/.
 * Seats that a lock or an order holds are sold on the seat map; an order starts unpaid and only
 * test code marks it paid (the billing service's answer). Orders, wanted films, collected cinemas
 * and deleted messages are the user's own (baseInfo.userId).
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

/**
 * Routes film requests under one path prefix to handlers that read JSON files from the movie data
 * folder and keep state for the run in Data.stored lists: seat locks, orders, the "userId:id" keys
 * of wanted films and collected cinemas, and deleted message numbers. Schedules are dated again
 * from today on each read, and the seat map, seat lock and order handlers look their schedule up
 * by schedulesId. A booking runs lockSeat, which refuses seats that takenSeats already holds, then
 * pay, which turns the lock into an unpaid order and drops the lock, and then optionally
 * orderModify, which cancels the order and clears its seats.
 */
public final class MovieHandlers implements Routes.Part {
    private static final String PART = "movie";
    private static final String P = "/uSystem/v1/film/";
    /** Seat locks: apply_key, scheduleId, seatIds. */
    public static final String LOCKS = "movie/locks";
    /** Orders, in FilmOrder's form plus scheduleId, seatIds and userId. */
    public static final String ORDERS = "movie/orders";
    /** The users' wanted films and collected cinemas, as "userId:id". */
    public static final String HOPES = "movie/hopes";
    private static final String COLLECTIONS = "movie/collections";
    private static final String DELETED_MESSAGES = "movie/deletedMessages";

    @Override
    public void register(Routes routes) {
        routes.on(P + "regionList", ex -> Reply.cms(0, "ok", Data.array(PART, "regions.json")));
        routes.on(P + "bannerList", ex -> Reply.cms(0, "ok", Data.array(PART, "banners.json")));
        // filmType 2: now playing, 1: coming soon; a cinemaId keeps the films it shows, whatever
        // their type (a cinema's page asks with type 1 and lists its schedules' films).
        routes.on(P + "filmList", ex -> {
            String cinemaId = ex.param("cinemaId");
            boolean byCinema = cinemaId != null && !cinemaId.isEmpty();
            JSONArray out = new JSONArray();
            for (Object o : Data.array(PART, "films.json")) {
                JSONObject film = (JSONObject) o;
                boolean type = byCinema || ex.param("filmType") == null || film.getIntValue("filmType") == ex.intParam("filmType", 0);
                boolean city = ex.param("cityId") == null || film.getJSONArray("cities").contains(ex.param("cityId"));
                boolean cinema = !byCinema || !schedules(cinemaId, film.getString("showId"), null).isEmpty();
                if (type && city && cinema) {
                    film.put("isHope", Data.stored(HOPES).contains(user(ex) + ":" + film.getString("showId")) ? 1 : 0);
                    out.add(film);
                }
            }
            return Reply.cms(0, "ok", out);
        });
        // The cinemas of a city; with a film (showId or filmId) only those showing it on openDay.
        routes.on(P + "cinemaList", ex -> {
            String showId = ex.param("showId") != null ? ex.param("showId") : ex.param("filmId");
            JSONArray out = new JSONArray();
            for (Object o : Data.array(PART, "cinemas.json")) {
                JSONObject cinema = (JSONObject) o;
                if (!cinema.getString("cityId").equals(ex.param("cityId"))) {
                    continue;
                }
                if (showId != null && !showId.isEmpty() && !showId.equals("0")
                        && schedules(cinema.getString("cinemaId"), showId, ex.param("openDay")).isEmpty()) {
                    continue;
                }
                cinema.put("isCollection", Data.stored(COLLECTIONS).contains(user(ex) + ":" + cinema.getString("cinemaId")) ? 1 : 0);
                out.add(cinema);
            }
            return Reply.cms(0, "ok", out);
        });
        routes.on(P + "opentDayList", ex -> {
            Set<String> days = new HashSet<>();
            for (Object o : Data.array(PART, "cinemas.json")) {
                JSONObject cinema = (JSONObject) o;
                if (cinema.getString("cityId").equals(ex.param("cityId"))) {
                    for (Object s : schedules(cinema.getString("cinemaId"), ex.param("showId"), null)) {
                        days.add(((JSONObject) s).getString("showDate"));
                    }
                }
            }
            String[] sorted = days.toArray(new String[0]);
            Arrays.sort(sorted);
            return Reply.cms(0, "ok", JSONArray.parseArray(JSONArray.toJSONString(sorted)));
        });
        routes.on(P + "scheduleList", ex -> Reply.cms(0, "ok", schedules(ex.param("cinemaId"), ex.param("showId"), null)));
        routes.on(P + "seatMap", ex -> {
            JSONObject schedule = Data.byKey(schedules(), "schedulesId", ex.param("scheduleId"));
            return schedule == null ? Reply.cms(1, "没有该场次", null) : Reply.cms(0, "ok", seatMap(schedule).toJSONString());
        });
        routes.on(P + "lockSeat", ex -> {
            JSONObject schedule = Data.byKey(schedules(), "schedulesId", ex.param("scheduleId"));
            String seatIds = ex.param("seatIds");
            if (schedule == null || seatIds == null || seatIds.isEmpty()) {
                return Reply.cms(1, "请选择座位", null);
            }
            Set<String> taken = takenSeats(schedule.getString("schedulesId"));
            for (String id : seatIds.split(",")) {
                if (!id.isEmpty() && taken.contains(id)) {
                    return Reply.cms(1, "座位已被占用", null);
                }
            }
            JSONObject lock = new JSONObject(true);
            lock.put("apply_key", "L" + (Data.stored(LOCKS).size() + 1) + "-" + schedule.getString("schedulesId"));
            lock.put("scheduleId", schedule.getString("schedulesId"));
            lock.put("seatIds", seatIds);
            Data.stored(LOCKS).add(lock);
            JSONObject model = new JSONObject(true);
            model.put("apply_key", lock.getString("apply_key"));
            model.put("status", "success");
            model.put("lock_time", System.currentTimeMillis() / 1000);
            model.put("default_lock_second", 900);
            int num = ex.intParam("num", 1);
            JSONObject data = new JSONObject(true);
            data.put("marketAmount", schedule.getIntValue("marketPrice") * num);
            data.put("amount", schedule.getIntValue("salePrice") * num);
            data.put("returnValue", model.toJSONString());
            return Reply.cms(0, "ok", data.toJSONString());
        });
        routes.on(P + "unLockSeat", ex -> {
            JSONObject lock = Data.byKey(Data.stored(LOCKS), "apply_key", ex.param("lockSeatApplyKey"));
            if (lock == null) {
                return Reply.cms(1, "没有该锁座", null);
            }
            Data.stored(LOCKS).remove(lock);
            return Reply.cms(0, "ok", null);
        });
        // Places the order of a lock; it waits for payment (status 1) with 15 minutes to pay.
        routes.on(P + "pay", ex -> pay(ex));
        routes.on(P + "orderList", ex -> Reply.cms(0, "ok", orders(ex).toJSONString()));
        routes.on(P + "orderDetail", ex -> {
            JSONObject order = Data.byKey(orders(ex), "orderNo", ex.param("orderNo"));
            return order == null ? Reply.cms(1, "没有该订单", null) : Reply.cms(0, "ok", order.toJSONString());
        });
        // type 1 cancels an unpaid order and frees its seats.
        routes.on(P + "orderModify", ex -> {
            JSONObject order = Data.byKey(orders(ex), "orderNo", ex.param("orderNo"));
            if (order == null || order.getIntValue("status") != 1) {
                return Reply.cms(1, "订单不能取消", null);
            }
            order.put("status", 5);
            order.put("statusName", "已取消");
            order.put("seatIds", "");
            return Reply.cms(0, "ok", order.toJSONString());
        });
        routes.on(P + "hopeList", ex -> {
            JSONArray out = new JSONArray();
            for (Object o : Data.array(PART, "films.json")) {
                if (Data.stored(HOPES).contains(user(ex) + ":" + ((JSONObject) o).getString("showId"))) {
                    ((JSONObject) o).put("isHope", 1);
                    out.add(o);
                }
            }
            return Reply.cms(0, "ok", out.toJSONString());
        });
        routes.on(P + "hopeModify", ex -> toggle(HOPES, ex, ex.param("showId"), ex.intParam("type", 0)));
        routes.on(P + "cinemaCollectionList", ex -> {
            JSONArray out = new JSONArray();
            for (Object o : Data.array(PART, "cinemas.json")) {
                if (Data.stored(COLLECTIONS).contains(user(ex) + ":" + ((JSONObject) o).getString("cinemaId"))) {
                    ((JSONObject) o).put("isCollection", 1);
                    out.add(o);
                }
            }
            // none is "no data", as the app reads an empty collection
            return Reply.cms(0, "ok", out.isEmpty() ? null : out.toJSONString());
        });
        routes.on(P + "cinemaCollection", ex -> toggle(COLLECTIONS, ex, ex.param("cinemaId"), ex.intParam("type", 0)));
        // Films and cinemas of the city whose name, director, actors or address hold the word.
        routes.on(P + "search", ex -> {
            String word = ex.param("keyWord") == null ? "" : ex.param("keyWord").trim();
            JSONArray films = new JSONArray();
            JSONArray cinemas = new JSONArray();
            if (!word.isEmpty()) {
                for (Object o : Data.array(PART, "films.json")) {
                    JSONObject f = (JSONObject) o;
                    if (f.getString("showName").contains(word) || f.getString("director").contains(word)
                            || f.getString("leadingRole").contains(word)) {
                        films.add(f);
                    }
                }
                for (Object o : Data.array(PART, "cinemas.json")) {
                    JSONObject c = (JSONObject) o;
                    if ((ex.param("cityId") == null || c.getString("cityId").equals(ex.param("cityId")))
                            && (c.getString("cinemaName").contains(word) || c.getString("address").contains(word))) {
                        cinemas.add(c);
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("filmList", films);
            data.put("cinemaList", cinemas);
            return Reply.cms(0, "ok", data.toJSONString());
        });
        routes.on(P + "commentList", ex -> Reply.cms(0, "ok", byShow("comments.json", ex.param("showId"))));
        routes.on(P + "trailerList", ex -> Reply.cms(0, "ok", byShow("stills.json", ex.param("showId"))));
        // One message per order, about its state; deleted ones stay away.
        routes.on(P + "userMsg", ex -> {
            JSONArray out = new JSONArray();
            for (Object o : orders(ex)) {
                JSONObject order = (JSONObject) o;
                if (Data.stored(DELETED_MESSAGES).contains(order.getString("orderNo"))) {
                    continue;
                }
                JSONObject msg = new JSONObject(true);
                msg.put("busyId", order.getString("orderNo"));
                msg.put("type", 1);
                msg.put("title", order.getString("showName"));
                msg.put("content", "订单" + order.getString("orderNo") + order.getString("statusName"));
                msg.put("createTime", order.getString("orderTime"));
                out.add(msg);
            }
            return Reply.cms(0, "ok", out.toJSONString());
        });
        routes.on(P + "delMsg", ex -> {
            if (Data.byKey(orders(ex), "orderNo", ex.param("msgId")) == null) {
                return Reply.cms(1, "没有该消息", null);
            }
            Data.stored(DELETED_MESSAGES).add(ex.param("msgId"));
            return Reply.cms(0, "ok", null);
        });
    }

    /** The shows of the data, dated from today: "day" days on, at their showTime and closeTime. */
    private static JSONArray schedules() throws java.io.IOException {
        JSONArray out = Data.array(PART, "schedules.json");
        for (Object o : out) {
            JSONObject s = (JSONObject) o;
            String date = java.time.LocalDate.now().plusDays(s.getIntValue("day")).toString();
            s.put("showDate", date);
            s.put("showTime", date + " " + s.getString("showTime"));
            s.put("closeTime", date + " " + s.getString("closeTime"));
        }
        return out;
    }

    private static JSONArray schedules(String cinemaId, String showId, String day) throws java.io.IOException {
        JSONArray out = new JSONArray();
        for (Object o : schedules()) {
            JSONObject s = (JSONObject) o;
            if (s.getString("cinemaId").equals(cinemaId) && (showId == null || s.getString("showId").equals(showId))
                    && (day == null || day.isEmpty() || s.getString("showDate").equals(day))) {
                out.add(s);
            }
        }
        return out;
    }

    private static JSONArray byShow(String file, String showId) throws java.io.IOException {
        JSONArray out = new JSONArray();
        for (Object o : Data.array(PART, file)) {
            if (((JSONObject) o).getString("showId").equals(showId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The user of the request (baseInfo.userId; "" before a login). */
    private static String user(Exchange ex) {
        String userId = ex.baseInfo().getString("userId");
        return userId == null ? "" : userId;
    }

    /** The orders of the request's user. */
    private static JSONArray orders(Exchange ex) {
        JSONArray out = new JSONArray();
        for (Object o : Data.stored(ORDERS)) {
            if (user(ex).equals(((JSONObject) o).getString("userId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static Reply toggle(String store, Exchange ex, String id, int type) {
        if (id == null || id.isEmpty()) {
            return Reply.cms(1, "参数错误", null);
        }
        id = user(ex) + ":" + id;
        JSONArray ids = Data.stored(store);
        if (type == 1) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        } else {
            ids.remove(id);
        }
        return Reply.cms(0, "ok", null);
    }

    /** Seats held by a lock or by an order that is not cancelled. */
    private static Set<String> takenSeats(String scheduleId) {
        Set<String> taken = new HashSet<>();
        for (JSONArray list : new JSONArray[]{Data.stored(LOCKS), Data.stored(ORDERS)}) {
            for (Object o : list) {
                JSONObject held = (JSONObject) o;
                if (scheduleId.equals(held.getString("scheduleId")) && held.getString("seatIds") != null) {
                    taken.addAll(Arrays.asList(held.getString("seatIds").split(",")));
                }
            }
        }
        return taken;
    }

    /** rows by columns seats; the last row's first two seats are a lover pair. */
    private static JSONObject seatMap(JSONObject schedule) throws java.io.IOException {
        int rows = schedule.getIntValue("rows");
        int columns = schedule.getIntValue("columns");
        String id = schedule.getString("schedulesId");
        Set<String> taken = takenSeats(id);
        JSONArray seats = new JSONArray();
        int sold = 0;
        for (int r = 1; r <= rows; r++) {
            for (int c = 1; c <= columns; c++) {
                JSONObject seat = new JSONObject(true);
                String extId = id + "-" + r + "-" + c;
                seat.put("extId", extId);
                seat.put("name", r + "排" + c + "座");
                seat.put("rowName", String.valueOf(r));
                seat.put("row", r);
                seat.put("column", c);
                seat.put("leftPx", c * 100);
                seat.put("topPx", r * 100);
                seat.put("area", "");
                seat.put("loveFlag", r == rows && c <= 2 ? c : 0);
                seat.put("status", taken.contains(extId) ? 3 : 1);
                sold += taken.contains(extId) ? 1 : 0;
                seats.add(seat);
            }
        }
        JSONObject map = new JSONObject(true);
        map.put("notice", "请在15分钟内完成支付");
        map.put("seatCount", rows * columns);
        map.put("soldCount", sold);
        map.put("minRow", 1);
        map.put("maxRow", rows);
        map.put("minColumn", 1);
        map.put("maxColumn", columns);
        map.put("minTopPx", 100);
        map.put("maxTopPx", rows * 100);
        map.put("minLeftPx", 100);
        map.put("maxLeftPx", columns * 100);
        map.put("regular", true);
        map.put("maxCanBuy", schedule.getIntValue("maxCanBuy"));
        map.put("seats", seats);
        return map;
    }

    private static Reply pay(Exchange ex) throws java.io.IOException {
        JSONObject lock = Data.byKey(Data.stored(LOCKS), "apply_key", ex.param("lockSeatApplyKey"));
        if (lock == null) {
            return Reply.cms(1, "锁座已失效，请重新选座", null);
        }
        for (Object o : Data.stored(ORDERS)) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("status") == 1 && lock.getString("apply_key").equals(order.getString("applyKey"))) {
                return Reply.cms(1104, "您有一个未支付的订单", null);
            }
        }
        JSONObject schedule = Data.byKey(schedules(), "schedulesId", lock.getString("scheduleId"));
        JSONObject film = Data.byKey(Data.array(PART, "films.json"), "showId", schedule.getString("showId"));
        JSONObject cinema = Data.byKey(Data.array(PART, "cinemas.json"), "cinemaId", schedule.getString("cinemaId"));
        int num = ex.intParam("num", 1);
        String orderNo = "M" + (10000 + Data.stored(ORDERS).size() + 1);
        int payType = ex.intParam("payType", 1);
        JSONObject payParam = new JSONObject(true);
        payParam.put("orderNum", orderNo);
        if (payType == 1) {
            payParam.put("appid", "WX_APP_ID_PLACEHOLDER");
            payParam.put("partnerid", "1000000001");
            payParam.put("prepayid", "wx" + orderNo);
            payParam.put("noncestr", orderNo);
            payParam.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payParam.put("wxpackage", "Sign=WXPay");
            // The sign is only the hex hash code of the order number, whereas WeChat Pay signs the
            // app payment fields with the merchant key, so the WeChat SDK will not accept these
            // parameters as a real payment.
            payParam.put("sign", Integer.toHexString(orderNo.hashCode()));
        } else {
            // Alipay's app payment takes a full, signed order string that carries app_id, method,
            // biz_content and sign, but this one holds only the trade number and the amount
            // divided by 100 (salePrice 3500 times num 2 gives 70.0).
            payParam.put("order", "out_trade_no=" + orderNo + "&total_amount=" + schedule.getIntValue("salePrice") * num / 100.0);
        }
        JSONObject order = new JSONObject(true);
        order.put("orderNo", orderNo);
        order.put("status", 1);
        order.put("statusName", "待支付");
        order.put("type", "电影票");
        order.put("payType", payType);
        order.put("payParam", payParam.toJSONString());
        order.put("overTime", 900);
        order.put("showName", film.getString("showName"));
        order.put("showVersion", schedule.getString("showVersion"));
        order.put("poster", film.getString("poster"));
        order.put("cinemaName", cinema.getString("cinemaName"));
        order.put("address", cinema.getString("address"));
        order.put("phone", cinema.getString("phone"));
        order.put("hallName", schedule.getString("hallName"));
        order.put("seatNames", ex.param("seatNames"));
        order.put("showTime", schedule.getString("showTime"));
        order.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        order.put("num", num);
        order.put("amount", schedule.getIntValue("salePrice") * num);
        order.put("marketAmount", schedule.getIntValue("marketPrice") * num);
        order.put("mobile", ex.param("mobile"));
        order.put("scheduleId", schedule.getString("schedulesId"));
        order.put("seatIds", lock.getString("seatIds"));
        order.put("applyKey", lock.getString("apply_key"));
        order.put("userId", user(ex));
        Data.stored(ORDERS).add(order);
        Data.stored(LOCKS).remove(lock);
        return Reply.cms(0, "ok", payParam.toJSONString());
    }
}
