/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the forum of the
 * video tab (community-chat part). A topic lists its posts (by heat or by time, ten after the
 * cursor), a post its comments, a comment its replies; posts, comments and replies are stored as
 * they are sent, liked and unliked per user, deleted by their author, reported. Data:
 * stubs/server/data/chat-mine/topics.json (the topics), forum-posts.json (the posts at start) and
 * res/ (the topics' pictures).
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class ForumHandlers implements Routes.Part {
    private static final String PART = "chat-mine";
    private static final int PAGE = 10;
    /** "userId:id" of each like (topics, posts, comments and replies share the set). */
    private static final Set<String> LIKES = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(5000);

    @Override
    public void register(Routes routes) {
        // The topics' pictures (img, enclosureUrl): data/chat-mine/res.
        AdsHandlers.files(routes, PART, "cmsfile.example/topics/");
        // TopicDetailsRequest: the topic (nid) and the page of its posts after postId; openType 1
        // sorts by likes, 2 by time (newest first).
        routes.on("/uSystem/v1/posting/list", ex -> {
            JSONObject topic = Data.byKey(Data.array(PART, "topics.json"), "nid", ex.param("nid"));
            if (topic == null) {
                return Reply.cms(9, "话题不存在", null);
            }
            String user = user(ex);
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : posts()) {
                if (topic.getString("nid").equals(((JSONObject) o).getString("nid"))) {
                    posts.add((JSONObject) o);
                }
            }
            if (ex.intParam("openType", 1) == 2) {
                posts.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            } else {
                posts.sort((a, b) -> likes(b, "zanCnt", "postId") - likes(a, "zanCnt", "postId"));
            }
            JSONArray page = new JSONArray();
            for (JSONObject post : after(posts, "postId", ex.param("postId"))) {
                page.add(post(post, user));
            }
            topic.put("isZan", liked(user, topic.getString("nid")) ? 1 : 0);
            topic.put("zanCount", likes(topic, "zanCount", "nid"));
            topic.put("total", posts.size());
            topic.put("postingsResults", page);
            return Reply.cms(0, String.valueOf(page.size()), topic.toJSONString());
        });
        // TopicLikeRequest: type 1 likes the topic (newsId), 0 takes the like back.
        routes.on("/uSystem/v1/topic/like", ex -> {
            String user = user(ex);
            if (user == null) {
                return Reply.cms(1, "请先登录", null);
            }
            String key = user + ":" + ex.param("newsId");
            if ("1".equals(ex.param("type"))) {
                LIKES.add(key);
            } else {
                LIKES.remove(key);
            }
            return Reply.cms(0, "ok", null);
        });
        // GiveALikeRequest: likes a post, comment or reply (postId), or takes the like back.
        routes.on("/uSystem/v1/comment/like", ex -> {
            String user = user(ex);
            if (user == null || find(ex.param("postId")) == null) {
                return Reply.cms(1, user == null ? "请先登录" : "内容不存在", null);
            }
            String key = user + ":" + ex.param("postId");
            if (!LIKES.remove(key)) {
                LIKES.add(key);
            }
            return Reply.cms(0, "ok", null);
        });
        // PushPostRequest: type 1 posts into topic nid, 2 comments on post nid, 3 replies to
        // comment nid, 4 replies in comment nid to the user targetId. The post (type 1) comes
        // back whole, the others as their id.
        routes.on("/uSystem/v2/posting/push", ex -> {
            JSONObject author = ChatMineHandlers.loggedIn(ex);
            String content = ex.param("content");
            if (author == null) {
                return Reply.cms(1, "请先登录", null);
            }
            String img = ex.param("img") == null ? "" : ex.param("img");
            if ((content == null || content.trim().isEmpty()) && img.isEmpty()) {
                return Reply.cms(2, "内容不能为空", null);
            }
            int type = ex.intParam("type", 0);
            String nid = ex.param("nid");
            JSONObject item = new JSONObject();
            item.put("content", content);
            item.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            String id = String.valueOf(NEXT_ID.incrementAndGet());
            if (type == 1) {
                if (Data.byKey(Data.array(PART, "topics.json"), "nid", nid) == null) {
                    return Reply.cms(9, "话题不存在", null);
                }
                author(item, author, "");
                item.put("postId", id);
                item.put("nid", nid);
                item.put("img", img);
                item.put("videoImg", ex.param("videoImg"));
                item.put("enclosureType", ex.intParam("enclosureType", 3));
                item.put("comments", new JSONArray());
                posts().add(item);
                return Reply.cms(0, "ok", post(item, author.getString("userId")).toJSONString());
            }
            JSONObject parent = find(nid);
            if (type == 2 && parent != null && parent.containsKey("postId")) {
                author(item, author, "");
                item.put("commentId", id);
                item.put("talks", new JSONArray());
                parent.getJSONArray("comments").add(item);
            } else if ((type == 3 || type == 4) && parent != null && parent.containsKey("commentId")) {
                author(item, author, "from");
                item.put("talkId", id);
                item.put("level", type == 3 ? 2 : 3);
                JSONObject target = type == 4 ? userById(parent, ex.param("targetId")) : parent;
                item.put("targetNickName", target == null ? "" : target.getString(target.containsKey("fromNickName") ? "fromNickName" : "nickName"));
                parent.getJSONArray("talks").add(item);
            } else {
                return Reply.cms(9, "内容不存在", null);
            }
            return Reply.cms(0, "ok", id);
        });
        // TopicCommentListRequest: post nid with the page of its comments after postId.
        routes.on("/uSystem/v1/comment/list", ex -> {
            JSONObject post = find(ex.param("nid"));
            if (post == null || !post.containsKey("postId")) {
                return Reply.cms(9, "帖子已删除", null);
            }
            JSONObject out = post(post, user(ex));
            JSONArray page = new JSONArray();
            for (JSONObject comment : after(list(post.getJSONArray("comments")), "commentId", ex.param("postId"))) {
                page.add(comment(comment, user(ex), 2));
            }
            out.put("commentResults", page);
            return Reply.cms(0, "ok", out.toJSONString());
        });
        // CommentTalkRequest: comment nid with the page of its replies after postId.
        routes.on("/uSystem/v1/commentTalk/list", ex -> {
            JSONObject comment = find(ex.param("nid"));
            if (comment == null || !comment.containsKey("commentId")) {
                return Reply.cms(9, "评论已删除", null);
            }
            JSONObject out = comment(comment, user(ex), 0);
            JSONArray page = new JSONArray();
            for (JSONObject talk : after(list(comment.getJSONArray("talks")), "talkId", ex.param("postId"))) {
                page.add(talk(talk, user(ex)));
            }
            out.put("commentTalkResults", page);
            return Reply.cms(0, "ok", out.toJSONString());
        });
        // DelReplyRequest: the author deletes a post, comment or reply (postId).
        routes.on("/uSystem/v1/comment/del", ex -> {
            String id = ex.param("postId");
            String user = user(ex);
            for (Object p : posts()) {
                JSONObject post = (JSONObject) p;
                if (remove(posts(), post, id, user)) {
                    return Reply.cms(0, "ok", null);
                }
                for (Object c : post.getJSONArray("comments")) {
                    JSONObject comment = (JSONObject) c;
                    if (remove(post.getJSONArray("comments"), comment, id, user)) {
                        return Reply.cms(0, "ok", null);
                    }
                    for (Object t : comment.getJSONArray("talks")) {
                        if (remove(comment.getJSONArray("talks"), (JSONObject) t, id, user)) {
                            return Reply.cms(0, "ok", null);
                        }
                    }
                }
            }
            return Reply.cms(1, "只能删除自己的内容", null);
        });
        // ReportRreplyRequest: a report of a post, comment or reply is kept.
        routes.on("/uSystem/v1/comment/report", ex -> {
            if (user(ex) == null) {
                return Reply.cms(1, "请先登录", null);
            }
            JSONObject report = new JSONObject();
            report.put("userId", user(ex));
            report.put("reportId", ex.param("reportId"));
            report.put("level", ex.param("level"));
            report.put("postId", ex.param("postId"));
            Data.stored("chat-mine/forum-reports").add(report);
            return Reply.cms(0, "举报成功", null);
        });
    }

    /** The posts, seeded from forum-posts.json on first use. */
    private static synchronized JSONArray posts() throws Exception {
        JSONArray posts = Data.stored("chat-mine/forum-posts");
        if (posts.isEmpty() && Data.stored("chat-mine/forum-seeded").isEmpty()) {
            Data.stored("chat-mine/forum-seeded").add(true);
            posts.addAll(Data.array(PART, "forum-posts.json"));
        }
        return posts;
    }

    private static String user(Exchange ex) {
        String userId = ex.baseInfo().getString("userId");
        return userId == null || userId.isEmpty() ? null : userId;
    }

    private static boolean liked(String user, String id) {
        return user != null && LIKES.contains(user + ":" + id);
    }

    /** The likes of a post, comment, reply or topic: those of its data (count) plus those given here to its id. */
    static int likes(JSONObject item, String count, String id) {
        int n = item.getIntValue(count);
        for (String key : LIKES) {
            if (key.endsWith(":" + item.getString(id))) {
                n++;
            }
        }
        return n;
    }

    /** Post, comment or reply by its id, or null. */
    private static JSONObject find(String id) throws Exception {
        if (id == null) {
            return null;
        }
        for (Object p : posts()) {
            JSONObject post = (JSONObject) p;
            if (id.equals(post.getString("postId"))) {
                return post;
            }
            for (Object c : post.getJSONArray("comments")) {
                JSONObject comment = (JSONObject) c;
                if (id.equals(comment.getString("commentId"))) {
                    return comment;
                }
                for (Object t : comment.getJSONArray("talks")) {
                    if (id.equals(((JSONObject) t).getString("talkId"))) {
                        return (JSONObject) t;
                    }
                }
            }
        }
        return null;
    }

    private static JSONObject userById(JSONObject comment, String userId) {
        if (userId != null && userId.equals(comment.getString("userId"))) {
            return comment;
        }
        for (Object t : comment.getJSONArray("talks")) {
            if (userId != null && userId.equals(((JSONObject) t).getString("fromId"))) {
                return (JSONObject) t;
            }
        }
        return null;
    }

    private static boolean remove(JSONArray from, JSONObject item, String id, String user) {
        boolean match = id != null && (id.equals(item.getString("postId")) || id.equals(item.getString("commentId"))
                || id.equals(item.getString("talkId")));
        String owner = item.containsKey("talkId") ? item.getString("fromId") : item.getString("userId");
        if (match && user != null && user.equals(owner)) {
            from.remove(item);
            return true;
        }
        return false;
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : array) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /** The PAGE items after the one whose key is cursor (the first PAGE for an empty cursor). */
    private static List<JSONObject> after(List<JSONObject> items, String key, String cursor) {
        int start = 0;
        if (cursor != null && !cursor.isEmpty()) {
            start = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (cursor.equals(items.get(i).getString(key))) {
                    start = i + 1;
                }
            }
        }
        return items.subList(start, Math.min(items.size(), start + PAGE));
    }

    /** The author's fields: userId, uid, nickName, headUrl (a reply's with the prefix "from"). */
    private static void author(JSONObject item, JSONObject user, String prefix) {
        item.put(prefix.isEmpty() ? "userId" : "fromId", user.getString("userId"));
        for (String key : new String[] {"uid", "nickName", "headUrl"}) {
            item.put(prefix.isEmpty() ? key : prefix + Character.toUpperCase(key.charAt(0)) + key.substring(1), user.getString(key));
        }
        item.put("sex", user.getIntValue("sex"));
    }

    /** A post as the app reads it (PostingsResult), with the user's like and its counts. */
    private static JSONObject post(JSONObject post, String user) {
        JSONObject out = copy(post, "comments");
        out.put("zanCnt", likes(post, "zanCnt", "postId"));
        out.put("zanStatus", liked(user, post.getString("postId")) ? 1 : 0);
        out.put("commentCnt", post.getJSONArray("comments").size());
        return out;
    }

    /** A comment (CommentResult) with its first talks replies. */
    private static JSONObject comment(JSONObject comment, String user, int talks) {
        JSONObject out = copy(comment, "talks");
        String id = comment.getString("commentId");
        out.put("zanCnt", likes(comment, "zanCnt", "commentId"));
        out.put("zanStatus", liked(user, id) ? 1 : 0);
        JSONArray all = comment.getJSONArray("talks");
        out.put("commentCnt", all.size());
        JSONArray first = new JSONArray();
        for (int i = 0; i < Math.min(talks, all.size()); i++) {
            first.add(talk(all.getJSONObject(i), user));
        }
        out.put("commentTalkResults", first);
        return out;
    }

    private static JSONObject talk(JSONObject talk, String user) {
        JSONObject out = copy(talk, null);
        String id = talk.getString("talkId");
        out.put("zanCnt", likes(talk, "zanCnt", "talkId"));
        out.put("zanStatus", liked(user, id) ? 1 : 0);
        return out;
    }

    private static JSONObject copy(JSONObject item, String without) {
        JSONObject out = new JSONObject();
        out.putAll(item);
        if (without != null) {
            out.remove(without);
        }
        return out;
    }
}
