package com.fenvemex.hsbb.views.duiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.wifi.AppStart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Job: the side menu's gold mall opens the points mall (an outside site) logged in as the user,
 * with his coins, which its page shows; logged out, it asks for the login first.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    @Test
    public void theGoldMallOpensThePointsMallWithTheUsersCoins() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.ll_gold_mall, "13800000042");
        String userId = AccountManager.getInstance().getUserId();
        // coins the user earned earlier
        Data.byKey(Data.stored("chat-mine/users"), "userId", userId).put("point", 120);

        MineStart.openMenu(main);
        main.findViewById(R.id.ll_gold_mall).performClick();
        MineStart.waitFor(() -> shadowOf(MineStart.app()).peekNextStartedActivity() != null);
        ShopActivity mall = MineStart.started(ShopActivity.class);
        String page = shadowOf((WebView) mall.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://activity.m.duiba.com.cn/autoLogin/autologin?uid=" + userId + "&credits=120&"));
        assertEquals(page, mall.url);
        assertFalse("no failure shown before anything failed", mall.findViewById(R.id.layout_error).isShown());
        // The mall's page shows the user and his coins; coins other than those signed are refused.
        HttpURLConnection login = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(page, 200, login.getResponseCode());
        String html = new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("用户ID：" + userId) && html.contains("可用积分：120"));
        assertEquals(403, ((HttpURLConnection) new URL(page.replace("&credits=120&", "&credits=9999&")).openConnection()).getResponseCode());
    }
}
