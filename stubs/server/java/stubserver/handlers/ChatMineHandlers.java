/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the requests of
 * the community-chat and mine parts (SMS code and login, passwords, the user's profile, feedback,
 * forum topics, hobbies, community counts). The SMS code is "sent" by printing it on stderr; the login
 * checks it. A start without a kept user signs in the user last seen on the device (its imsi). A number that asks for codes again and again must first pass the picture check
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
    /** The user (userId) last seen on each device, by the imsi that the logins and UserInfoRequest send. */
    private static final Map<String, String> DEVICE_USERS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The community's pictures sent by the app, served at their addresses. */
    private static final java.util.List<byte[]> UPLOADS = new java.util.ArrayList<>();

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
                return Reply.cms(1, "手机号码格式不正确", null);
            }
            String picture = ex.param("picVerifyCode");
            if (picture != null) {
                String target = PICTURE_TARGETS.remove(device(ex));
                if (target == null || !target.equals(picture)) {
                    return Reply.cms(16, "图形验证未通过", null);
                }
            } else if (ASKED.getOrDefault(mobile, 0) >= 2) {
                return Reply.cms(17, "请先完成图形验证", null);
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
                return Reply.cms(12, "验证码已失效，请重新获取", null);
            }
            if (!sent.equals(code)) {
                return Reply.cms(11, "验证码错误", null);
            }
            SENT_CODES.remove(mobile);
            ASKED.remove(mobile);
            VERIFIED_ON.put(mobile, device(ex));
            JSONObject user = registered(mobile);
            user.put("lastLoginDeviceCode", device(ex));
            return Reply.cms(0, "ok", forApp(seen(ex, user)));
        });
        // LoginRequest: type 2 logs in with the password (md5 as the app sends it); type 3
        // (LoginChoiceActivity) logs in the number that proved itself by SMS code on this device.
        routes.on("/uSystem/v2/user/login", ex -> {
            String mobile = decrypt(ex.param("mobile"));
            JSONObject user = mobile == null ? null : userByMobile(mobile);
            if (user == null) {
                return Reply.cms(14, "该手机号未注册", null);
            }
            if ("3".equals(ex.param("type"))) {
                if (!device(ex).equals(VERIFIED_ON.get(mobile))) {
                    return Reply.cms(12, "请先用短信验证码验证该手机号", null);
                }
                user.put("lastLoginDeviceCode", device(ex));
                return Reply.cms(0, "ok", forApp(seen(ex, user)));
            }
            if (user.getString("password") == null) {
                return Reply.cms(30, "尚未设置密码，请用短信验证码登录", null);
            }
            if (!user.getString("password").equals(ex.param("safetyCode"))) {
                return Reply.cms(10, "密码错误", null);
            }
            user.put("lastLoginDeviceCode", device(ex));
            return Reply.cms(0, "ok", forApp(seen(ex, user)));
        });
        // CheckVerifyCodeRequest: whether the code is the one sent to the number; an unknown number
        // that passes is registered (its password is set next).
        routes.on("/uSystem/v1/user/checkVerifyCode", ex -> {
            String mobile = decrypt(ex.param("mobile"));
            String sent = mobile == null ? null : SENT_CODES.get(mobile);
            if (sent == null) {
                return Reply.cms(12, "验证码已失效，请重新获取", null);
            }
            if (!sent.equals(ex.param("verifyCode"))) {
                return Reply.cms(11, "验证码错误", null);
            }
            VERIFIED_ON.put(mobile, device(ex));
            registered(mobile);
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
                return Reply.cms(18, "该手机号未注册，请用短信验证码注册", null);
            }
            user.put("password", md5(user.getString("mobile").substring(5)));
            return Reply.cms(0, "ok", null);
        });
        // ModifyPasswordRequest: sets the password of the number (after an SMS check).
        routes.on("/uSystem/v1/user/modifyPwd", ex -> {
            JSONObject user = userByMobile(decrypt(ex.param("mobile")));
            if (user == null) {
                return Reply.cms(14, "该手机号未注册", null);
            }
            user.put("password", ex.param("password"));
            return Reply.cms(0, "ok", null);
        });
        // ModifyPasswordRequest2: changes the password when the old one matches.
        routes.on("/uSystem/v2/user/modifyPwd", ex -> {
            JSONObject user = userByMobile(decrypt(ex.param("mobile")));
            if (user == null) {
                return Reply.cms(14, "该手机号未注册", null);
            }
            if (user.getString("password") == null || !user.getString("password").equals(ex.param("oldPwd"))) {
                return Reply.cms(10, "原密码错误", null);
            }
            user.put("password", ex.param("newPwd"));
            return Reply.cms(0, "ok", null);
        });
        // UserInfoRequest: the logged-in user (by mobile, else by baseInfo.userId); 24 when unknown.
        routes.on("/uSystem/v2/userInfo", ex -> {
            JSONObject user = ex.param("mobile") != null ? userByMobile(decrypt(ex.param("mobile"))) : loggedIn(ex);
            return user == null ? Reply.cms(24, "no such user", null) : Reply.cms(0, "ok", forApp(seen(ex, user)));
        });
        // MoByDevRequest (each start without a kept user): the user last seen on the device sent
        // (its imsi); 24 for a device that no user was seen on.
        routes.on("/uSystem/v1/getMoByDev", ex -> {
            String userId = ex.param("imsi") == null ? null : DEVICE_USERS.get(ex.param("imsi"));
            JSONObject user = userId == null ? null : Data.byKey(Data.stored("chat-mine/users"), "userId", userId);
            return user == null ? Reply.cms(24, "unknown device", null) : Reply.cms(0, "ok", forApp(user));
        });
        // FeedbackRequest: an opinion (and a contact) is kept; an empty one is refused.
        routes.on("/v1/advice", ex -> {
            String content = ex.param("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.cms(1, "内容不能为空", null);
            }
            JSONObject feedback = new JSONObject();
            feedback.put("content", content);
            feedback.put("contact", ex.param("contact"));
            feedback.put("userId", ex.baseInfo().getString("userId"));
            Data.stored("chat-mine/feedback").add(feedback);
            return Reply.cms(0, "ok", null);
        });
        // TopicListRequest: the forum topics, each with every user's likes (as its page counts them).
        routes.on("/uSystem/v1/topic/list", ex -> {
            JSONArray topics = Data.array(PART, "topics.json");
            for (Object topic : topics) {
                ((JSONObject) topic).put("zanCount", ForumHandlers.likes((JSONObject) topic, "zanCount", "nid"));
            }
            return Reply.cms(0, "ok", topics);
        });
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
                return Reply.cms(1, "招呼语不符合要求", null);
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
        // community counts of the logged-in user (UserCenterFragmentViewModel) or of the user
        // sent (FansPageViewModel: an account or a post's writer), as JSON text.
        routes.on("/uSystem/v1/community/data", ex -> {
            JSONObject user = loggedIn(ex);
            if (user == null) {
                return Reply.cms(24, "not logged in", null);
            }
            if (ex.param("userId") != null && !ex.param("userId").isEmpty()) {
                user = MineHandlers.person(ex.param("userId"));
                if (user == null) {
                    return Reply.cms(1, "no such user", null);
                }
            }
            JSONObject counts = new JSONObject();
            String userId = user.getString("userId");
            counts.put("followNum", count("chat-mine/follows", "userId", userId));
            counts.put("fansNum", count("chat-mine/follows", "followId", userId));
            // the likes his posts got (as the community's list counts them) and the posts he saved
            int zan = 0;
            for (Object o : posts()) {
                JSONObject post = (JSONObject) o;
                zan += userId.equals(post.getString("userId")) ? post.getIntValue("zanCnt") + MetroWifiHandlers.likes(post.getIntValue("communityId")).size() : 0;
            }
            counts.put("zanNum", zan);
            counts.put("collectionNum", favorites(userId).size());
            return Reply.cms(0, "ok", counts.toJSONString());
        });
        // ChatUserinfoRequest (a chat partner's page): the partner sent as uId, a user of the
        // server, a match partner (strangers.json) or a forum writer (forum-posts.json); its sex.
        routes.on("/uSystem/v1/getBarrageList", ex -> {
            String uid = ex.param("uId");
            JSONObject partner = Data.byKey(Data.stored("chat-mine/users"), "uid", uid);
            JSONObject stranger = Data.byKey(Data.array(PART, "strangers.json"), "uid", uid);
            JSONObject writer = Data.byKey(Data.array(PART, "forum-posts.json"), "uid", uid);
            JSONObject barrages = new JSONObject();
            if (partner != null) {
                barrages.put("sex", partner.getIntValue("sex"));
            } else if (stranger != null) {
                barrages.put("sex", stranger.getIntValue("gender"));
            } else if (writer != null) {
                barrages.put("sex", writer.getIntValue("sex"));
            } else {
                return Reply.cms(1, "no such user", null);
            }
            return Reply.cms(0, "ok", barrages);
        });
        community(routes);
        favorites(routes);
        matching(routes);
    }

    /** Matches a user may ask for in one day (ChatRemainCntRequest counts them down). */
    private static final int DAILY_MATCHES = 3;

    /**
     * The matching page: the matches left today, the partners for a search (data strangers.json:
     * of the sex asked, 0 any, never the user; the more hobbies shared, the higher the match),
     * and the page's slogan when nobody is matched (slogans.json, the next one at each ask).
     */
    private static void matching(Routes routes) {
        routes.on("/uSystem/v1/chat/remainCnt", ex -> {
            JSONObject user = loggedIn(ex);
            if (user == null) {
                return Reply.cms(24, "请先登录", null);
            }
            JSONObject left = new JSONObject();
            left.put("matchCnt", DAILY_MATCHES - matchesToday(user.getString("userId")).getIntValue("count"));
            left.put("rule", DAILY_MATCHES + " matches a day");
            return Reply.cms(0, "ok", left);
        });
        routes.on("/uSystem/v2/chat/strangers", ex -> {
            JSONObject user = loggedIn(ex);
            if (user == null) {
                return Reply.cms(24, "请先登录", null);
            }
            String birthDate = user.getString("birthDate");
            if (birthDate == null || birthDate.isEmpty() || user.getIntValue("sex") == 0) {
                return Reply.cms(14, "请先完善个人资料", null);
            }
            JSONObject today = matchesToday(user.getString("userId"));
            if (today.getIntValue("count") >= DAILY_MATCHES) {
                return Reply.cms(1, "今日匹配次数已用完", null);
            }
            JSONObject search = ex.json().getJSONObject("searchInfo");
            int sex = search == null ? 0 : search.getIntValue("sex");
            java.util.List<String> mine = java.util.Arrays.asList(String.valueOf(user.getString("hobbys")).split(","));
            JSONArray found = new JSONArray();
            for (Object o : Data.array(PART, "strangers.json")) {
                JSONObject stranger = (JSONObject) o;
                if ((sex != 0 && stranger.getIntValue("gender") != sex) || stranger.getString("userId").equals(user.getString("userId"))) {
                    continue;
                }
                int shared = 0;
                for (String hobby : stranger.getString("hobbys").split(",")) {
                    shared += mine.contains(hobby) ? 1 : 0;
                }
                stranger.put("match", Math.min(99, 60 + 13 * shared));
                stranger.remove("hobbys");
                found.add(stranger);
            }
            found.sort((a, b) -> ((JSONObject) b).getIntValue("match") - ((JSONObject) a).getIntValue("match"));
            if (found.isEmpty()) {
                return Reply.cms(0, "nobody found", null);
            }
            today.put("count", today.getIntValue("count") + 1);
            return Reply.cms(0, "ok", found.toJSONString());
        });
        routes.on("cmsapi.example/uSystem/v1/chat/getChatSlogan", ex -> {
            JSONArray slogans = Data.array(PART, "slogans.json");
            JSONArray asked = Data.stored("chat-mine/slogans");
            synchronized (asked) {
                asked.add(ex.baseInfo().getString("deviceCode"));
                return Reply.cms(0, "ok", slogans.getJSONObject((asked.size() - 1) % slogans.size()).toJSONString());
            }
        });
    }

    /** The user's matches of today, kept while the server runs ({userId, day, count}). */
    private static synchronized JSONObject matchesToday(String userId) {
        String day = java.time.LocalDate.now().toString();
        JSONArray all = Data.stored("chat-mine/matches");
        for (Object o : all) {
            JSONObject entry = (JSONObject) o;
            if (userId.equals(entry.getString("userId")) && day.equals(entry.getString("day"))) {
                return entry;
            }
        }
        JSONObject entry = new JSONObject();
        entry.put("userId", userId);
        entry.put("day", day);
        entry.put("count", 0);
        all.add(entry);
        return entry;
    }

    /**
     * The community's posts beyond the Wi-Fi tab's list (MetroWifiHandlers lists them from
     * "community/posts" and its data): pictures uploaded and served, a post added by the
     * logged-in user, a post's detail with its comments (ten after the one sent, newest first),
     * a comment or a reply stored, the post's like per user (the list's own like store), clicks.
     */
    private static void community(Routes routes) {
        // UploadFileRequest: each picture of the multipart body is kept and served; the addresses
        // come back ";"-ended.
        routes.on("cms.example/uSystem/uploadFile", ex -> {
            StringBuilder urls = new StringBuilder();
            for (byte[] file : parts(ex)) {
                String name;
                synchronized (UPLOADS) {
                    UPLOADS.add(file);
                    name = "files.example/upload/community/post-" + UPLOADS.size() + ".jpg";
                }
                routes.on(name, get -> new Reply(200, "image/jpeg", file));
                urls.append("http://").append(name).append(';');
            }
            return urls.length() == 0 ? Reply.cms(1, "没有收到图片", null) : Reply.cms(0, "ok", urls.toString());
        });
        // CommunityAddRequest: the post (pictures comma-joined) goes first in the community's list.
        routes.on("cmsapi.service.example/uSystem/v1/community/add", ex -> {
            JSONObject user = loggedIn(ex);
            if (user == null) {
                return Reply.cms(24, "请先登录", null);
            }
            String img = ex.param("img");
            if (img == null || img.isEmpty() || blank(ex.param("title")) || blank(ex.param("content"))) {
                return Reply.cms(1, "请添加图片、标题和内容", null);
            }
            JSONObject post = new JSONObject();
            post.put("userId", user.getString("userId"));
            post.put("nickName", user.getString("nickName"));
            post.put("headUrl", user.getString("headUrl"));
            for (String key : new String[]{"title", "content", "locationName", "adress", "scale"}) {
                post.put(key, ex.param(key));
            }
            post.put("cityName", ex.param("cityName") == null ? "" : ex.param("cityName"));
            post.put("imgList", JSON.toJSON(img.split(",")));
            post.put("img", img.split(",")[0]);
            post.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            post.put("zanCnt", 0);
            post.put("isIssue", 2);
            JSONArray posts = Data.stored("community/posts");
            synchronized (posts) {
                post.put("communityId", 900001 + posts.size());
                posts.add(0, post);
            }
            return Reply.cms(0, "ok", null);
        });
        // CommunityDetailInfoRequest: the post for the asking user, its comments after commentId.
        routes.on("cmsapi.service.example/uSystem/v1/community/detailInfo", ex -> {
            JSONObject post = post(ex.intParam("communityId", -1));
            if (post == null) {
                return Reply.cms(1, "no such post", null);
            }
            String userId = ex.baseInfo().getString("userId");
            post = MetroWifiHandlers.liked(post, userId);
            post.put("isIssue", post.getString("userId").equals(userId) ? 1 : 2);
            post.put("isFollow", follows(userId, post.getString("userId")) ? 1 : 2);
            post.put("isFavorites", Data.byKey(favorites(userId), "communityId", post.getIntValue("communityId")) != null ? 1 : 2);
            if (post.get("content") == null) {
                post.put("content", "");
            }
            post.put("html", post.getString("content"));
            if (post.get("tagList") == null) {
                post.put("tagList", new JSONArray());
            }
            if (post.get("imgList") == null) {
                post.put("imgList", JSON.toJSON(new String[]{post.getString("img")}));
            }
            JSONArray comments = Data.stored("community/comments-" + post.getIntValue("communityId"));
            JSONArray page = new JSONArray();
            synchronized (comments) {
                post.put("commentCnt", comments.size());
                boolean after = blank(ex.param("commentId"));
                for (int i = comments.size() - 1; i >= 0 && page.size() < 10; i--) {
                    JSONObject comment = comments.getJSONObject(i);
                    if (after) {
                        page.add(liked(comment, "commentId", userId));
                    }
                    after = after || comment.getString("commentId").equals(ex.param("commentId"));
                }
            }
            post.put("commentList", page);
            return Reply.cms(0, "ok", post.toJSONString());
        });
        // CommunityCommentPushRequest: type 1 a comment on the post nid; 2 and 3 a reply to the
        // comment nid (3 to one of its replies, to targetId). The new id comes back.
        routes.on("cmsapi.service.example/uSystem/v1/community/comment/push", ex -> {
            JSONObject user = loggedIn(ex);
            if (user == null) {
                return Reply.cms(24, "请先登录", null);
            }
            if (blank(ex.param("content"))) {
                return Reply.cms(1, "内容不能为空", null);
            }
            int type = ex.intParam("type", 1);
            JSONObject comment = new JSONObject();
            comment.put("content", ex.param("content"));
            comment.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            comment.put("zanCnt", 0);
            comment.put("zanStatus", 2);
            if (type == 1) {
                JSONObject post = post(ex.intParam("nid", -1));
                if (post == null) {
                    return Reply.cms(1, "帖子不存在", null);
                }
                comment.put("userId", user.getString("userId"));
                comment.put("nickName", user.getString("nickName"));
                comment.put("headUrl", user.getString("headUrl"));
                JSONArray comments = Data.stored("community/comments-" + post.getIntValue("communityId"));
                synchronized (comments) {
                    comment.put("commentId", post.getIntValue("communityId") + "-" + (comments.size() + 1
                            + Data.stored("community/deleted-" + post.getIntValue("communityId")).size()));
                    comments.add(comment);
                }
                return Reply.cms(0, "ok", comment.getString("commentId"));
            }
            JSONObject target = comment(ex.param("nid"));
            if (target == null) {
                return Reply.cms(1, "评论不存在", null);
            }
            comment.put("commentId", target.getString("commentId"));
            comment.put("type", type);
            comment.put("level", type);
            comment.put("fromId", user.getString("userId"));
            comment.put("fromNickName", user.getString("nickName"));
            comment.put("fromHeadUrl", user.getString("headUrl"));
            comment.put("targetId", ex.param("targetId"));
            JSONArray talks = Data.stored("community/talks-" + target.getString("commentId"));
            synchronized (talks) {
                comment.put("talkId", target.getString("commentId") + "-" + (talks.size() + 1
                        + Data.stored("community/deleted-" + target.getString("commentId")).size()));
                talks.add(comment);
                target.put("talkTotal", talks.size());
            }
            return Reply.cms(0, "ok", comment.getString("talkId"));
        });
        // CommunityCommentTalkRequest: the replies to the comment nid after talkId, ten, oldest first.
        routes.on("cmsapi.service.example/uSystem/v1/community/commenttalk/list", ex -> {
            JSONObject target = comment(ex.param("nid"));
            if (target == null) {
                return Reply.cms(1, "no such comment", null);
            }
            JSONArray talks = Data.stored("community/talks-" + target.getString("commentId"));
            JSONArray page = new JSONArray();
            synchronized (talks) {
                boolean after = blank(ex.param("talkId"));
                for (int i = 0; i < talks.size() && page.size() < 10; i++) {
                    if (after) {
                        page.add(liked(talks.getJSONObject(i), "talkId", ex.baseInfo().getString("userId")));
                    }
                    after = after || talks.getJSONObject(i).getString("talkId").equals(ex.param("talkId"));
                }
            }
            JSONObject out = new JSONObject();
            out.put("commentTalkResults", page);
            return Reply.cms(0, "ok", out.toJSONString());
        });
        // CommunityCommentLikeRequest: the logged-in user likes (type 1) or no longer likes (2) a
        // comment or a reply (commentId is either's id).
        routes.on("cmsapi.service.example/uSystem/v1/community/comment/like", ex -> {
            JSONObject user = loggedIn(ex);
            String id = String.valueOf(ex.param("commentId"));
            boolean known = comment(id) != null || id.chars().filter(c -> c == '-').count() == 2
                    && comment(id.substring(0, id.lastIndexOf('-'))) != null;
            if (user == null || !known) {
                return Reply.cms(1, user == null ? "请先登录" : "评论不存在", null);
            }
            JSONArray likes = Data.stored("community/likes-" + id);
            synchronized (likes) {
                if (ex.intParam("type", 1) == 2) {
                    likes.remove(user.getString("userId"));
                } else if (likes.contains(user.getString("userId"))) {
                    return Reply.cms(2201, "已经赞过了", null);
                } else {
                    likes.add(user.getString("userId"));
                }
            }
            return Reply.cms(0, "ok", null);
        });
        // CommunityLikeRequest: the logged-in user likes (type 1) or no longer likes (2) a post.
        routes.on("cmsapi.service.example/uSystem/v1/community/like", ex -> {
            JSONObject user = loggedIn(ex);
            JSONObject post = post(ex.intParam("communityId", -1));
            if (user == null || post == null) {
                return Reply.cms(1, user == null ? "not logged in" : "no such post", null);
            }
            JSONArray likes = MetroWifiHandlers.likes(post.getIntValue("communityId"));
            synchronized (likes) {
                if (ex.intParam("type", 1) == 2) {
                    likes.remove(user.getString("userId"));
                } else if (likes.contains(user.getString("userId"))) {
                    return Reply.cms(2201, "already liked", null);
                } else {
                    likes.add(user.getString("userId"));
                }
            }
            return Reply.cms(0, "ok", null);
        });
        // CommunityCountClickRequest: a post was opened.
        routes.on("cmsapi.service.example/uSystem/v1/community/countClick", ex -> {
            JSONObject post = post(ex.intParam("communityId", -1));
            if (post == null) {
                return Reply.cms(1, "no such post", null);
            }
            Data.stored("community/clicks").add(post.getIntValue("communityId"));
            return Reply.cms(0, "ok", null);
        });
    }

    /**
     * The posts each user saved (his "community/favorites-" list: communityId and the time saved,
     * the newest last): the detail's favourite saves (type 1) or unsaves (type 2) a post; the
     * favourites screen lists them, the newest first, with the post's picture, title and writer.
     */
    private static void favorites(Routes routes) {
        // CommunityFavoritesRequest
        routes.on("cmsapi.service.example/uSystem/v1/community/favorites", ex -> {
            JSONObject user = loggedIn(ex);
            JSONObject post = post(ex.intParam("communityId", -1));
            if (user == null || post == null) {
                return Reply.cms(1, user == null ? "请先登录" : "帖子不存在", null);
            }
            JSONArray saved = favorites(user.getString("userId"));
            synchronized (saved) {
                saved.remove(Data.byKey(saved, "communityId", post.getIntValue("communityId")));
                if (ex.intParam("type", 1) == 1) {
                    JSONObject favorite = new JSONObject();
                    favorite.put("communityId", post.getIntValue("communityId"));
                    favorite.put("favoritesTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                    saved.add(favorite);
                }
            }
            return Reply.cms(0, "ok", null);
        });
        // FavoriteItemViewModel: the logged-in user's saved posts as FavoritesBean, as JSON text.
        routes.on("cms.example/uSystem/v1/community/favoritesList", ex -> {
            JSONObject user = loggedIn(ex);
            if (user == null) {
                return Reply.cms(24, "not logged in", null);
            }
            JSONArray list = new JSONArray();
            Object[] saved = favorites(user.getString("userId")).toArray();
            for (int i = saved.length - 1; i >= 0; i--) {
                JSONObject post = post(((JSONObject) saved[i]).getIntValue("communityId"));
                if (post != null) {
                    JSONObject row = new JSONObject();
                    row.put("id", post.getString("communityId"));
                    for (String key : new String[]{"img", "title", "userId", "nickName", "headUrl"}) {
                        row.put(key, post.getString(key));
                    }
                    row.put("favoritesTime", ((JSONObject) saved[i]).getString("favoritesTime"));
                    list.add(row);
                }
            }
            return Reply.cms(0, "ok", list.toJSONString());
        });
    }

    /** The posts userId saved (none when null). */
    static JSONArray favorites(String userId) {
        return userId == null || userId.isEmpty() ? new JSONArray() : Data.stored("community/favorites-" + userId);
    }

    /**
     * CommunityDeleteRequest (answered with the podcasts' deletes, NovelHandlers): the logged-in
     * writer deletes his comment (level 1) or reply (level 3) of a post; the ids deleted below a
     * post or comment are kept, so that no new id repeats one.
     */
    static Reply deleteComment(Exchange ex) {
        JSONObject user = loggedIn(ex);
        String id = String.valueOf(ex.param("commentId"));
        boolean isTalk = ex.intParam("level", 1) != 1;
        String parent = id.substring(0, Math.max(0, id.lastIndexOf('-')));
        JSONArray rows = isTalk ? (comment(parent) == null ? new JSONArray() : Data.stored("community/talks-" + parent))
                : Data.stored("community/comments-" + parent);
        synchronized (rows) {
            JSONObject row = Data.byKey(rows, isTalk ? "talkId" : "commentId", id);
            if (row == null || user == null || !user.getString("userId").equals(row.getString(isTalk ? "fromId" : "userId"))) {
                return Reply.cms(1, row == null ? "no such comment" : "not the writer", null);
            }
            rows.remove(row);
            Data.stored("community/deleted-" + parent).add(id);
            if (isTalk) {
                comment(parent).put("talkTotal", rows.size());
            }
        }
        return Reply.cms(0, "ok", null);
    }

    /** The posts sent by the app and those of the Wi-Fi tab's data. */
    private static JSONArray posts() throws Exception {
        JSONArray all = new JSONArray();
        synchronized (Data.stored("community/posts")) {
            all.addAll(Data.stored("community/posts"));
        }
        all.addAll(Data.object("metro-wifi", "wifi.json").getJSONArray("posts"));
        return all;
    }

    /** The post sent by the app or of the Wi-Fi tab's data (a copy), or null. */
    private static JSONObject post(int communityId) throws Exception {
        JSONObject post = Data.byKey(posts(), "communityId", communityId);
        return post == null ? null : (JSONObject) JSON.parse(post.toJSONString());
    }

    /** A copy of a comment or a reply with its likes as the user sees them. */
    private static JSONObject liked(JSONObject comment, String idKey, String userId) {
        JSONObject out = (JSONObject) JSON.parse(comment.toJSONString());
        JSONArray likes = Data.stored("community/likes-" + comment.getString(idKey));
        synchronized (likes) {
            out.put("zanCnt", likes.size());
            out.put("zanStatus", likes.contains(userId) ? 1 : 0);
        }
        return out;
    }

    /** A comment stored on a post, by its id ("post-n"). */
    private static JSONObject comment(String commentId) {
        if (commentId == null || !commentId.contains("-")) {
            return null;
        }
        JSONArray comments = Data.stored("community/comments-" + commentId.substring(0, commentId.indexOf('-')));
        synchronized (comments) {
            return Data.byKey(comments, "commentId", commentId);
        }
    }

    private static boolean follows(String userId, String followId) {
        JSONArray follows = Data.stored("chat-mine/follows");
        for (int i = 0; i < follows.size(); i++) {
            JSONObject f = follows.getJSONObject(i);
            if (f.getString("followId").equals(followId) && f.getString("userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The file contents of a multipart/form-data body. */
    private static java.util.List<byte[]> parts(Exchange ex) {
        java.util.List<byte[]> files = new java.util.ArrayList<>();
        String type = String.valueOf(ex.headers.get("content-type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return files;
        }
        byte[] boundary = ("\r\n--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[ex.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(ex.body, 0, body, 2, ex.body.length);
        int part = indexOf(body, boundary, 0);
        while (part >= 0) {
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), part + boundary.length);
            int next = head < 0 ? -1 : indexOf(body, boundary, head + 4);
            if (next < 0) {
                break;
            }
            files.add(java.util.Arrays.copyOfRange(body, head + 4, next));
            part = next;
        }
        return files;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String device(Exchange ex) {
        return String.valueOf(ex.baseInfo().getString("deviceCode"));
    }

    /** Keeps the device (imsi) that the user was seen on, when the app could read one. */
    private static JSONObject seen(Exchange ex, JSONObject user) {
        String imsi = ex.param("imsi");
        if (imsi != null && !imsi.isEmpty()) {
            DEVICE_USERS.put(imsi, user.getString("userId"));
        }
        return user;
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

    /** The user of the number that proved itself by SMS code; an unknown number is registered. */
    private static JSONObject registered(String mobile) {
        JSONObject user = userByMobile(mobile);
        return user != null ? user : newUser(mobile);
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
