/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the news feed
 * (channels, lists by channel and page, articles and photo sets, hot words, related articles,
 * short videos, their pictures and the video they play), and the news search's results page.
 * Data: stubs/server/data/news/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import stubserver.Data;
import stubserver.Exchange;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class NewsHandlers implements Routes.Part {
    private static final String PART = "news";

    @Override
    public void register(Routes routes) {
        // ChannelRequest: the general channels and every city's local channel; the local channel
        // of the city sent is the one shown (isShow 1), the others wait in the city list.
        routes.on("/v1/channel/list", ex -> {
            JSONArray out = Data.array(PART, "channels.json");
            for (Object item : out) {
                JSONObject channel = (JSONObject) item;
                if (channel.getIntValue("isLocal") == 1) {
                    channel.put("isShow", channel.getString("cityName").equals(ex.param("cityName")) ? 1 : 0);
                }
            }
            return Reply.cms(0, "ok", out.toJSONString());
        });
        routes.on("/v1/news/list", ex -> Reply.cms(0, "ok", channelPage(ex).toJSONString()));
        // NewsFragmentViewModel, on each refresh: the channel's operation slots, PGC columns and
        // banners (an empty list for a channel that has none).
        routes.on("/v1/news/operate", ex -> byChannel(ex, "operate.json"));
        routes.on("/v1/news/pgc", ex -> byChannel(ex, "pgc.json"));
        routes.on("/v1/channel/banner", ex -> byChannel(ex, "banners.json"));
        // NewsPhotoActivity, NewsPageZYActivity: the photo set (or article) of the code asked, as CMS JSON.
        routes.on("/v1/news/detail", ex -> {
            JSONObject article = Data.object(PART, "articles.json").getJSONObject(String.valueOf(ex.param("articleCode")));
            return article == null ? Reply.cms(-1, "no such article", null) : Reply.cms(0, "ok", article.toJSONString());
        });
        // PlistaRecommendRequest: up to three other articles of the same channel, as JSON text.
        routes.on("/v1/news/recommend", ex -> {
            JSONArray news = Data.array(PART, "news.json");
            JSONObject article = Data.byKey(news, "articleCode", ex.param("articleCode"));
            JSONArray related = new JSONArray();
            for (int i = 0; article != null && i < news.size() && related.size() < 3; i++) {
                JSONObject other = news.getJSONObject(i);
                if (other.getString("channel").equals(article.getString("channel")) && other != article) {
                    JSONObject link = new JSONObject(true);
                    link.put("title", other.getString("title"));
                    link.put("url", other.getString("linkUrl"));
                    related.add(link);
                }
            }
            return Reply.json(related);
        });
        // NewsHotSearchRequest: the hot words of the city sent (the general ones otherwise).
        routes.on("/v1/news/hotSearch", ex -> {
            JSONObject words = Data.object(PART, "hotwords.json");
            JSONArray city = words.getJSONArray(String.valueOf(ex.param("cityName")));
            return Reply.cms(0, "ok", (city != null ? city : words.getJSONArray("")).toJSONString());
        });
        // ContentBRequest: the content domain and its daily count.
        routes.on("/v1/contentB/config", ex -> Reply.cms(0, "ok", Data.object(PART, "contentB.json")));
        // BaiduVideoRequest: a page (from 1) of short videos, each item's details as JSON text.
        routes.on("/v1/video/list", ex -> {
            JSONArray items = new JSONArray();
            for (Object video : Data.page(Data.array(PART, "videos.json"), ex.intParam("pageIndex", 1), ex.intParam("pageSize", 5), 1)) {
                JSONObject item = new JSONObject();
                item.put("data", ((JSONObject) video).toJSONString());
                items.add(item);
            }
            JSONObject out = new JSONObject(true);
            out.put("baiduid", ex.param("deviceCode"));
            out.put("items", items);
            return Reply.json(out);
        });
        // The pictures the news and the channels show: data/news/res/<path> at cms.example/<path>.
        Path res = Paths.get(System.getProperty("hs.server.data", "stubs/server/data"), PART, "res");
        try (Stream<Path> files = Files.walk(res)) {
            files.filter(Files::isRegularFile).forEach(file -> routes.on("cms.example/" + res.relativize(file).toString().replace('\\', '/'),
                    ex -> new Reply(200, "image/png", Files.readAllBytes(file))));
            // NewsPageWLActivity's web view: each article as a page, at the address that its news
            // item links to (cms.example/news/<articleCode>.html).
            for (String code : Data.object(PART, "articles.json").keySet()) {
                routes.on("cms.example/news/" + code + ".html", ex -> {
                    JSONObject article = Data.object(PART, "articles.json").getJSONObject(code);
                    return page(200, article.getString("title"), "<h1>" + article.getString("title") + "</h1>" + article.getString("content"));
                });
            }
            // The short videos (videos.json) and the feed's video news (type 4, news.json): one
            // small video, data/news/video.mp4, at each address that they name.
            Set<String> videos = new LinkedHashSet<>();
            for (Object video : Data.array(PART, "videos.json")) {
                videos.add(((JSONObject) video).getString("detailUrl"));
            }
            for (Object news : Data.array(PART, "news.json")) {
                videos.add(((JSONObject) news).getString("videoUrl"));
            }
            videos.remove(null);
            Path video = res.resolveSibling("video.mp4");
            for (String url : videos) {
                routes.on(url.substring(url.indexOf("://") + 3), ex -> new Reply(200, "video/mp4", Files.readAllBytes(video)));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // NewsHotSearchActivity's search, at the outside search server (yz.m.sm.cn, routed here by
        // LocalServer): a page of the served news whose title or description (dDesc) holds the
        // word q, each linking to its article (a photo set, type 3, to NewsPhotoActivity by its
        // nfyg://1/ link, as the feed's row opens it), or a line saying that nothing holds it.
        routes.on("yz.m.sm.cn/s", ex -> {
            String word = ex.param("q") == null ? "" : ex.param("q").trim();
            StringBuilder found = new StringBuilder();
            for (Object item : Data.array(PART, "news.json")) {
                JSONObject news = (JSONObject) item;
                String text = news.getString("title") + "\n" + (news.getString("dDesc") == null ? "" : news.getString("dDesc"));
                if (!word.isEmpty() && news.getString("linkUrl") != null && !news.getString("linkUrl").isEmpty()
                        && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                    String link = news.getIntValue("type") != 3 ? news.getString("linkUrl")
                            : "nfyg://1/com.fenvemex.hsbb.views.web.page.NewsPhotoActivity?articleCode=" + encode(news.getString("articleCode"))
                            + "&title=" + encode(news.getString("title")) + "&linkUrl=" + encode(news.getString("linkUrl"));
                    found.append("<li><a href=\"").append(escape(link)).append("\">")
                            .append(escape(news.getString("title"))).append("</a></li>");
                }
            }
            return page(200, escape(word), "<h3>搜索：" + escape(word) + "</h3>"
                    + (found.length() > 0 ? "<ul>" + found + "</ul>" : "<p>没有找到与“" + escape(word) + "”相关的资讯</p>"));
        });
    }

    /** A value of an nfyg:// link's query, which ParseScheme passes on undecoded (a space as %20). */
    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    }

    /** A page of the stand-in's own: its title and body (HTML), with the status. */
    static Reply page(int status, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** NewsFragmentViewModel: one page (from 1) of a channel's news, newest first as stored. */
    public static JSONArray channelPage(Exchange ex) throws IOException {
        JSONArray channel = new JSONArray();
        for (Object item : Data.array(PART, "news.json")) {
            if (((JSONObject) item).getString("channel").equals(ex.param("channelKey"))) {
                channel.add(item);
            }
        }
        return Data.page(channel, ex.intParam("pageNum", 1), ex.intParam("pageSize", 10), 1);
    }

    private static Reply byChannel(Exchange ex, String file) throws Exception {
        JSONArray list = Data.object(PART, file).getJSONArray(String.valueOf(ex.param("channelKey")));
        return Reply.cms(0, "ok", list == null ? new JSONArray() : list);
    }
}
