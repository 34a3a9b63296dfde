package com.torvovio.fast.hollyucjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.views.mine.FeedbackActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.LocalServer;

/**
 * The online customer service (mine's FeedbackActivity, opened from the mine tab when the
 * server's config turns it on): XMWebView asks the service for the chat page of the app's account
 * and chat, and opens it with the logged-in user's phone and name, which the page names.
 */
@RunWith(RobolectricTestRunner.class)
public class XMWebViewTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void logOut() {
        AccountManager.getInstance().updateUser(null, true);
    }

    /** The service screen opened by a logged-in user of this name; it shows the page it loads. */
    private static FeedbackActivity openAs(String nickName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserId("u7");
        user.setMobile("13800138000");
        user.setNickName(nickName);
        AccountManager.getInstance().init(app);
        AccountManager.getInstance().updateUser(user, false);

        FeedbackActivity service = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        XMWebView web = service.findViewById(R.id.webview);
        for (long end = System.currentTimeMillis() + 60_000; shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return service;
    }

    @Test
    public void theServicePageOpensWithTheUsersPhoneAndName() throws Exception {
        FeedbackActivity service = openAs("rider");
        assertEquals("在线客服", ((TextView) service.findViewById(R.id.common_title)).getText().toString());
        String page = shadowOf((XMWebView) service.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://im.service.example/chat/index.html?skill=app&"));
        assertTrue(page, page.contains("&phone=13800138000") && page.contains("&name=rider"));
        // The chat page greets the user by them.
        HttpURLConnection chat = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(page, 200, chat.getResponseCode());
        assertTrue(page, new String(chat.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("rider（13800138000）"));
    }

    @Test
    public void aNameWithAnAmpersandReachesThePageWhole() throws Exception {
        FeedbackActivity service = openAs("Tom & Jerry");
        Uri page = Uri.parse(shadowOf((XMWebView) service.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Tom & Jerry", page.getQueryParameter("name"));
        assertEquals("13800138000", page.getQueryParameter("phone"));
    }

    /** A link within the service's site opens in the view; one to another site in the browser. */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        FeedbackActivity service = openAs("rider");
        XMWebView web = service.findViewById(R.id.webview);
        String help = "http://im.service.example/chat/help.html";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, help);
        assertEquals(help, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/a.html");
        assertEquals(help, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/a.html", browser.getDataString());
    }
}
