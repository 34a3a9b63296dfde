/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of
 * the mine tab and the screens of its side menu. Users are the ones the login requests of
 * ChatMineHandlers registered; orders are the ones the pay requests stored (ORDERS, in the form of
 * common.entity.Order plus the userId). Data: stubs/server/data/mine/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class MineHandlers implements Routes.Part {
    private static final String PART = "mine";
    /** Orders as the pay requests submit them: common.entity.Order's fields plus "userId". */
    public static final String ORDERS = "pay/orders";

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
            if (order.getIntValue("status") != 0) {
                return Reply.cms(2, "only an unpaid order can be cancelled", null);
            }
            order.put("status", 3);
            return Reply.cms(0, "ok", orders(userId(ex)));
        });
        // OrderDeleteRequest: an order of the user that is no longer open (not unpaid) goes.
        routes.on("/uSystem/v1/order/del", ex -> {
            JSONObject order = order(ex);
            if (order == null) {
                return Reply.cms(1, "no such order", null);
            }
            if (order.getIntValue("status") == 0) {
                return Reply.cms(2, "cancel the order first", null);
            }
            Data.stored(ORDERS).remove(order);
            return Reply.cms(0, "ok", null);
        });
    }

    private static String userId(Exchange ex) {
        String userId = ex.baseInfo().getString("userId");
        return userId == null || userId.isEmpty() ? null : userId;
    }

    private static JSONArray orders(String userId) {
        JSONArray all = Data.stored(ORDERS);
        JSONArray mine = new JSONArray();
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (userId.equals(all.getJSONObject(i).getString("userId"))) {
                    mine.add(all.get(i));
                }
            }
        }
        return mine;
    }

    /** The order named by orderNum, if it belongs to the logged-in user. */
    private static JSONObject order(Exchange ex) {
        String userId = userId(ex);
        JSONObject order = Data.byKey(Data.stored(ORDERS), "orderNum", ex.param("orderNum"));
        return order != null && userId != null && userId.equals(order.getString("userId")) ? order : null;
    }
}
