/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): novels (the store's
 * choice page, bookshelf, history, details, chapter lists and texts, search, likes), the reading
 * time (free seconds that reading uses up and each new day gives again, bought days that a paid
 * order grants), gift packs and their page, the reading-time combos, their orders, and the pay
 * requests of those orders; the podcasts (list, details, likes, plays, shares, comments and their
 * replies, likes and reports). Data: stubs/server/data/novel/.
 * Shelf, history and reading time are each reader's own: the user the request names
 * (baseInfo.userId), or the device (baseInfo.deviceCode) of a reader not logged in.
 * An order starts unpaid; the wallet (MineHandlers) may pay a part of it, or all of it, which makes
 * it paid at once. The WeChat/Alipay services are billing services that answer unpaid, and only
 * test code marks an order paid (weChatPaid), which takes the wallet's part and grants the bought days.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class NovelHandlers implements Routes.Part {
    private static final String PART = "novel";
    private static final String P = "/uSystem/v1/book/";
    private static final String P2 = "/uSystem/v2/book/";
    /** Result codes that the reader reacts to: a free book with no free time, a paid chapter with no bought time. */
    static final int NO_FREE_TIME = 45;
    static final int NO_BOUGHT_TIME = 48;
    /** An unpaid order of the same combo exists. */
    static final int ORDER_NOT_PAID = 31;
    private static final String RACK = "novel/rack";
    private static final String HISTORY = "novel/history";
    private static final String LIKES = "novel/likes";
    /** Orders in OrderSubmitResultBean's form plus commodityKey, day, paid, userId (and cancelled, set by MineHandlers). */
    public static final String ORDERS = "novel/orders";
    /** One object: freeSeconds (left to read free books), day (the day they were given), vipUntil (ms). */
    private static final String TIME = "novel/time";
    /** The stand-in's day (yyyy-MM-dd) when this system property is set, for a test that moves it; else today. */
    public static final String DAY = "hs.server.day";
    /** Podcast counts as the app changes them: podcastId, playCnt, shareCnt, and the users who like it. */
    private static final String PODCASTS = "novel/podcasts";
    private static final String POD = "/uSystem/v1/podcast/";
    /** A podcast's comments (+ podcastId), a comment's replies (+ commentId), who likes one (+ its id). */
    private static final String COMMENTS = "novel/podcast-comments-";
    private static final String TALKS = "novel/podcast-talks-";
    private static final String LIKED = "novel/podcast-liked-";
    /** The ids deleted below a podcast or comment (+ its id), so that no new id repeats one. */
    private static final String DELETED = "novel/podcast-deleted-";
    private static final String REPORTS = "novel/podcast-reports";

    @Override
    public void register(Routes routes) {
        podcasts(routes);
        routes.on("/uSystem/v4/book/choice", ex -> Reply.cms(0, "ok", choice(reader(ex)).toJSONString()));
        routes.on(P2 + "rackList", ex -> {
            JSONObject out = new JSONObject();
            String reader = reader(ex);
            out.put("rackList", hots(reader, rack(reader)));
            out.put("historyList", hots(reader, historyBids(reader)));
            JSONArray rec = new JSONArray();
            for (Object o : books()) {
                if (!rack(reader).contains(((JSONObject) o).getString("bid"))) {
                    rec.add(((JSONObject) o).getString("bid"));
                }
            }
            out.put("recList", hots(reader, rec));
            return Reply.cms(0, "ok", out);
        });
        routes.on(P + "history", ex -> Reply.cms(0, "ok", hots(reader(ex), historyBids(reader(ex)))));
        routes.on(P + "detail", ex -> {
            JSONObject book = book(ex.param("bid"));
            if (book == null) {
                return Reply.cms(1, "书籍不存在", null);
            }
            JSONObject detail = plain(reader(ex), book);
            detail.put("totalNum", book.getJSONArray("chapters").size());
            detail.put("isJoin", rack(reader(ex)).contains(book.getString("bid")) ? 1 : 0);
            detail.put("isZan", Data.stored(LIKES).contains(book.getString("bid")) ? 1 : 0);
            JSONArray rec = new JSONArray();
            for (Object o : books()) {
                JSONObject other = (JSONObject) o;
                if (!other.getString("bid").equals(book.getString("bid"))) {
                    rec.add(plain(reader(ex), other));
                }
            }
            detail.put("recList", rec);
            return Reply.cms(0, "ok", detail);
        });
        routes.on(P + "likeList", ex -> Reply.cms(0, "ok", hots(reader(ex), Data.stored(LIKES))));
        routes.on(P + "toZan", ex -> {
            String bid = ex.param("bid");
            if (book(bid) == null) {
                return Reply.cms(1, "书籍不存在", null);
            }
            if (!Data.stored(LIKES).contains(bid)) {
                Data.stored(LIKES).add(bid);
            }
            return Reply.cms(0, "ok", null);
        });
        // type 1 puts the books (comma-joined bids) on the shelf, 2 takes them off.
        routes.on(P + "manage", ex -> {
            int type = ex.intParam("type", 0);
            JSONArray rack = rack(reader(ex));
            for (String bid : String.valueOf(ex.param("bids")).split(",")) {
                if (type == 1 && book(bid) != null && !rack.contains(bid)) {
                    rack.add(bid);
                } else if (type == 2) {
                    rack.remove(bid);
                }
            }
            return type == 1 || type == 2 ? Reply.cms(0, type == 1 ? "已加入书架" : "已删除", null) : Reply.cms(1, "type", null);
        });
        routes.on(P2 + "chapterList", ex -> {
            JSONObject book = book(ex.param("bid"));
            if (book == null) {
                return Reply.cms(1, "书籍不存在", null);
            }
            JSONArray chapters = new JSONArray();
            for (Object o : book.getJSONArray("chapters")) {
                JSONObject chapter = (JSONObject) o;
                JSONObject row = new JSONObject();
                row.put("number", chapter.getString("number"));
                row.put("title2", chapter.getString("title2"));
                row.put("pay", chargedChapter(book, chapter.getIntValue("number")));
                chapters.add(row);
            }
            JSONObject out = new JSONObject();
            JSONObject read = Data.byKey(Data.stored(HISTORY + "/" + reader(ex)), "bid", book.getString("bid"));
            out.put("readNumber", read == null ? 1 : read.getIntValue("number"));
            out.put("catName", book.getString("catName"));
            out.put("isEnd", book.getIntValue("state"));
            out.put("chapterList", chapters);
            return Reply.cms(0, "ok", out.toJSONString());
        });
        // A charged chapter needs bought time; a free book needs free seconds unless time is bought.
        // The answer holds the chapter with the ones before and after it (the reader takes the
        // second entry as the one asked for); a neighbour that may not be read comes without text.
        routes.on(P2 + "chapterDetail", ex -> {
            JSONObject book = book(ex.param("bid"));
            int number = ex.intParam("number", 1);
            JSONObject chapter = book == null ? null : Data.byKey(book.getJSONArray("chapters"), "number", number);
            if (chapter == null) {
                return Reply.cms(1, "章节不存在", null);
            }
            String reader = reader(ex);
            JSONObject time = time(reader);
            boolean vip = time.getLongValue("vipUntil") > System.currentTimeMillis();
            if (!vip && chargedChapter(book, number)) {
                return Reply.cms(NO_BOUGHT_TIME, "请购买阅读时长", null);
            }
            if (!vip && book.getIntValue("pay") == 0 && time.getLongValue("freeSeconds") <= 0) {
                return Reply.cms(NO_FREE_TIME, "免费阅读时长已用完", null);
            }
            JSONArray history = Data.stored(HISTORY + "/" + reader);
            JSONObject read = Data.byKey(history, "bid", book.getString("bid"));
            if (read != null) {
                history.remove(read);
            }
            read = new JSONObject();
            read.put("bid", book.getString("bid"));
            read.put("number", number);
            history.add(0, read);
            JSONArray out = new JSONArray();
            for (int n = number - 1; n <= number + 1; n++) {
                JSONObject each = Data.byKey(book.getJSONArray("chapters"), "number", n);
                if (each == null) {
                    continue;
                }
                JSONObject content = new JSONObject();
                content.put("title", book.getString("title"));
                content.put("title2", each.getString("title2"));
                if (vip || !chargedChapter(book, n)) {
                    content.put("content", each.getString("content"));
                }
                content.put("number", n);
                content.put("isZan", Data.stored(LIKES).contains(book.getString("bid")) ? 1 : 0);
                content.put("isJoin", rack(reader).contains(book.getString("bid")) ? 1 : 0);
                content.put("state", book.getIntValue("state"));
                content.put("pay", chargedChapter(book, n) ? 1 : 0);
                content.put("bookPay", book.getIntValue("pay"));
                out.add(content);
            }
            return Reply.cms(0, "ok", out.toJSONString());
        });
        routes.on(P + "isVipFreeTime", ex -> Reply.cms(0, "ok", readTime(reader(ex))));
        routes.on(P + "vipInfo", ex -> Reply.cms(0, "ok", readTime(reader(ex))));
        // The reader reports the seconds it has read since the last report; a negative report reads nothing.
        routes.on(P + "reportTime", ex -> {
            JSONObject time = time(reader(ex));
            if (time.getLongValue("vipUntil") <= System.currentTimeMillis()) {
                long read = Math.max(0, Long.parseLong(String.valueOf(ex.param("surplusTime"))));
                time.put("freeSeconds", Math.max(0, time.getLongValue("freeSeconds") - read));
            }
            return Reply.cms(0, "ok", readTime(reader(ex)));
        });
        // The free seconds that a task (taskType of config.json) offers the user to take.
        routes.on("/uSystem/v1/book/freeTime", ex -> {
            Long seconds = Data.object(PART, "config.json").getJSONObject("freeTime").getLong(String.valueOf(ex.param("taskType")));
            return Reply.cms(0, "暂无可领取的阅读时长", seconds == null ? 0 : seconds);
        });
        routes.on(P + "prizes", ex -> {
            JSONObject out = new JSONObject();
            out.put("bookNewGiftPrizes", Data.array(PART, "prizes.json"));
            out.put("giftType", Data.object(PART, "config.json").getIntValue("giftType"));
            return Reply.cms(0, "ok", out);
        });
        // The 新人礼包 page of the shelf's gift rows (the gift at position) and of its 更多 (all of them).
        Routes.Handler gifts = ex -> {
            JSONArray prizes = Data.array(PART, "prizes.json");
            int position = ex.intParam("position", -1);
            StringBuilder body = new StringBuilder("<h3>新人礼包</h3><ul>");
            for (int i = 0; i < prizes.size(); i++) {
                JSONObject prize = prizes.getJSONObject(i);
                int status = prize.getIntValue("status");
                if (position < 0 || position == i) {
                    body.append("<li>").append(NewsHandlers.escape(prize.getString("name"))).append("（")
                            .append(NewsHandlers.escape(prize.getString("receiveDate"))).append("）：")
                            .append(status == 0 ? "未到领取时间" : status == 1 ? "可领取" : "已领取").append("</li>");
                }
            }
            return NewsHandlers.page(200, "新人礼包", body.append("</ul>").toString());
        };
        routes.on("cms.example/uploads/wifi/AppH5/novelGift/html/index.html", gifts);
        routes.on("cmsfile.example/uploads/app/AppH5/novelGift/html/index.html", gifts);
        routes.on(P + "hotSearch", ex -> Reply.cms(0, "ok", Data.array(PART, "hotSearch.json")));
        routes.on(P + "search", ex -> {
            String keyword = String.valueOf(ex.param("keyword")).trim();
            JSONArray out = new JSONArray();
            for (Object o : books()) {
                JSONObject book = (JSONObject) o;
                if (!keyword.isEmpty() && (book.getString("title").contains(keyword)
                        || book.getString("catName").contains(keyword) || book.getString("author").contains(keyword))) {
                    out.add(plain(reader(ex), book));
                }
            }
            return Reply.cms(0, "ok", out);
        });
        routes.on(P2 + "moneyConfig", ex -> Reply.cms(0, "ok", Data.object(PART, "combos.json")));
        routes.on("/uSystem/v1/order/from", ex -> {
            JSONObject commodity = Data.byKey(Data.array(PART, "commodities.json"), "commodityKey", ex.param("commodityKey"));
            return commodity == null ? Reply.cms(1, "商品不存在", null) : Reply.cms(0, "ok", commodity);
        });
        routes.on("/uSystem/v2/order/submit", ex -> submit(ex));
        // An order waiting for payment, read back to pay it.
        routes.on("/uSystem/v1/order/payPage", ex -> {
            JSONObject order = Data.byKey(Data.stored(ORDERS), "orderCode", ex.param("orderNum"));
            if (order == null || order.getBooleanValue("paid") || order.getBooleanValue("cancelled")) {
                return Reply.cms(1, order == null ? "订单不存在" : "订单已关闭", null);
            }
            order.put("currentTime", System.currentTimeMillis());
            order.put("userBalance", MineHandlers.balance(order.getString("userId")));
            return Reply.cms(0, "ok", order);
        });
        routes.on("/uSystem/v1/pay", ex -> pay(ex));
        routes.on("/uSystem/v3/pay", ex -> pay(ex));
        routes.on("/uSystem/v1/wxOrderQuery", ex -> {
            JSONObject order = Data.byKey(Data.stored(ORDERS), "orderCode", ex.param("orderNum"));
            if (order == null) {
                return Reply.cms(1, "订单不存在", null);
            }
            JSONObject out = new JSONObject();
            out.put("orderStatus", order.getBooleanValue("paid") ? 1 : 0);
            out.put("errorMessage", order.getBooleanValue("paid") ? "支付成功" : "未支付");
            out.put("extContent", order.getString("orderCode"));
            return Reply.cms(0, "ok", out);
        });
    }

    private void podcasts(Routes routes) {
        // The list's data is JSON text (HSCMSPodcastListResult reads it as a string), 10 a page from 1.
        routes.on(POD + "list", ex -> {
            JSONArray all = new JSONArray();
            for (Object o : Data.array(PART, "podcasts.json")) {
                all.add(podcast((JSONObject) o, null));
            }
            JSONObject out = new JSONObject();
            out.put("total", all.size());
            out.put("podcastRespList", Data.page(all, ex.intParam("page", 1), 10, 1));
            return Reply.cms(0, "ok", out.toJSONString());
        });
        routes.on(POD + "detailInfo", ex -> {
            JSONObject podcast = Data.byKey(Data.array(PART, "podcasts.json"), "podcastId", ex.param("podcastId"));
            return podcast == null ? Reply.cms(1, "播客不存在", null)
                    : Reply.cms(0, "ok", podcast(podcast, ex.baseInfo().getString("userId")).toJSONString());
        });
        // type 1 likes, 2 takes the like back; once per user.
        routes.on(POD + "zan", ex -> {
            JSONObject counts = counts(ex.param("podcastId"));
            if (counts == null) {
                return Reply.cms(1, "播客不存在", null);
            }
            String user = ex.baseInfo().getString("userId");
            JSONArray likes = counts.getJSONArray("likes");
            if (ex.intParam("type", 1) == 1 ? likes.contains(user) : !likes.contains(user)) {
                return Reply.cms(1, "操作失败", null);
            }
            if (ex.intParam("type", 1) == 1) {
                likes.add(user);
            } else {
                likes.remove(user);
            }
            return Reply.cms(0, "ok", null);
        });
        routes.on(POD + "play", ex -> count(ex.param("podcastId"), "playCnt"));
        routes.on(POD + "share", ex -> count(ex.param("podcastId"), "shareCnt"));
        podcastComments(routes);
    }

    /**
     * The details screen's comments (PodcastDetailActivity): ids are podcastId-n for a comment and
     * commentId-n for a reply; posting, liking, deleting and reporting need a logged-in user.
     */
    private void podcastComments(Routes routes) {
        // The podcast for the asking user with its comments, newest first, ten after commentId.
        routes.on(POD + "commentList", ex -> {
            JSONObject podcast = Data.byKey(Data.array(PART, "podcasts.json"), "podcastId", ex.param("podcastId"));
            if (podcast == null) {
                return Reply.cms(1, "播客不存在", null);
            }
            String userId = ex.baseInfo().getString("userId");
            JSONObject out = podcast(podcast, userId);
            JSONArray comments = comments(podcast.getString("podcastId"));
            JSONArray page = new JSONArray();
            synchronized (comments) {
                boolean after = ex.param("commentId") == null || ex.param("commentId").isEmpty();
                for (int i = comments.size() - 1; i >= 0 && page.size() < 10; i--) {
                    JSONObject comment = comments.getJSONObject(i);
                    if (after) {
                        JSONObject row = liked(comment, "commentId", userId);
                        row.put("talkTotal", Data.stored(TALKS + comment.getString("commentId")).size());
                        page.add(row);
                    }
                    after = after || comment.getString("commentId").equals(ex.param("commentId"));
                }
            }
            out.put("commentRespList", page);
            return Reply.cms(0, "ok", out.toJSONString());
        });
        // Type 1 comments on the podcast nid; 2 and 3 reply to the comment nid (3 to one of its
        // replies, whose writer is targetId). The new id comes back.
        routes.on(POD + "pushComment", ex -> {
            JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "userId", ex.baseInfo().getString("userId"));
            String content = ex.param("content");
            if (user == null || content == null || content.trim().isEmpty()) {
                return Reply.cms(user == null ? 24 : 1, user == null ? "请先登录" : "评论不能为空", null);
            }
            int type = ex.intParam("type", 1);
            JSONObject row = new JSONObject();
            row.put("content", content);
            row.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date()));
            if (type == 1) {
                if (counts(ex.param("nid")) == null) {
                    return Reply.cms(1, "播客不存在", null);
                }
                JSONArray comments = comments(ex.param("nid"));
                synchronized (comments) {
                    row.put("commentId", ex.param("nid") + "-" + (comments.size() + 1 + Data.stored(DELETED + ex.param("nid")).size()));
                    row.put("userId", user.getString("userId"));
                    row.put("nickName", user.getString("nickName"));
                    row.put("headUrl", user.getString("headUrl"));
                    comments.add(row);
                }
                return Reply.cms(0, "ok", row.getString("commentId"));
            }
            JSONObject comment = comment(ex.param("nid"));
            if (comment == null) {
                return Reply.cms(1, "评论不存在", null);
            }
            JSONObject target = Data.byKey(Data.stored("chat-mine/users"), "userId", ex.param("targetId"));
            JSONArray talks = Data.stored(TALKS + comment.getString("commentId"));
            synchronized (talks) {
                row.put("talkId", comment.getString("commentId") + "-" + (talks.size() + 1 + Data.stored(DELETED + comment.getString("commentId")).size()));
                row.put("commentId", comment.getString("commentId"));
                row.put("type", type);
                row.put("level", type + 1);
                row.put("fromId", user.getString("userId"));
                row.put("fromNickName", user.getString("nickName"));
                row.put("fromHeadUrl", user.getString("headUrl"));
                row.put("targetNickName", type == 3 && target != null ? target.getString("nickName") : "");
                talks.add(row);
            }
            return Reply.cms(0, "ok", row.getString("talkId"));
        });
        // The replies to a comment after talkId, ten, oldest first, as JSON text.
        routes.on(POD + "commentTalkList", ex -> {
            JSONObject comment = comment(ex.param("commentId"));
            if (comment == null) {
                return Reply.cms(1, "评论不存在", null);
            }
            JSONArray talks = Data.stored(TALKS + comment.getString("commentId"));
            JSONArray page = new JSONArray();
            synchronized (talks) {
                boolean after = ex.param("talkId") == null || ex.param("talkId").isEmpty();
                for (int i = 0; i < talks.size() && page.size() < 10; i++) {
                    if (after) {
                        page.add(liked(talks.getJSONObject(i), "talkId", ex.baseInfo().getString("userId")));
                    }
                    after = after || talks.getJSONObject(i).getString("talkId").equals(ex.param("talkId"));
                }
            }
            return Reply.cms(0, "ok", page.toJSONString());
        });
        // The user likes (type 1) or no longer likes (2) a comment or a reply (commentId is either's).
        routes.on(POD + "commentZan", ex -> {
            String userId = loggedIn(ex);
            String id = String.valueOf(ex.param("commentId"));
            if (userId == null || comment(id) == null && talk(id) == null) {
                return Reply.cms(1, userId == null ? "请先登录" : "评论不存在", null);
            }
            JSONArray likes = Data.stored(LIKED + id);
            synchronized (likes) {
                if (ex.intParam("type", 1) == 1 ? likes.contains(userId) : !likes.contains(userId)) {
                    return Reply.cms(1, "操作失败", null);
                }
                if (ex.intParam("type", 1) == 1) {
                    likes.add(userId);
                } else {
                    likes.remove(userId);
                }
            }
            return Reply.cms(0, "ok", null);
        });
        // The writer deletes his reply (level 3) or comment (level 1). The details screen deletes
        // a comment through the community's delete (CommunityDeleteRequest), which also deletes
        // the community's comments and replies: an id that no podcast holds is the community's.
        Routes.Handler delete = ex -> {
            String userId = loggedIn(ex);
            String id = String.valueOf(ex.param("commentId"));
            boolean isTalk = ex.intParam("level", 3) != 1;
            JSONObject row = isTalk ? talk(id) : comment(id);
            if (row == null && ex.path.endsWith("/community/comment/del")) {
                return ChatMineHandlers.deleteComment(ex);
            }
            if (row == null || userId == null || !userId.equals(row.getString(isTalk ? "fromId" : "userId"))) {
                return Reply.cms(1, row == null ? "评论不存在" : "只能删除自己的评论", null);
            }
            String parent = isTalk ? row.getString("commentId") : id.substring(0, id.indexOf('-'));
            Data.stored(isTalk ? TALKS + parent : COMMENTS + parent).remove(row);
            Data.stored(DELETED + parent).add(id);
            return Reply.cms(0, "ok", null);
        };
        routes.on(POD + "commentDel", delete);
        routes.on("cmsapi.service.example/uSystem/v1/community/comment/del", delete);
        // A report of a comment (type 1) or a reply (3), once per user, for the reviewers.
        routes.on(POD + "tipoff", ex -> {
            String userId = loggedIn(ex);
            String id = String.valueOf(ex.param("ccId"));
            if (userId == null || comment(id) == null && talk(id) == null) {
                return Reply.cms(1, userId == null ? "请先登录" : "评论不存在", null);
            }
            JSONArray reports = Data.stored(REPORTS);
            synchronized (reports) {
                for (Object o : reports) {
                    if (id.equals(((JSONObject) o).getString("ccId")) && userId.equals(((JSONObject) o).getString("userId"))) {
                        return Reply.cms(1, "已举报", null);
                    }
                }
                JSONObject report = new JSONObject();
                report.put("ccId", id);
                report.put("userId", userId);
                report.put("postUserId", ex.param("postUserId"));
                report.put("reason", ex.intParam("postType", 0));
                reports.add(report);
            }
            return Reply.cms(0, "ok", null);
        });
    }

    private static String loggedIn(Exchange ex) {
        JSONObject user = Data.byKey(Data.stored("chat-mine/users"), "userId", ex.baseInfo().getString("userId"));
        return user == null ? null : user.getString("userId");
    }

    /** A podcast's comments, at first those of podcasts.json, oldest first. */
    private static JSONArray comments(String podcastId) throws Exception {
        JSONArray stored = Data.stored(COMMENTS + podcastId);
        synchronized (stored) {
            JSONObject podcast = Data.byKey(Data.array(PART, "podcasts.json"), "podcastId", podcastId);
            if (podcast != null && !Data.stored(COMMENTS + "seeded").contains(podcastId)) {
                Data.stored(COMMENTS + "seeded").add(podcastId);
                if (podcast.getJSONArray("comments") != null) {
                    stored.addAll(podcast.getJSONArray("comments"));
                }
            }
            return stored;
        }
    }

    /** The comment of that id (podcastId-n), or null. */
    private static JSONObject comment(String commentId) throws Exception {
        int dash = commentId == null ? -1 : commentId.indexOf('-');
        return dash < 0 ? null : Data.byKey(comments(commentId.substring(0, dash)), "commentId", commentId);
    }

    /** The reply of that id (commentId-n), or null. */
    private static JSONObject talk(String talkId) throws Exception {
        int dash = talkId == null ? -1 : talkId.lastIndexOf('-');
        return dash < 0 || comment(talkId.substring(0, dash)) == null ? null
                : Data.byKey(Data.stored(TALKS + talkId.substring(0, dash)), "talkId", talkId);
    }

    /** A copy of a comment or reply with its likes: zanCnt, and zanStatus 1 when this user likes it. */
    private static JSONObject liked(JSONObject row, String idKey, String userId) {
        JSONArray likes = Data.stored(LIKED + row.getString(idKey));
        JSONObject out = (JSONObject) row.clone();
        out.put("zanCnt", likes.size());
        out.put("zanStatus", userId != null && likes.contains(userId) ? 1 : 0);
        return out;
    }

    private static Reply count(String podcastId, String key) throws Exception {
        JSONObject counts = counts(podcastId);
        if (counts == null) {
            return Reply.cms(1, "播客不存在", null);
        }
        counts.put(key, counts.getIntValue(key) + 1);
        return Reply.cms(0, "ok", null);
    }

    /** The counts kept for a podcast of podcasts.json, or null for an unknown id. */
    private static JSONObject counts(String podcastId) throws Exception {
        JSONObject podcast = Data.byKey(Data.array(PART, "podcasts.json"), "podcastId", podcastId);
        if (podcast == null) {
            return null;
        }
        JSONArray stored = Data.stored(PODCASTS);
        synchronized (stored) {
            JSONObject counts = Data.byKey(stored, "podcastId", podcastId);
            if (counts == null) {
                counts = new JSONObject();
                counts.put("podcastId", podcast.getIntValue("podcastId"));
                counts.put("playCnt", podcast.getIntValue("playCnt"));
                counts.put("likes", new JSONArray());
                stored.add(counts);
            }
            return counts;
        }
    }

    /** A podcast with its counts; zanStatus is 1 when this user likes it. */
    private static JSONObject podcast(JSONObject podcast, String userId) throws Exception {
        JSONObject counts = counts(podcast.getString("podcastId"));
        JSONObject out = new JSONObject();
        out.putAll(podcast);
        out.remove("comments");
        out.put("commentCnt", comments(podcast.getString("podcastId")).size());
        out.put("shareCnt", counts.getIntValue("shareCnt"));
        out.put("playCnt", counts.getIntValue("playCnt"));
        out.put("zanCnt", counts.getJSONArray("likes").size());
        out.put("zanStatus", userId != null && counts.getJSONArray("likes").contains(userId) ? 1 : 0);
        return out;
    }

    /** The billing service's answer that only tests give: WeChat (payType 1) paid the order, its days are granted. */
    public static void weChatPaid(String orderCode) {
        JSONObject order = Data.byKey(Data.stored(ORDERS), "orderCode", orderCode);
        try {
            if (order != null && !order.getBooleanValue("paid")
                    && MineHandlers.pay(order.getString("userId"), order.getFloatValue("walletMoney"), order.getString("couponName"))) {
                order.put("payType", 1);
                paid(order);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The order is paid: its reader gets its days. */
    private static void paid(JSONObject order) {
        order.put("paid", true);
        JSONObject time = time(order.getString("reader"));
        long from = Math.max(System.currentTimeMillis(), time.getLongValue("vipUntil"));
        time.put("vipUntil", from + order.getLongValue("day") * 24L * 3600 * 1000);
    }

    /** A reading-time combo (combos.json) or a shop commodity (commodities.json) is ordered. */
    private static Reply submit(Exchange ex) throws Exception {
        String key = ex.param("commodityKey");
        JSONObject combo = Data.byKey(Data.object(PART, "combos.json").getJSONArray("bookConfigs"), "commodityKey", key);
        JSONObject commodity = Data.byKey(Data.array(PART, "commodities.json"), "commodityKey", key);
        if (combo == null && commodity == null) {
            return Reply.cms(1, "商品不存在", null);
        }
        for (Object o : Data.stored(ORDERS)) {
            JSONObject order = (JSONObject) o;
            if (key.equals(order.getString("commodityKey")) && reader(ex).equals(order.getString("reader")) && !order.getBooleanValue("paid") && !order.getBooleanValue("cancelled")) {
                return Reply.cms(ORDER_NOT_PAID, "您有未完成的订单", order);
            }
        }
        int count = Math.max(1, ex.intParam("amount", 1));
        if (commodity != null && count > commodity.getIntValue("stockNum")) {
            return Reply.cms(1, "库存不足", null);
        }
        float price = combo != null ? combo.getFloatValue("price") : commodity.getFloatValue("disPrice");
        JSONObject order = new JSONObject();
        order.put("orderCode", "N" + System.currentTimeMillis() + Data.stored(ORDERS).size());
        order.put("commodityKey", key);
        order.put("couponName", combo != null ? combo.getString("name") : commodity.getString("couponName"));
        order.put("logo", commodity != null ? commodity.getString("logo") : "");
        order.put("commodityPrice", price);
        order.put("buyCount", count);
        order.put("price", price * count);
        order.put("day", combo != null ? combo.getIntValue("day") * count : 0);
        order.put("orderTime", System.currentTimeMillis());
        order.put("currentTime", System.currentTimeMillis());
        order.put("businessType", Data.object(PART, "config.json").getIntValue(combo != null ? "bookBusinessType" : "shopBusinessType"));
        // The wallet may pay the whole price (in whole yuan, as the app reads payTips).
        order.put("userBalance", MineHandlers.balance(ex.baseInfo().getString("userId")));
        order.put("payTips", (int) Math.ceil(price * count));
        order.put("paid", false);
        order.put("userId", ex.baseInfo().getString("userId"));
        order.put("reader", reader(ex));
        Data.stored(ORDERS).add(order);
        return Reply.cms(0, "ok", order);
    }

    /**
     * The wallet's part (walletMoney, in fen) is checked against the user's wallet; when it covers
     * the price the order is paid from the wallet at once (an answer without data), else a prepay
     * for the rest, and the order stays unpaid until the payer pays.
     */
    private static Reply pay(Exchange ex) throws Exception {
        JSONObject order = Data.byKey(Data.stored(ORDERS), "orderCode", ex.param("extContent"));
        if (order == null) {
            return Reply.cms(1, "订单不存在", null);
        }
        if (order.getBooleanValue("paid") || order.getBooleanValue("cancelled")) {
            return Reply.cms(1, order.getBooleanValue("paid") ? "订单已支付" : "订单已取消", null);
        }
        float walletMoney = ex.intParam("walletMoney", 0) / 100f;
        float price = order.getFloatValue("price");
        String userId = ex.baseInfo().getString("userId");
        if (walletMoney < 0 || walletMoney > 0 && (walletMoney > MineHandlers.balance(userId)
                || walletMoney > Math.min(price, order.getIntValue("payTips")) + 0.001f)) {
            return Reply.cms(1, "钱包余额不足", null);
        }
        // How the rest is paid, as the app sent it (1 WeChat, 3 Alipay): the order's details name it.
        order.put("payType", ex.intParam("payType", 1));
        if (walletMoney >= price - 0.001f) {
            if (!MineHandlers.pay(userId, walletMoney, order.getString("couponName"))) {
                return Reply.cms(1, "钱包余额不足", null);
            }
            order.put("walletMoney", walletMoney);
            paid(order);
            return Reply.cms(0, "ok", null);
        }
        order.put("walletMoney", walletMoney);
        JSONObject prepay = new JSONObject();
        prepay.put("orderNum", order.getString("orderCode"));
        if (order.getIntValue("payType") == 3) {
            prepay.put("order", "out_trade_no=" + order.getString("orderCode") + "&total_amount=" + order.getFloatValue("price"));
            return Reply.cms(0, "ok", prepay);
        }
        // The prepay asked for last; the order stays unpaid until the payer pays it (weChatPaid).
        order.put("prepayId", "wx" + order.getString("orderCode"));
        prepay.put("appid", "WX_APP_ID_PLACEHOLDER");
        prepay.put("partnerid", "stand-in");
        prepay.put("prepayid", "wx" + order.getString("orderCode"));
        prepay.put("wxpackage", "Sign=WXPay");
        prepay.put("noncestr", Long.toHexString(order.getLongValue("orderTime")));
        prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.put("sign", "stand-in");
        return Reply.cms(0, "ok", prepay);
    }

    /** Type 1: bought time until surplusTime (ms); type 3: free seconds left. */
    private static JSONObject readTime(String reader) {
        JSONObject out = new JSONObject();
        long now = System.currentTimeMillis();
        JSONObject time = time(reader);
        boolean vip = time.getLongValue("vipUntil") > now;
        out.put("type", vip ? 1 : 3);
        out.put("surplusTime", vip ? time.getLongValue("vipUntil") : time.getLongValue("freeSeconds"));
        out.put("currentTime", now);
        out.put("signStatus", 1);
        out.put("linkStatus", 1);
        return out;
    }

    /** The reader: the user the request names, or the device of one not logged in. */
    private static String reader(Exchange ex) {
        String userId = ex.baseInfo().getString("userId");
        return userId == null || userId.isEmpty() ? "device:" + ex.baseInfo().getString("deviceCode") : userId;
    }

    /** The reader's time, whose free seconds are the day's free seconds of config.json again on each new day. */
    private static JSONObject time(String reader) {
        JSONArray stored = Data.stored(TIME + "/" + reader);
        synchronized (stored) {
            if (stored.isEmpty()) {
                stored.add(new JSONObject().fluentPut("vipUntil", 0L));
            }
            JSONObject time = stored.getJSONObject(0);
            String today = System.getProperty(DAY, java.time.LocalDate.now().toString());
            if (!today.equals(time.getString("day"))) {
                try {
                    time.put("freeSeconds", Data.object(PART, "config.json").getLongValue("freeSeconds"));
                    time.put("day", today);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return time;
        }
    }

    /** The shelf: the bids of rack.json until the app changes it. */
    private static JSONArray rack(String reader) {
        JSONArray stored = Data.stored(RACK + "/" + reader);
        synchronized (stored) {
            if (stored.isEmpty() && !Data.stored(RACK + "Seeded").contains(reader)) {
                Data.stored(RACK + "Seeded").add(reader);
                try {
                    stored.addAll(Data.array(PART, "rack.json"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return stored;
        }
    }

    private static JSONArray historyBids(String reader) {
        JSONArray bids = new JSONArray();
        for (Object o : Data.stored(HISTORY + "/" + reader)) {
            bids.add(((JSONObject) o).getString("bid"));
        }
        return bids;
    }

    private static boolean chargedChapter(JSONObject book, int number) {
        return book.getIntValue("pay") == 1 && number > book.getIntValue("freeChapters");
    }

    private static JSONArray books() throws Exception {
        return Data.array(PART, "books.json");
    }

    private static JSONObject book(String bid) throws Exception {
        return Data.byKey(books(), "bid", bid);
    }

    /**
     * A book without its chapters, as lists and details carry it (Hot, Book, BookDetailBean): its
     * number is the chapter to read, the one read last or the first.
     */
    private static JSONObject plain(String reader, JSONObject book) {
        JSONObject out = new JSONObject();
        out.putAll(book);
        out.remove("chapters");
        JSONObject read = Data.byKey(Data.stored(HISTORY + "/" + reader), "bid", book.getString("bid"));
        out.put("number", read == null ? 1 : read.getIntValue("number"));
        return out;
    }

    /** The books of bids in that order, with how far the user has read as readPercent. */
    private static JSONArray hots(String reader, JSONArray bids) throws Exception {
        JSONArray out = new JSONArray();
        for (Object bid : bids) {
            JSONObject book = book(String.valueOf(bid));
            if (book != null) {
                JSONObject hot = plain(reader, book);
                JSONObject read = Data.byKey(Data.stored(HISTORY + "/" + reader), "bid", bid);
                if (read != null) {
                    hot.put("readPercent", read.getIntValue("number") * 100 / book.getJSONArray("chapters").size() + "%");
                }
                out.add(hot);
            }
        }
        return out;
    }

    /** The choice page: each group of choice.json with its books. */
    private static JSONObject choice(String reader) throws Exception {
        JSONObject choice = Data.object(PART, "choice.json");
        for (Object o : choice.getJSONArray("recList")) {
            JSONObject group = (JSONObject) o;
            group.put("hotList", hots(reader, group.getJSONArray("bids")));
            group.remove("bids");
        }
        for (Object o : choice.getJSONArray("bannerList")) {
            JSONObject banner = (JSONObject) o;
            banner.put("title", book(banner.getString("bid")).getString("title"));
        }
        return choice;
    }
}
