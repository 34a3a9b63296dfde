package com.fenvemex.hsbb.services.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.PushActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.web.NewsWebCore;
import com.fenvemex.hsbb.views.mine.AboutActivity;
import com.fenvemex.hsbb.views.mine.MineStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import stubserver.LocalServer;

/**
 * Job: a push notification, tapped, opens what its extras name: a web page in PushActivity, a
 * screen by its nfyg link, or the app from its launcher when it names nothing. The push SDK hands
 * the tap to the receiver that the manifest declares, as here.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private static final String PAGE = "http://files.app.example/uploads/wifi/AppH5/member/html/member.html";

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void aNotificationWithAPageOpensItInThePushScreen() throws Exception {
        MineStart.main();
        tap("{\"PNUrl\":\"" + PAGE + "\"}");
        PushActivity push = MineStart.started(PushActivity.class);
        NewsWebCore web = push.findViewById(R.id.push_web);
        // the page loads in the system's WebView inside the X5 one (no X5 core on this device)
        assertEquals(PAGE, shadowOf((WebView) web.getView()).getLastLoadedUrl());
        assertNotNull(shadowOf((WebView) web.getView()).getJavascriptInterface("news"));
    }

    /** A detail link opens its page in the push screen too, without the app's JavaScript bridge. */
    @Test
    public void aDetailLinkOpensItsPageWithoutTheBridge() throws Exception {
        MineStart.main();
        PushActivity push = Robolectric.buildActivity(PushActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hsbb://detail?url=" + PAGE))).setup().get();
        WebView web = (WebView) ((NewsWebCore) push.findViewById(R.id.push_web)).getView();
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("news"));
    }

    @Test
    public void aNotificationWithALinkOpensItsScreenAndOneWithoutExtrasTheApp() throws Exception {
        MineStart.main();
        tap("{\"PNUrl\":\"nfyg://1/" + AboutActivity.class.getName() + "\"}");
        MineStart.started(AboutActivity.class);

        tap("{}");
        Intent launcher = shadowOf(MineStart.app()).getNextStartedActivity();
        assertEquals(HSLauncherActivity.class.getName(), launcher.getComponent().getClassName());
        tap("{\"title\":\"no link\"}");
        launcher = shadowOf(MineStart.app()).getNextStartedActivity();
        assertNotNull("a tap on a notification without a link opened nothing", launcher);
        assertEquals(HSLauncherActivity.class.getName(), launcher.getComponent().getClassName());
    }

    /** The push SDK's part: the receiver that the manifest names gets the opened notification. */
    private static void tap(String extras) throws Exception {
        ActivityInfo declared = MineStart.app().getPackageManager().getReceiverInfo(
                new ComponentName(MineStart.app(), JpushService.class), 0);
        assertNotNull(declared);
        JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(declared.name).newInstance();
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "Metro news";
        message.notificationExtras = extras;
        shadowOf(MineStart.app()).clearNextStartedActivities();
        receiver.onNotifyMessageOpened(MineStart.app(), message);
        MineStart.idle();
    }
}
