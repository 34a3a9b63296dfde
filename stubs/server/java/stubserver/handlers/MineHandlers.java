/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of
 * the mine tab and the screens of its side menu. Users are the ones the login requests of
 * ChatMineHandlers registered; orders are the ones the pay requests submitted (NovelHandlers.ORDERS),
 * shown in the form of common.entity.Order. Data: stubs/server/data/mine/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class MineHandlers implements Routes.Part {
    private static final String PART = "mine";

    @Override
    public void register(Routes routes) {
        // VipCenterRequest: the member levels in ascending order, as JSON text (HSCMSVipCenter
        // unzips it when zipped, else reads it as it is).
        routes.on("/uSystem/v3/level/list", ex -> Reply.cms(0, "ok", Data.array(PART, "levels.json").toJSONString()));
        // OrderRequest: the logged-in user's orders, newest first.
        routes.on("/uSystem/v2/order/list", ex -> {
            String userId = userId(ex);
            return userId == null ? Reply.cms(24, "not logged in", null) : Reply.cms(0, "ok", orders(userId));
        });
        // OrderCancelRequest: an unpaid order of the user is cancelled (status 3); the list follows.
        routes.on("/uSystem/v1/order/cancel", ex -> {
            JSONObject order = order(ex);
            if (order == null) {
                return Reply.cms(1, "no such order", null);
            }
            if (status(order) != 0) {
                return Reply.cms(2, "only an unpaid order can be cancelled", null);
            }
            order.put("cancelled", true);
            return Reply.cms(0, "ok", orders(userId(ex)));
        });
        // OrderDeleteRequest: an order of the user that is no longer open (not unpaid) goes.
        routes.on("/uSystem/v1/order/del", ex -> {
            JSONObject order = order(ex);
            if (order == null) {
                return Reply.cms(1, "no such order", null);
            }
            if (status(order) == 0) {
                return Reply.cms(2, "cancel the order first", null);
            }
            Data.stored(NovelHandlers.ORDERS).remove(order);
            return Reply.cms(0, "ok", null);
        });
    }

    private static String userId(Exchange ex) {
        String userId = ex.baseInfo().getString("userId");
        return userId == null || userId.isEmpty() ? null : userId;
    }

    /** 0 unpaid, 1 paid, 3 cancelled (OrderAdapter's states). */
    private static int status(JSONObject order) {
        return order.getBooleanValue("paid") ? 1 : order.getBooleanValue("cancelled") ? 3 : 0;
    }

    /** The user's orders, newest first, as common.entity.Order reads them. */
    private static JSONArray orders(String userId) {
        JSONArray all = Data.stored(NovelHandlers.ORDERS);
        JSONArray mine = new JSONArray();
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject order = all.getJSONObject(i);
                if (userId.equals(order.getString("userId"))) {
                    JSONObject out = new JSONObject();
                    out.put("orderNum", order.getString("orderCode"));
                    out.put("name", order.getString("couponName"));
                    out.put("img", order.getString("logo"));
                    out.put("status", status(order));
                    out.put("businessType", order.getIntValue("businessType"));
                    out.put("buyCount", order.getIntValue("buyCount"));
                    out.put("price", order.getFloatValue("price"));
                    out.put("payMoney", status(order) == 1 ? order.getFloatValue("price") : 0);
                    out.put("walletMoney", 0);
                    out.put("payType", order.getIntValue("payType"));
                    out.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(order.getLongValue("orderTime"))));
                    mine.add(out);
                }
            }
        }
        return mine;
    }

    /** The order named by orderNum, if it belongs to the logged-in user. */
    private static JSONObject order(Exchange ex) {
        String userId = userId(ex);
        JSONObject order = Data.byKey(Data.stored(NovelHandlers.ORDERS), "orderCode", ex.param("orderNum"));
        return order != null && userId != null && userId.equals(order.getString("userId")) ? order : null;
    }
}
