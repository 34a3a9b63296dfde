/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of
 * the community-chat and mine parts (SMS code and login, passwords, the user's profile, feedback,
 * forum topics, hobbies, community counts). The SMS code is "sent" by printing it on stderr; the login
 * checks it. A number that asks for codes again and again must first pass the picture check
 * (slide to the number shown). Data: stubs/server/data/chat-mine/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class ChatMineHandlers implements Routes.Part {
    private static final String PART = "chat-mine";
    /** The key with which the app encrypts phone numbers, codes and user ids (AESUtils). */
    private static final String USER_KEY = "YOUR_AES_KEY_16B";
    private static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();
    /** Codes asked for each number since its last login; from the third on, a picture check is asked. */
    private static final Map<String, Integer> ASKED = new ConcurrentHashMap<>();
    /** The number each device must slide to (PicVerifyCodeRequest), by baseInfo.deviceCode. */
    private static final Map<String, String> PICTURE_TARGETS = new ConcurrentHashMap<>();
    /** The device (baseInfo.deviceCode) on which each number last proved itself with an SMS code. */
    private static final Map<String, String> VERIFIED_ON = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The last SMS code sent to mobile, or null (what the user reads on his phone). */
    public static String sentCode(String mobile) {
        return SENT_CODES.get(mobile);
    }

    @Override
    public void register(Routes routes) {
        // VerifyCodeRequest: a new 4-digit code for the (encrypted) mobile number.
        routes.on("/uSystem/v4/user/getVerifyCode", ex -> {
            String mobile = decrypt(ex.param("mobile"));
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Reply.cms(1, "invalid mobile number", null);
            }
            String picture = ex.param("picVerifyCode");
            if (picture != null) {
                String target = PICTURE_TARGETS.remove(device(ex));
                if (target == null || !target.equals(picture)) {
                    return Reply.cms(16, "picture check failed", null);
                }
            } else if (ASKED.getOrDefault(mobile, 0) >= 2) {
                return Reply.cms(17, "picture check needed", null);
            }
            ASKED.merge(mobile, 1, Integer::sum);
            String code = String.format("%04d", RANDOM.nextInt(10000));
            SENT_CODES.put(mobile, code);
            System.err.println("hs-server: SMS code for " + mobile + " is " + code);
            return Reply.cms(0, "ok", null);
        });
        // RegisterLoginRequest: login with the code sent; an unknown number is registered.
        routes.on("/uSystem/v3/user/login", ex -> {
            String mobile = decrypt(ex.param("mobile"));
            String code = decrypt(ex.param("safetyCode"));
            String sent = mobile == null ? null : SENT_CODES.get(mobile);
            if (sent == null) {
                return Reply.cms(12, "code invalid", null);
            }
            if (!sent.equals(code)) {
                return Reply.cms(11, "wrong code", null);
            }
            SENT_CODES.remove(mobile);
            ASKED.remove(mobile);
            VERIFIED_ON.put(mobile, device(ex));
            JSONObject user = userByMobile(mobile);
            if (user == null) {
                user = newUser(mobile);
            }
            user.put("lastLoginDeviceCode", device(ex));
            return Reply.cms(0, "ok", forApp(user));
        });
        // LoginRequest: type 2 logs in with the password (md5 as the app sends it); type 3
        // (LoginChoiceActivity) logs in the number that proved itself by SMS code on this device.
        routes.on("/uSystem/v2/user/login", ex -> {
            String mobile = decrypt(ex.param("mobile"));
            JSONObject user = mobile == null ? null : userByMobile(mobile);
            if (user == null) {
                return Reply.cms(14, "not registered", null);
            }
            if ("3".equals(ex.param("type"))) {
                if (!device(ex).equals(VERIFIED_ON.get(mobile))) {
                    return Reply.cms(12, "verify this number by SMS code first", null);
                }
                user.put("lastLoginDeviceCode", device(ex));
                return Reply.cms(0, "ok", forApp(user));
            }
            if (user.getString("password") == null) {
                return Reply.cms(30, "no password set: log in with an SMS code", null);
            }
            if (!user.getString("password").equals(ex.param("safetyCode"))) {
                return Reply.cms(10, "wrong password", null);
            }
            user.put("lastLoginDeviceCode", device(ex));
            return Reply.cms(0, "ok", forApp(user));
        });
        // CheckVerifyCodeRequest: whether the code is the one sent to the number.
        routes.on("/uSystem/v1/user/checkVerifyCode", ex -> {
            String mobile = decrypt(ex.param("mobile"));
            String sent = mobile == null ? null : SENT_CODES.get(mobile);
            if (sent == null) {
                return Reply.cms(12, "code invalid", null);
            }
            if (!sent.equals(ex.param("verifyCode"))) {
                return Reply.cms(11, "wrong code", null);
            }
            VERIFIED_ON.put(mobile, device(ex));
            return Reply.cms(0, "ok", null);
        });
        // PicVerifyCodeRequest: four numbers to slide between and, last, the one to slide to
        // (each encrypted, as the app decrypts them); getVerifyCode then checks the one slid to.
        routes.on("/uSystem/v2/picVerifyCode/getCode", ex -> {
            JSONArray data = new JSONArray();
            int first = 10 + RANDOM.nextInt(80);
            for (int i = 0; i < 4; i++) {
                data.add(encrypt(String.valueOf(first + i * 3)));
            }
            String target = String.valueOf(first + RANDOM.nextInt(4) * 3);
            PICTURE_TARGETS.put(device(ex), target);
            data.add(encrypt(target));
            return Reply.cms(0, "ok", data);
        });
        // ResetPasswordRequest: the password of a registered number becomes its last six digits
        // (ResetPassword shows them); 18 sends an unknown number to the SMS registration.
        routes.on("/uSystem/v1/user/resetPwd", ex -> {
            JSONObject user = userByMobile(decrypt(ex.param("mobile")));
            if (user == null) {
                return Reply.cms(18, "not registered: register with an SMS code", null);
            }
            user.put("password", md5(user.getString("mobile").substring(5)));
            return Reply.cms(0, "ok", null);
        });
        // ModifyPasswordRequest: sets the password of the number (after an SMS check).
        routes.on("/uSystem/v1/user/modifyPwd", ex -> {
            JSONObject user = userByMobile(decrypt(ex.param("mobile")));
            if (user == null) {
                return Reply.cms(14, "not registered", null);
            }
            user.put("password", ex.param("password"));
            return Reply.cms(0, "ok", null);
        });
        // ModifyPasswordRequest2: changes the password when the old one matches.
        routes.on("/uSystem/v2/user/modifyPwd", ex -> {
            JSONObject user = userByMobile(decrypt(ex.param("mobile")));
            if (user == null) {
                return Reply.cms(14, "not registered", null);
            }
            if (user.getString("password") == null || !user.getString("password").equals(ex.param("oldPwd"))) {
                return Reply.cms(10, "wrong password", null);
            }
            user.put("password", ex.param("newPwd"));
            return Reply.cms(0, "ok", null);
        });
        // UserInfoRequest: the logged-in user (by mobile, else by baseInfo.userId); 24 when unknown.
        routes.on("/uSystem/v2/userInfo", ex -> {
            JSONObject user = ex.param("mobile") != null ? userByMobile(decrypt(ex.param("mobile"))) : loggedIn(ex);
            return user == null ? Reply.cms(24, "no such user", null) : Reply.cms(0, "ok", forApp(user));
        });
        // FeedbackRequest: an opinion (and a contact) is kept; an empty one is refused.
        routes.on("/v1/advice", ex -> {
            String content = ex.param("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.cms(1, "empty feedback", null);
            }
            JSONObject feedback = new JSONObject();
            feedback.put("content", content);
            feedback.put("contact", ex.param("contact"));
            feedback.put("userId", ex.baseInfo().getString("userId"));
            Data.stored("chat-mine/feedback").add(feedback);
            return Reply.cms(0, "ok", null);
        });
        // TopicListRequest: the forum topics.
        routes.on("/uSystem/v1/topic/list", ex -> Reply.cms(0, "ok", Data.array(PART, "topics.json")));
        // ChatHobbyListRequest: the catalogue of hobbies.
        routes.on("/uSystem/v1/chat/hobbyList", ex -> Reply.cms(0, "ok", Data.array(PART, "hobbies.json")));
        // GetIsBlackRequest: 1 (with the reason as message) when the logged-in user may not chat.
        routes.on("/uSystem/v1/chat/isBlack", ex -> {
            JSONObject user = loggedIn(ex);
            if (user != null && user.getIntValue("chatBlack") == 1) {
                return Reply.cms(0, "你已被限制聊天", 1);
            }
            return Reply.cms(0, "ok", 0);
        });
        // ChatReportRequest: a chat started with receiveId is recorded.
        routes.on("/uSystem/v1/chat/startChat", ex -> {
            JSONObject chat = new JSONObject();
            chat.put("userId", ex.baseInfo().getString("userId"));
            chat.put("receiveId", ex.param("receiveId"));
            Data.stored("chat-mine/chats").add(chat);
            return Reply.cms(0, "ok", null);
        });
        // ChatGetHiListRequest / UpdateChatGetHiListRequest: the user's greetings, a JSON array text.
        routes.on("/uSystem/v1/chat/userGreetingList", ex -> {
            JSONObject saved = Data.byKey(Data.stored("chat-mine/greetings"), "userId", ex.baseInfo().getString("userId"));
            return Reply.cms(0, "ok", saved != null ? saved.getString("greetings") : Data.array(PART, "greetings.json").toJSONString());
        });
        routes.on("/uSystem/v1/chat/updateUserGreeting", ex -> {
            String greetings = ex.param("greetings");
            if (greetings == null || !greetings.startsWith("[")) {
                return Reply.cms(1, "invalid greetings", null);
            }
            String userId = ex.baseInfo().getString("userId");
            JSONArray all = Data.stored("chat-mine/greetings");
            JSONObject saved = Data.byKey(all, "userId", userId);
            if (saved == null) {
                saved = new JSONObject();
                saved.put("userId", userId);
                all.add(saved);
            }
            saved.put("greetings", greetings);
            return Reply.cms(0, "ok", null);
        });
        // community counts of the logged-in user (UserCenterFragmentViewModel), as JSON text.
        routes.on("/uSystem/v1/community/data", ex -> {
            JSONObject user = loggedIn(ex);
            if (user == null) {
                return Reply.cms(24, "not logged in", null);
            }
            JSONObject counts = new JSONObject();
            String userId = user.getString("userId");
            counts.put("followNum", count("chat-mine/follows", "userId", userId));
            counts.put("fansNum", count("chat-mine/follows", "followId", userId));
            counts.put("zanNum", user.getIntValue("zanNum"));
            counts.put("collectionNum", user.getIntValue("collectionNum"));
            return Reply.cms(0, "ok", counts.toJSONString());
        });
    }

    private static String device(Exchange ex) {
        return String.valueOf(ex.baseInfo().getString("deviceCode"));
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static JSONObject userByMobile(String mobile) {
        return mobile == null ? null : Data.byKey(Data.stored("chat-mine/users"), "mobile", mobile);
    }

    static JSONObject loggedIn(Exchange ex) {
        String userId = ex.baseInfo().getString("userId");
        return userId == null || userId.isEmpty() ? null : Data.byKey(Data.stored("chat-mine/users"), "userId", userId);
    }

    private static int count(String stored, String key, String value) {
        int n = 0;
        JSONArray list = Data.stored(stored);
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.getJSONObject(i).getString(key))) {
                n++;
            }
        }
        return n;
    }

    private static synchronized JSONObject newUser(String mobile) {
        JSONArray users = Data.stored("chat-mine/users");
        JSONObject user = new JSONObject();
        user.put("userId", String.valueOf(100001 + users.size()));
        user.put("uid", "hs" + (100001 + users.size()));
        user.put("mobile", mobile);
        user.put("nickName", "User" + mobile.substring(mobile.length() - 4));
        user.put("sex", 0);
        user.put("point", 0);
        user.put("level", 1);
        user.put("experience", 0);
        user.put("hobbys", "");
        user.put("remark", "");
        user.put("birthDate", "");
        user.put("region", "");
        users.add(user);
        return user;
    }

    /** The user as the app reads it: mobile and userId encrypted, no password but whether one is set. */
    private static JSONObject forApp(JSONObject user) throws Exception {
        JSONObject out = (JSONObject) JSON.parse(user.toJSONString());
        out.put("isSafe", out.remove("password") == null ? 0 : 1);
        out.put("mobile", encrypt(user.getString("mobile")));
        out.put("userId", encrypt(user.getString("userId")));
        return out;
    }

    static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(USER_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(USER_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
