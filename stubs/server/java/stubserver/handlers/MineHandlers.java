/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of
 * the mine tab and the screens of its side menu. Users are the ones the login requests of
 * ChatMineHandlers registered; orders are the ones the pay requests submitted (NovelHandlers.ORDERS),
 * shown in the form of common.entity.Order. A new user's wallet holds the red packet of
 * wallet.json and pays (part of) his orders (NovelHandlers.pay); a withdrawal needs a bound
 * WeChat account and a checked identity, takes one of the user's quotas and leaves a line in the
 * wallet's record. Each task (sign-in, reading, ...) pays its
 * coins once a day (tasks.json) into the gold record; signing on consecutive days makes the streak
 * of the sign calendar (sign.json). Follows between users are kept and listed both ways; the points
 * mall's address carries the user's coins, which its page shows while the sign holds; deleting an
 * account frees its number. Data: stubs/server/data/mine/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class MineHandlers implements Routes.Part {
    private static final String PART = "mine";
    private static final String WALLETS = "mine/wallets";
    /** Coins earned: userId, taskType, point, remark, updateTime (ms). */
    private static final String GOLD = "mine/gold";
    /** Pictures uploaded (PNG bytes), served at PICTURES + their index. */
    private static final List<byte[]> UPLOADS = new CopyOnWriteArrayList<>();
    private static final String PICTURES = "cmsfile.service.example/uploads/head/";
    private static final String FOLLOWS = "chat-mine/follows";
    /** The key with which the app decodes another user's id (AESUtils.USER_INFO_KEY). */
    private static final String USER_INFO_KEY = "KEY_PLACEHOLDER1";
    /** The app's key and secret at the points mall, as this server's stand-in holds them. */
    private static final String DUIBA_APP_KEY = "hsMetroPointsMall";
    private static final String DUIBA_APP_SECRET = "hsMetroPointsMallSecret";

    @Override
    public void register(Routes routes) {
        // VipCenterRequest: the member levels in ascending order, as JSON text (HSCMSVipCenter
        // unzips it when zipped, else reads it as it is).
        routes.on("/uSystem/v3/level/list", ex -> Reply.cms(0, "ok", Data.array(PART, "levels.json").toJSONString()));
        wallet(routes);
        tasks(routes);
        follows(routes);
        posts(routes);
        // CreditsUrlRequest: the address of the points mall (Duiba's, an outside site) that logs
        // the user in there with his coins, signed as Duiba's auto-login asks.
        routes.on("api.service.example/uSystem/duiba/v1/login", ex -> {
            JSONObject user = user(ex);
            if (user == null) {
                return Reply.cms(24, "not logged in", null);
            }
            String credits = String.valueOf(user.getIntValue("point"));
            String timestamp = String.valueOf(System.currentTimeMillis());
            String uid = user.getString("userId");
            // the values of appKey, appSecret, credits, timestamp and uid, in the order of their names
            String sign = md5(DUIBA_APP_KEY + DUIBA_APP_SECRET + credits + timestamp + uid);
            return Reply.cms(0, "ok", "https://activity.m.duiba.com.cn/autoLogin/autologin?uid=" + uid
                    + "&credits=" + credits + "&appKey=" + DUIBA_APP_KEY + "&timestamp=" + timestamp + "&sign=" + sign);
        });
        // The points mall's auto-login page (its outside host, routed here by LocalServer): the
        // user's id and credits when the sign is the one the login above made, else a refusal.
        routes.on("activity.m.duiba.com.cn/autoLogin/autologin", ex -> {
            String uid = ex.param("uid");
            String credits = ex.param("credits");
            boolean signed = DUIBA_APP_KEY.equals(ex.param("appKey"))
                    && md5(DUIBA_APP_KEY + DUIBA_APP_SECRET + credits + ex.param("timestamp") + uid).equals(ex.param("sign"));
            return NewsHandlers.page(signed ? 200 : 403, "积分商城", "<h3>积分商城</h3>"
                    + (signed ? "<p>用户ID：" + uid + "</p><p>可用积分：" + credits + "</p>" : "<p>签名错误，无法登录积分商城</p>"));
        });
        // UserStatusRequest (type 1, freeze): deletes the account of the number, from the device
        // that last logged in with it (18 from another). Its records stay under a new key, so a
        // later login with the number registers a new user.
        routes.on("/uSystem/v1/uStatusEx", ex -> {
            String mobile = ChatMineHandlers.decrypt(ex.param("mobile"));
            JSONObject user = mobile == null ? null : Data.byKey(Data.stored("chat-mine/users"), "mobile", mobile);
            if (user == null) {
                return Reply.cms(14, "该手机号未注册", null);
            }
            if (!String.valueOf(ex.baseInfo().getString("deviceCode")).equals(user.getString("lastLoginDeviceCode"))) {
                return Reply.cms(18, "not the device that logged in last", null);
            }
            if (ex.intParam("type", 0) != 1) {
                return Reply.cms(1, "参数错误", null);
            }
            user.remove("mobile");
            user.put("frozenMobile", mobile);
            return Reply.cms(0, "ok", null);
        });
        // CardConfigRequest: the logged-in user's coupons (none without a user), usable (1) until
        // their eTime, then expired (0).
        routes.on("/v1/couponList", ex -> {
            JSONArray coupons = userId(ex) == null ? new JSONArray() : Data.array(PART, "coupons.json");
            for (int i = 0; i < coupons.size(); i++) {
                JSONObject coupon = coupons.getJSONObject(i);
                coupon.put("status", coupon.getLongValue("eTime") > System.currentTimeMillis() ? 1 : 0);
            }
            return Reply.cms(0, "ok", coupons);
        });
        // CustomChannelAndTasteRequest: the device's channel order (the keys, comma-ended) and, from
        // the interest screens, the user's tastes; the last one sent is kept.
        routes.on("/v1/user/customChannelAndTaste", ex -> {
            String sort = ex.param("channelSort");
            if ((sort == null || sort.isEmpty()) && ex.param("userInfo") == null) {
                return Reply.cms(1, "nothing to keep", null);
            }
            String device = String.valueOf(ex.baseInfo().getString("deviceCode"));
            JSONArray all = Data.stored("mine/tastes");
            JSONObject taste = Data.byKey(all, "deviceCode", device);
            if (taste == null) {
                taste = new JSONObject();
                taste.put("deviceCode", device);
                all.add(taste);
            }
            taste.put("userId", userId(ex));
            if (sort != null && !sort.isEmpty()) {
                taste.put("channelSort", sort);
            }
            if (ex.param("userInfo") != null) {
                taste.put("userInfo", ex.param("userInfo"));
            }
            return Reply.cms(0, "ok", null);
        });
        // UpdateUserInfoRequest: the logged-in user's profile as the account screen edits it.
        routes.on("/uSystem/v3/user/modify", ex -> {
            JSONObject user = user(ex);
            if (user == null) {
                return Reply.cms(24, "请先登录", null);
            }
            String nickName = ex.param("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                return Reply.cms(1, "昵称不能为空", null);
            }
            user.put("nickName", nickName.trim());
            user.put("headUrl", ex.param("headUrl"));
            user.put("sex", ex.intParam("sex", 0));
            user.put("remark", ex.param("remark"));
            user.put("birthDate", ex.param("birthDay"));
            user.put("hobbys", ex.param("hobbys"));
            user.put("region", ex.param("cityName"));
            return Reply.cms(0, "ok", null);
        });
        // UploadPictureRequest: a base64 PNG is kept and served; its address is the answer.
        routes.on("/v1/pic/upload", ex -> {
            byte[] picture;
            try {
                picture = Base64.getMimeDecoder().decode(String.valueOf(ex.param("picture")));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length < 8 || picture[1] != 'P' || picture[2] != 'N' || picture[3] != 'G') {
                return Reply.cms(1, "请选择图片", null);
            }
            final byte[] png = picture;
            String name;
            synchronized (UPLOADS) {
                UPLOADS.add(png);
                name = PICTURES + UPLOADS.size() + ".png";
            }
            routes.on(name, get -> new Reply(200, "image/png", png));
            JSONObject out = new JSONObject();
            out.put("url", "http://" + name);
            return Reply.cms(0, "ok", out);
        });
        // OrderRequest: the logged-in user's orders, newest first.
        routes.on("/uSystem/v2/order/list", ex -> {
            String userId = userId(ex);
            return userId == null ? Reply.cms(24, "not logged in", null) : Reply.cms(0, "ok", orders(userId));
        });
        // OrderCancelRequest: an unpaid order of the user is cancelled (status 3); the list follows.
        routes.on("/uSystem/v1/order/cancel", ex -> {
            JSONObject order = order(ex);
            if (order == null) {
                return Reply.cms(1, "订单不存在", null);
            }
            if (status(order) != 0) {
                return Reply.cms(2, "只有待支付的订单可以取消", null);
            }
            order.put("cancelled", true);
            return Reply.cms(0, "ok", orders(userId(ex)));
        });
        // OrderDeleteRequest: an order of the user that is no longer open (not unpaid) goes.
        routes.on("/uSystem/v1/order/del", ex -> {
            JSONObject order = order(ex);
            if (order == null) {
                return Reply.cms(1, "订单不存在", null);
            }
            if (status(order) == 0) {
                return Reply.cms(2, "请先取消订单", null);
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
                return Reply.cms(24, "用户不存在", null);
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
                return Reply.cms(1, "没有要绑定的账号", null);
            }
            wallet(userId(ex)).put("thirdNickName", bind.getString("thirdNickName"));
            return Reply.cms(0, "ok", null);
        });
        routes.on("/uSystem/v1/identity/auth", ex -> {
            String name = ex.param("name");
            String card = ex.param("card");
            if (userId(ex) == null) {
                return Reply.cms(24, "请先登录", null);
            }
            if (name == null || name.trim().isEmpty() || card == null || !card.matches("\\d{17}[\\dXx]")) {
                return Reply.cms(1, "姓名或身份证号码不正确", null);
            }
            JSONObject wallet = wallet(userId(ex));
            if (!wallet.containsKey("thirdNickName")) {
                return Reply.cms(2, "请先绑定微信", null);
            }
            wallet.put("identity", name.trim());
            return Reply.cms(0, "ok", null);
        });
        routes.on("/uSystem/v2/applyCash", ex -> {
            if (userId(ex) == null) {
                return Reply.cms(24, "请先登录", null);
            }
            JSONObject wallet = wallet(userId(ex));
            JSONObject quota = Data.byKey(wallet.getJSONArray("cashConfigs"), "code", ex.param("code"));
            if (!wallet.containsKey("thirdNickName") || !wallet.containsKey("identity")) {
                return Reply.cms(2, "请先绑定微信并完成实名认证", null);
            }
            if (quota == null || quota.getIntValue("quotaNum") <= 0) {
                return Reply.cms(1, "没有该提现金额", null);
            }
            float amount = Float.parseFloat(quota.getString("moneyVo"));
            if (wallet.getFloatValue("presentedAmount") < amount) {
                return Reply.cms(3, "钱包余额不足", null);
            }
            quota.put("quotaNum", quota.getIntValue("quotaNum") - 1);
            wallet.put("presentedAmount", wallet.getFloatValue("presentedAmount") - amount);
            JSONObject line = water("Withdrawal to WeChat", -amount);
            wallet.getJSONArray("walletWaterList").add(0, line);
            // The success screen shows the message: when the withdrawal was applied for.
            return Reply.cms(0, "申请时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new Date(line.getLongValue("recorderTime"))), null);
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

    /** What the user's wallet holds (0 for no user): the balance that orders carry. */
    static float balance(String userId) throws Exception {
        return userId == null || userId.isEmpty() ? 0 : wallet(userId).getFloatValue("presentedAmount");
    }

    /** An order's wallet part is taken from the user's wallet, with a line in its record; false when it holds less. */
    static synchronized boolean pay(String userId, float amount, String title) throws Exception {
        if (amount <= 0) {
            return true;
        }
        if (balance(userId) < amount - 0.001f) {
            return false;
        }
        JSONObject wallet = wallet(userId);
        wallet.put("presentedAmount", Math.max(0, wallet.getFloatValue("presentedAmount") - amount));
        wallet.getJSONArray("walletWaterList").add(0, water(title, -amount));
        return true;
    }

    private static JSONObject water(String title, float amount) {
        JSONObject line = new JSONObject();
        line.put("title", title);
        line.put("amountDes", String.format(Locale.ROOT, "%.2f", amount));
        line.put("recorderTime", System.currentTimeMillis());
        return line;
    }

    /** ReportRequest (task/report), NewSignLstRequest (sign/list), VipGoldConfigRequest (gold record). */
    private static void tasks(Routes routes) {
        routes.on("/uSystem/v1/task/report", ex -> {
            JSONObject user = user(ex);
            JSONObject task = Data.object(PART, "tasks.json").getJSONObject(String.valueOf(ex.param("taskType")));
            if (user == null) {
                return Reply.cms(24, "not logged in", null);
            }
            if (task == null) {
                return Reply.cms(1, "no such task", null);
            }
            String userId = user.getString("userId");
            String today = day(System.currentTimeMillis());
            JSONObject last = lastGold(userId, ex.param("taskType"));
            if (last != null && today.equals(day(last.getLongValue("updateTime")))) {
                return Reply.cms(5, "今日已完成", null);
            }
            JSONObject gold = new JSONObject();
            gold.put("userId", userId);
            gold.put("taskType", ex.param("taskType"));
            gold.put("point", task.getIntValue("addValue"));
            gold.put("remark", task.getString("remark"));
            gold.put("updateTime", System.currentTimeMillis());
            Data.stored(GOLD).add(gold);
            user.put("point", user.getIntValue("point") + task.getIntValue("addValue"));
            JSONObject prize = new JSONObject();
            prize.put("addValue", task.getIntValue("addValue"));
            prize.put("remark", task.getString("remark") + " +" + task.getIntValue("addValue"));
            return Reply.cms(0, "ok", prize);
        });
        // The calendar, as JSON text: userTotal is the streak of days signed in a row (1 to 7,
        // again from 1), kept while the last sign-in is today or yesterday.
        routes.on("/uSystem/v3/sign/list", ex -> {
            JSONObject info = Data.object(PART, "sign.json");
            long now = System.currentTimeMillis();
            info.put("timeStamp", now);
            info.put("userTotal", 0);
            JSONObject user = user(ex);
            if (user != null) {
                JSONArray signs = new JSONArray();
                for (Object o : Data.stored(GOLD)) {
                    JSONObject gold = (JSONObject) o;
                    if (user.getString("userId").equals(gold.getString("userId")) && "0".equals(gold.getString("taskType"))) {
                        signs.add(gold);
                    }
                }
                int streak = 0;
                long day = signs.isEmpty() || !day(now).equals(day(signs.getJSONObject(signs.size() - 1).getLongValue("updateTime")))
                        ? now - DAY : now;
                for (int i = signs.size() - 1; i >= 0 && day(day).equals(day(signs.getJSONObject(i).getLongValue("updateTime"))); i--) {
                    streak++;
                    day -= DAY;
                }
                info.put("userTotal", streak == 0 ? 0 : (streak - 1) % 7 + 1);
                if (!signs.isEmpty()) {
                    info.put("lastSignDay", day(signs.getJSONObject(signs.size() - 1).getLongValue("updateTime")));
                }
            }
            return Reply.cms(0, "ok", info.toJSONString());
        });
        // The user's coins, newest first, 10 a page: the app sends the page it has (0 at first)
        // and keeps the page it is given.
        routes.on("/uSystem/v2/getPointModifyList", ex -> {
            JSONObject user = user(ex);
            if (user == null) {
                return Reply.cms(24, "not logged in", null);
            }
            JSONArray mine = new JSONArray();
            JSONArray all = Data.stored(GOLD);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (user.getString("userId").equals(all.getJSONObject(i).getString("userId"))) {
                    mine.add(all.get(i));
                }
            }
            int page = Math.max(0, ex.intParam("page", 0)) + 1;
            JSONObject out = new JSONObject();
            out.put("page", page);
            out.put("dataList", Data.page(mine, page, 10, 1));
            JSONObject reply = new JSONObject(true);
            reply.put("resultCode", 0);
            reply.put("resultMsg", "ok");
            reply.put("objData", out);
            return Reply.json(reply);
        });
    }

    /** The homepage follows (kept as userId follows followId, as community counts read them). */
    private static void follows(Routes routes) {
        // CommunityFollowRequest and the fans screens: the logged-in user follows (type 1) or
        // unfollows (type 2) the user tagId.
        routes.on("/uSystem/v1/homepage/follow", ex -> {
            String userId = userId(ex);
            String tagId = ex.param("tagId");
            if (userId == null) {
                return Reply.cms(24, "请先登录", null);
            }
            if (tagId == null || person(tagId) == null || tagId.equals(userId)) {
                return Reply.cms(1, "要关注的用户不存在", null);
            }
            JSONArray all = Data.stored(FOLLOWS);
            synchronized (all) {
                JSONObject follow = follow(userId, tagId);
                if (ex.intParam("type", 0) == 1 && follow == null) {
                    follow = new JSONObject();
                    follow.put("userId", userId);
                    follow.put("followId", tagId);
                    all.add(follow);
                } else if (ex.intParam("type", 0) == 2 && follow != null) {
                    all.remove(follow);
                }
            }
            return Reply.cms(0, "ok", null);
        });
        // The fans screens: type 1 the users fromId follows, type 2 those who follow fromId (the
        // logged-in user when empty), each with isFollow as the logged-in user sees them (1 he
        // follows them, 2 not, 3 both ways), as JSON text.
        routes.on("/uSystem/v1/homepage/followList", ex -> {
            String me = userId(ex);
            String from = ex.param("fromId") == null || ex.param("fromId").isEmpty() ? me : ex.param("fromId");
            if (from == null) {
                return Reply.cms(24, "请先登录", null);
            }
            boolean following = ex.intParam("type", 1) == 1;
            JSONArray list = new JSONArray();
            for (Object o : Data.stored(FOLLOWS).toArray()) {
                JSONObject follow = (JSONObject) o;
                String other = following ? follow.getString("followId") : follow.getString("userId");
                JSONObject user = person(other);
                if (from.equals(following ? follow.getString("userId") : follow.getString("followId")) && user != null) {
                    JSONObject row = new JSONObject();
                    row.put("userId", other);
                    row.put("nickName", user.getString("nickName"));
                    row.put("headUrl", user.getString("headUrl"));
                    row.put("isFollow", isFollow(me, other));
                    list.add(row);
                }
            }
            return Reply.cms(0, "ok", list.toJSONString());
        });
        // FansPageViewModel: another user's page (no phone number; the userId encrypted with the
        // key of AccountManager.decodeUserId, through which the page follows him), isFollow 1 when
        // the logged-in user follows him, else 0, as JSON text. A post's writer who has no account
        // shows his name, picture, birth date and city.
        routes.on("/uSystem/v1/otherUserInfo", ex -> {
            JSONObject user = person(ex.param("otherUserId"));
            if (user == null) {
                return Reply.cms(1, "no such user", null);
            }
            JSONObject out = (JSONObject) user.clone();
            if (out.containsKey("communityId")) {
                out = new JSONObject();
                out.put("nickName", user.getString("nickName"));
                out.put("headUrl", user.getString("headUrl"));
                out.put("region", user.getString("cityName"));
                out.put("birthDate", user.getString("birthDate"));
            }
            out.remove("mobile");
            out.remove("password");
            out.remove("lastLoginDeviceCode");
            out.put("isFollow", userId(ex) != null && follow(userId(ex), user.getString("userId")) != null ? 1 : 0);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(USER_INFO_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            out.put("userId", Base64.getEncoder().encodeToString(cipher.doFinal(user.getString("userId").getBytes(StandardCharsets.UTF_8))));
            return Reply.cms(0, "ok", out.toJSONString());
        });
    }

    /**
     * UserFavoriteCommunityViewModel: the post lists of the mine tab and of a user's page, as JSON
     * text: type 1 the posts of userId (the logged-in user when empty), type 2 those he liked (the
     * community's posts and likes as MetroWifiHandlers keeps them), type 3 those he saved
     * (ChatMineHandlers.favorites); each with its likes and the asking user's liked state as the
     * feed answers them.
     */
    private static void posts(Routes routes) {
        routes.on("/uSystem/v1/dynamic/communityList", ex -> {
            String userId = ex.param("userId") == null || ex.param("userId").isEmpty() ? userId(ex) : ex.param("userId");
            if (userId == null) {
                return Reply.cms(24, "not logged in", null);
            }
            int type = ex.intParam("type", 1);
            JSONArray all = new JSONArray();
            all.addAll(Data.stored("community/posts"));
            all.addAll(Data.object("metro-wifi", "wifi.json").getJSONArray("posts"));
            JSONArray list = new JSONArray();
            for (Object o : all) {
                JSONObject post = (JSONObject) o;
                if (type == 1 && userId.equals(post.getString("userId"))
                        || type == 2 && MetroWifiHandlers.likes(post.getIntValue("communityId")).contains(userId)
                        || type == 3 && Data.byKey(ChatMineHandlers.favorites(userId), "communityId", post.getIntValue("communityId")) != null) {
                    list.add(MetroWifiHandlers.liked(post, userId(ex)));
                }
            }
            return Reply.cms(0, "ok", list.toJSONString());
        });
    }

    /**
     * The user userId: an account, else the writer of a community post in the data (wifi.json's
     * posts), known there by his name and picture.
     */
    static JSONObject person(String userId) throws Exception {
        JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "userId", userId);
        return user != null ? user : Data.byKey(Data.object("metro-wifi", "wifi.json").getJSONArray("posts"), "userId", userId);
    }

    private static JSONObject follow(String userId, String followId) {
        for (Object o : Data.stored(FOLLOWS).toArray()) {
            JSONObject follow = (JSONObject) o;
            if (userId.equals(follow.getString("userId")) && followId.equals(follow.getString("followId"))) {
                return follow;
            }
        }
        return null;
    }

    /** 1 when me follows other, 3 when other follows me back, else 2. */
    private static int isFollow(String me, String other) {
        if (me == null || follow(me, other) == null) {
            return 2;
        }
        return follow(other, me) != null ? 3 : 1;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static final long DAY = 24L * 3600 * 1000;

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }

    private static JSONObject lastGold(String userId, String taskType) {
        JSONArray all = Data.stored(GOLD);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject gold = all.getJSONObject(i);
            if (userId.equals(gold.getString("userId")) && String.valueOf(taskType).equals(gold.getString("taskType"))) {
                return gold;
            }
        }
        return null;
    }

    private static JSONObject user(Exchange ex) {
        String userId = userId(ex);
        return userId == null ? null : Data.byKey(Data.stored("chat-mine/users"), "userId", userId);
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
                    out.put("payMoney", status(order) == 1 ? order.getFloatValue("price") - order.getFloatValue("walletMoney") : 0);
                    out.put("walletMoney", order.getFloatValue("walletMoney"));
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
