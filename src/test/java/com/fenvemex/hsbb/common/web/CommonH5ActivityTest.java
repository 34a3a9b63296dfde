/*
 * Exercises CommonH5Activity and the web pages the app's screens link to. Each test either builds
 * a web screen from an intent and inspects its title, web view and JavaScript bridge, or walks the
 * real screens, tapping entries and links and following each started screen. For each web screen
 * opened, page and body find its WebView in the view tree, take the last URL it loaded, fetch that
 * URL over HTTP from LocalServer and check the answer's heading. The server starts once per class,
 * and the account is logged out after every test.
 */
package com.fenvemex.hsbb.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.ProtocolActivity;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.AboutActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.mine.VipGoldActivity;
import com.fenvemex.hsbb.views.mine.wallet.BusinessCityActivity;
import com.fenvemex.hsbb.views.mine.wallet.WalletActivity;
import com.fenvemex.hsbb.views.sign.SignActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.LocalServer;

/**
 * A web link opened in CommonH5Activity: the screen takes the link and the title it is given and
 * loads the link in its web view; the page reaches the app through the "news" bridge. The pages
 * that the screens link to load from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonH5ActivityTest {

    /**
     * Starts the server once, before any test runs, because body() fetches each loaded address
     * over real HTTP.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void logOut() throws Exception {
        // The last test logs in through MineStart.logIn and another through updateUser, so logging
        // out after every test keeps an account from carrying into the next one.
        AppStart.logOut();
    }

    @Test
    public void webLinkOpensInTheCommonWebScreen() {
        Application app = CommonStart.start();
        // Pages open it from another screen.
        SystemH5Activity from = Robolectric.buildActivity(SystemH5Activity.class,
                new Intent(app, SystemH5Activity.class).putExtra("url", "about:blank")).setup().get();
        // goToThisAct only queues the start; the intent is then taken from the calling activity's
        // shadow and built by hand, the way the system would build it.
        CommonH5Activity.goToThisAct(from, "http://files.example/rules.html", "会员规则");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), started.getComponent().getClassName());
        CommonH5Activity screen = Robolectric.buildActivity(CommonH5Activity.class, started).setup().get();

        assertEquals("会员规则", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
        NewsWeb web = screen.findViewById(R.id.web_view);
        // The core's URL must equal the link passed in, which shows the screen loads the link
        // unchanged.
        assertEquals("http://files.example/rules.html", web.getmNewsWebCore().getUrl());
    }

    @Test
    public void pageBridgeGivesTheLoggedInUserAndClosesTheScreen() {
        Application app = CommonStart.start();
        // External storage is marked mounted before AccountManager.init, as AccountManagerTest's
        // setup does, so the account can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManager.getInstance().init(app);
        CommonH5Activity screen = Robolectric.buildActivity(CommonH5Activity.class,
                new Intent(app, CommonH5Activity.class).putExtra("url", "http://files.example/shop.html")).setup().get();
        NewsWeb web = screen.findViewById(R.id.web_view);
        // The page's script calls the object the web view was given under "news".
        NewsWebPresenter bridge = (NewsWebPresenter) shadowOf((android.webkit.WebView) web.getmNewsWebCore().getView())
                .getJavascriptInterface("news");

        // With nobody logged in, the bridge answers an empty string rather than an empty JSON
        // object.
        assertEquals("", bridge.getUserInfo());
        User user = new User();
        user.setMobile("13800138000");
        user.setUserId("u42");
        AccountManager.getInstance().updateUser(user, false);
        // The user is stored after the page has loaded, and the bridge's next answer carries it,
        // so getUserInfo reflects the account as it is at the time of the call; the check looks
        // for the userId key in the JSON text.
        assertTrue(bridge.getUserInfo().contains("\"userId\":\"u42\""));

        bridge.closeWindow();
        // closeWindow finishes the activity that hosts the web view.
        assertTrue(screen.isFinishing());
    }

    /** A page's file input whose picker is closed without a picture is answered, so it can pick again. */
    @Test
    public void aPickerClosedWithoutAPictureAnswersThePage() {
        Application app = CommonStart.start();
        CommonH5Activity screen = Robolectric.buildActivity(CommonH5Activity.class,
                new Intent(app, CommonH5Activity.class).putExtra("url", "http://files.example/shop.html")).setup().get();
        WebView view = (WebView) ((NewsWeb) screen.findViewById(R.id.web_view)).getmNewsWebCore().getView();
        boolean[] answered = {false};
        // Calls the chrome client's onShowFileChooser directly with a callback that records
        // whether it was handed null; the chooser parameters argument is passed as null.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> answered[0] = uris == null, null);

        // Hands RESULT_CANCELED with no data back for the intent the screen started for a result,
        // which is what a picker closed without a picture returns.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue("the page's file input is answered", answered[0]);
    }

    /**
     * The pages that the first start's protocol screen and the side menu (商务合作, 会员中心 with its
     * rules, 我的订单, the gold screen's rules, the sign-in's rules, the wallet's 说明, the withdrawal's
     * 提现规则, the about screen) link to: each opens in a web screen, and the server answers its
     * address with the page.
     */
    @Test
    public void thePagesThatTheScreensLinkToLoadFromTheServer() throws Exception {
        Application app = AppStart.onMetroWifi("02:00:00:00:21:01");
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        Robolectric.buildActivity(HSLauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, AppStart.next(app, ProtocolActivity.class)).setup().get();
        // The protocol text holds the two links, and they open 用户服务协议 and then 隐私政策, each in a
        // SystemH5Activity.
        tapLinks(protocol.findViewById(com.fenvemex.hsbb.R.id.protocol_link), SystemH5Activity.class, "用户服务协议", "隐私政策");
        protocol.findViewById(com.fenvemex.hsbb.R.id.btn_agree).performClick();
        MineStart.idle();
        // Agreeing leads to a dialog whose btn_know button must be tapped before the main screen
        // is reached.
        ShadowDialog.getLatestDialog().findViewById(com.fenvemex.hsbb.R.id.btn_know).performClick();
        HSMainActivity main = MineStart.started(HSMainActivity.class);
        MineStart.logIn(main, com.fenvemex.hsbb.R.id.layout_vip_center, "13800000211");

        tapMenu(main, com.fenvemex.hsbb.R.id.bus_layout);
        // The label in bus_layout's first child is checked so that the entry just tapped is known
        // to be 商务合作.
        assertEquals("商务合作", ((TextView) ((ViewGroup) main.findViewById(com.fenvemex.hsbb.R.id.bus_layout)).getChildAt(0)).getText().toString());
        page(CommonH5Activity.class, "商务合作");
        tapMenu(main, com.fenvemex.hsbb.R.id.layout_mynew_order);
        page(CommonH5Activity.class, "我的订单");
        tapMenu(main, com.fenvemex.hsbb.R.id.layout_vip_center);
        // The 会员中心 page's right title button opens its rules as a second web screen, checked on
        // the next line.
        page(CommonH5Activity.class, "会员中心").findViewById(R.id.common_right).performClick();
        page(CommonH5Activity.class, "会员规则");
        VipGoldActivity gold = MineStart.tapMenu(main, com.fenvemex.hsbb.R.id.ll_gold, VipGoldActivity.class);
        gold.findViewById(R.id.common_right).performClick();
        page(CommonH5Activity.class, "金币规则");
        gold.findViewById(com.fenvemex.hsbb.R.id.txt_go_sign).performClick();
        MineStart.started(SignActivity.class).findViewById(com.fenvemex.hsbb.R.id.btn_sign_rule).performClick();
        page(CommonH5Activity.class, "签到规则");
        WalletActivity wallet = MineStart.tapMenu(main, com.fenvemex.hsbb.R.id.layout_wallet, WalletActivity.class);
        wallet.findViewById(R.id.common_right).performClick();
        page(CommonH5Activity.class, "钱包说明");
        wallet.findViewById(com.fenvemex.hsbb.R.id.txt_cash_withdrawal).performClick();
        // The withdrawal tap starts its next screen only after a request answers, so the test
        // waits until a start is queued on the application before following it.
        MineStart.waitFor(() -> shadowOf(MineStart.app()).peekNextStartedActivity() != null);
        MineStart.started(BusinessCityActivity.class).findViewById(R.id.common_right).performClick();
        page(CommonH5Activity.class, "提现规则");
        AboutActivity about = MineStart.tapMenu(main, com.fenvemex.hsbb.R.id.about_layout, AboutActivity.class);
        tapLinks(about.findViewById(com.fenvemex.hsbb.R.id.txt_pro), CommonH5Activity.class, "用户服务协议", "隐私政策");
    }

    /**
     * Opens the side menu before each tap, since the entries are clicked from inside it.
     */
    private static void tapMenu(HSMainActivity main, int entry) {
        MineStart.openMenu(main);
        main.findViewById(entry).performClick();
    }

    /** Taps each link of the text, in order: each opens its page. */
    private static void tapLinks(TextView text, Class<? extends Activity> screen, String... titles) throws Exception {
        // Pairs the i-th span with the i-th title, so titles must be given in the order getSpans
        // returns; fewer spans than titles would throw ArrayIndexOutOfBoundsException.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < titles.length; i++) {
            links[i].onClick(text);
            page(screen, titles[i]);
        }
    }

    /** The web screen that was started loads its page, whose address the server answers with it. */
    public static Activity page(Class<? extends Activity> screen, String title) throws Exception {
        Activity web = MineStart.started(screen);
        String html = body(web);
        // The fetched HTML is used as the failure message, so a mismatch shows the page that
        // actually came back.
        assertTrue(html, html.contains("<h3>" + title + "</h3>"));
        return web;
    }

    /** The page that the server answers (200, HTML) at the address that the web screen loaded. */
    public static String body(Activity web) throws Exception {
        // The decor view is searched because the WebView sits nested in the screen's layout;
        // getLastLoadedUrl is the address last passed to loadUrl.
        String url = shadowOf(find(web.getWindow().getDecorView())).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Each assertion message is the URL, so a failure names the page that did not load.
        assertEquals(url, 200, page.getResponseCode());
        assertTrue(url, page.getContentType().startsWith("text/html"));
        // try-with-resources closes the stream, and the body is decoded as UTF-8 so the Chinese
        // headings compare correctly.
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A depth-first search for the first WebView, visiting children in order; null means the tree
     * holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view that is not a WebView
        // ends the loop at once without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
