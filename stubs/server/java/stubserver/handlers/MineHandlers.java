/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of
 * the mine tab and the screens of its side menu. Users are the ones the login requests of
 * ChatMineHandlers registered; orders are the ones the pay requests submitted (NovelHandlers.ORDERS),
 * shown in the form of common.entity.Order. A new user's wallet holds the red packet of
 * wallet.json; a withdrawal needs a bound WeChat account and a checked identity, takes one of the
 * user's quotas and leaves a line in the wallet's record. Data: stubs/server/data/mine/.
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
    private static final String WALLETS = "mine/wallets";

    @Override
    public void register(Routes routes) {
        // VipCenterRequest: the member levels in ascending order, as JSON text (HSCMSVipCenter
        // unzips it when zipped, else reads it as it is).
        routes.on("/uSystem/v3/level/list", ex -> Reply.cms(0, "ok", Data.array(PART, "levels.json").toJSONString()));
        wallet(routes);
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

    /** WalletRequest, CashConfigRequest, ApplyCashRequest, ThirdBindRequest, IdentityAuthRequest. */
    private static void wallet(Routes routes) {
        routes.on("/uSystem/v1/wallet/detail", ex -> {
            JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "mobile", ChatMineHandlers.decrypt(ex.param("mobile")));
            if (user == null) {
                return Reply.cms(24, "no such user", null);
            }
            JSONObject wallet = wallet(user.getString("userId"));
            JSONObject out = new JSONObject();
            out.put("presentedAmount", wallet.getFloatValue("presentedAmount"));
            out.put("notEffectiveAmount", wallet.getFloatValue("notEffectiveAmount"));
            out.put("walletWaterList", wallet.getJSONArray("walletWaterList"));
            return Reply.cms(0, "ok", out);
        });
        routes.on("/uSystem/v1/cashConfig", ex -> {
            String userId = userId(ex);
            if (userId == null) {
                return Reply.cms(24, "not logged in", null);
            }
            JSONObject wallet = wallet(userId);
            JSONObject out = new JSONObject();
            out.put("specialDay", Data.object(PART, "wallet.json").getIntValue("specialDay"));
            out.put("balance", String.format(Locale.ROOT, "%.2f", wallet.getFloatValue("presentedAmount")));
            out.put("thirdNickName", wallet.getString("thirdNickName"));
            out.put("status", wallet.containsKey("thirdNickName") ? 1 : 0);
            out.put("authStatus", wallet.containsKey("identity") ? 1 : 0);
            out.put("cashConfigs", wallet.getJSONArray("cashConfigs"));
            return Reply.cms(0, "ok", out);
        });
        routes.on("/uSystem/v1/user/thirdBind", ex -> {
            JSONObject bind = ex.json().getJSONObject("userThirdBind");
            if (userId(ex) == null || bind == null || bind.getString("thirdId") == null) {
                return Reply.cms(1, "nothing to bind", null);
            }
            wallet(userId(ex)).put("thirdNickName", bind.getString("thirdNickName"));
            return Reply.cms(0, "ok", null);
        });
        routes.on("/uSystem/v1/identity/auth", ex -> {
            String name = ex.param("name");
            String card = ex.param("card");
            if (userId(ex) == null) {
                return Reply.cms(24, "not logged in", null);
            }
            if (name == null || name.trim().isEmpty() || card == null || !card.matches("\\d{17}[\\dXx]")) {
                return Reply.cms(1, "name or identity number invalid", null);
            }
            JSONObject wallet = wallet(userId(ex));
            if (!wallet.containsKey("thirdNickName")) {
                return Reply.cms(2, "bind a WeChat account first", null);
            }
            wallet.put("identity", name.trim());
            return Reply.cms(0, "ok", null);
        });
        routes.on("/uSystem/v2/applyCash", ex -> {
            if (userId(ex) == null) {
                return Reply.cms(24, "not logged in", null);
            }
            JSONObject wallet = wallet(userId(ex));
            JSONObject quota = Data.byKey(wallet.getJSONArray("cashConfigs"), "code", ex.param("code"));
            if (!wallet.containsKey("thirdNickName") || !wallet.containsKey("identity")) {
                return Reply.cms(2, "bind WeChat and check your identity first", null);
            }
            if (quota == null || quota.getIntValue("quotaNum") <= 0) {
                return Reply.cms(1, "no such amount left", null);
            }
            float amount = Float.parseFloat(quota.getString("moneyVo"));
            if (wallet.getFloatValue("presentedAmount") < amount) {
                return Reply.cms(3, "balance too low", null);
            }
            quota.put("quotaNum", quota.getIntValue("quotaNum") - 1);
            wallet.put("presentedAmount", wallet.getFloatValue("presentedAmount") - amount);
            wallet.getJSONArray("walletWaterList").add(0, water("Withdrawal to WeChat", -amount));
            return Reply.cms(0, "ok", null);
        });
    }

    /** The user's wallet, made from wallet.json on first use. */
    private static synchronized JSONObject wallet(String userId) throws Exception {
        JSONObject wallet = Data.byKey(Data.stored(WALLETS), "userId", userId);
        if (wallet == null) {
            JSONObject config = Data.object(PART, "wallet.json");
            JSONObject packet = config.getJSONObject("newUser");
            wallet = new JSONObject();
            wallet.put("userId", userId);
            wallet.put("presentedAmount", packet.getFloatValue("presentedAmount"));
            wallet.put("notEffectiveAmount", packet.getFloatValue("notEffectiveAmount"));
            JSONArray water = new JSONArray();
            water.add(water(packet.getString("title"), packet.getFloatValue("presentedAmount")));
            wallet.put("walletWaterList", water);
            wallet.put("cashConfigs", config.getJSONArray("cashConfigs"));
            Data.stored(WALLETS).add(wallet);
        }
        return wallet;
    }

    private static JSONObject water(String title, float amount) {
        JSONObject line = new JSONObject();
        line.put("title", title);
        line.put("amountDes", String.format(Locale.ROOT, "%.2f", amount));
        line.put("recorderTime", System.currentTimeMillis());
        return line;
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
