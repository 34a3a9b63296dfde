package com.fenvemex.hsbb.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A web link opened in CommonH5Activity: the screen takes the link and the title it is given and
 * loads the link in its web view; the page reaches the app through the "news" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonH5ActivityTest {

    @Test
    public void webLinkOpensInTheCommonWebScreen() {
        Application app = CommonStart.start();
        // Pages open it from another screen.
        SystemH5Activity from = Robolectric.buildActivity(SystemH5Activity.class,
                new Intent(app, SystemH5Activity.class).putExtra("url", "about:blank")).setup().get();
        CommonH5Activity.goToThisAct(from, "http://files.example/rules.html", "会员规则");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), started.getComponent().getClassName());
        CommonH5Activity screen = Robolectric.buildActivity(CommonH5Activity.class, started).setup().get();

        assertEquals("会员规则", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
        NewsWeb web = screen.findViewById(R.id.web_view);
        assertEquals("http://files.example/rules.html", web.getmNewsWebCore().getUrl());
    }

    @Test
    public void pageBridgeGivesTheLoggedInUserAndClosesTheScreen() {
        Application app = CommonStart.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManager.getInstance().init(app);
        CommonH5Activity screen = Robolectric.buildActivity(CommonH5Activity.class,
                new Intent(app, CommonH5Activity.class).putExtra("url", "http://files.example/shop.html")).setup().get();
        NewsWeb web = screen.findViewById(R.id.web_view);
        // The page's script calls the object the web view was given under "news".
        NewsWebPresenter bridge = (NewsWebPresenter) shadowOf((android.webkit.WebView) web.getmNewsWebCore().getView())
                .getJavascriptInterface("news");

        assertEquals("", bridge.getUserInfo());
        User user = new User();
        user.setMobile("13800138000");
        user.setUserId("u42");
        AccountManager.getInstance().updateUser(user, false);
        assertTrue(bridge.getUserInfo().contains("\"userId\":\"u42\""));

        bridge.closeWindow();
        assertTrue(screen.isFinishing());
    }
}
