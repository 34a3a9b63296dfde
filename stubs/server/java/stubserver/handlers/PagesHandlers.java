/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the web pages that
 * the app's screens open, each an HTML file of stubs/server/data/pages/<kind>/res served at the
 * addresses that name it: the user agreement and the privacy policy (the start's protocol screen,
 * the about screen, the password login), 商务合作, the member center with its rules and the gold
 * rules, 我的订单, the sign-in rules, the wallet's description, the withdrawal rules, the novels'
 * 邀请好友 and share page, and the games screen's 我的 and 搜索游戏 (the served games).
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.Data;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class PagesHandlers implements Routes.Part {
    private static final String PART = "pages";

    @Override
    public void register(Routes routes) {
        // newProtocol1.html, newProtocol2.html: ProtocolActivity; AboutActivity, RegisterActivity,
        // LoginChoiceActivity.
        AdsHandlers.files(routes, PART + "/protocol", "cms.app.example/uploads/wifi/helpV3/helpV3/");
        AdsHandlers.files(routes, PART + "/protocol", "cmsfile.example/uploads/wifi/helpV3/helpV3/");
        // The same two: the password login's agreements (LoginActivity).
        AdsHandlers.files(routes, PART + "/protocol", "docs.example/uploads/help/");
        // business.html: the side menu's 商务合作.
        AdsHandlers.files(routes, PART + "/help", "files.app.example/uploads/wifi/helpV3/helpV2/");
        // member.html, rules_member.html, goldRules.html: the side menu, the reader's time
        // reminder (ReadActivity), the gold screen (VipGoldPresenter).
        AdsHandlers.files(routes, PART + "/member", "files.app.example/uploads/wifi/AppH5/member/html/");
        AdsHandlers.files(routes, PART + "/member", "cmsfile.example/uploads/app/AppH5/member/html/");
        AdsHandlers.files(routes, PART + "/member", "cmsfile.example/uploads/wifi/AppH5/member/html/");
        // The side menu's 我的订单, at an address without a file ending.
        File orders = new File(System.getProperty("hs.server.data", "stubs/server/data"), PART + "/shop/res/myorder.html");
        routes.on("files.app.example/uploads/wifi/AppH5/nfygShop/myorder",
                ex -> new Reply(200, "text/html; charset=UTF-8", Files.readAllBytes(orders.toPath())));
        // rules.html: the sign-in screen's 签到规则 (SignActivity).
        AdsHandlers.files(routes, PART + "/sign", "cms.example/uploads/html/");
        // WalletDescription.html: the wallet's 说明 (WalletActivityPresenter).
        AdsHandlers.files(routes, PART + "/wallet", "cms.example/uploads/h5/");
        // CashDescription.html: the withdrawal screen's 提现规则 (BusinessCityActivity).
        AdsHandlers.files(routes, PART + "/cash", "cms.example/uploads/wifi/AppH5/redPacket4New/");
        // read_share.html: the novels' 邀请好友 (NovelItemFragmentPresenter), the share buttons of a
        // book's details (NovelDetailsPresenter) and of its end (ReadEndPresenter).
        AdsHandlers.files(routes, PART + "/share", "cmsfile.example/uploads/AppH5/redPacket4New/");
        AdsHandlers.files(routes, PART + "/share", "cms.example/uploads/AppH5/redPacket4New/");
        AdsHandlers.files(routes, PART + "/share", "files.example/uploads/wifi/AppH5/redPacket4New/");
        // The games screen's 我的 (GameActivity): the game portal's page that s names
        // (/subscriber.html), from data/pages/games/res.
        routes.on("play.portal.example/mobile.php", ex -> {
            File page = new File(System.getProperty("hs.server.data", "stubs/server/data"),
                    PART + "/games/res/" + new File(String.valueOf(ex.param("s"))).getName());
            return page.isFile() ? new Reply(200, "text/html; charset=UTF-8", Files.readAllBytes(page.toPath()))
                    : Reply.status(404, "{\"resultCode\":-1,\"resultMsg\":\"not found\"}");
        });
        // The games screen's 搜索游戏: a search box and the served games (data/games/games.json,
        // each once) whose name, kind or line holds the word q, all of them without one.
        routes.on("game.portal.example/portal/pages/search.html", ex -> {
            String word = ex.param("q") == null ? "" : ex.param("q").trim().toLowerCase(Locale.ROOT);
            Map<Integer, JSONObject> games = new LinkedHashMap<>();
            for (Object group : Data.object("games", "games.json").values()) {
                for (Object game : ((JSONObject) group).getJSONArray("games")) {
                    games.putIfAbsent(((JSONObject) game).getIntValue("appid"), (JSONObject) game);
                }
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"UTF-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>搜索游戏</title></head><body>"
                    + "<h3>搜索游戏</h3><form action=\"search.html\"><input name=\"q\" placeholder=\"游戏名称\"><button>搜索</button></form><ul>");
            int shown = 0;
            for (JSONObject game : games.values()) {
                String text = game.getString("showname") + "\n" + game.getString("apptypename") + "\n" + game.getString("recommword");
                if (text.toLowerCase(Locale.ROOT).contains(word)) {
                    shown++;
                    html.append("<li><a href=\"").append(game.getString("packurl")).append("\">").append(game.getString("showname"))
                            .append("</a> ").append(game.getString("apptypename")).append("：").append(game.getString("recommword")).append("</li>");
                }
            }
            html.append("</ul>").append(shown == 0 ? "<p>没有找到相关的游戏</p>" : "").append("</body></html>");
            return new Reply(200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
    }
}
