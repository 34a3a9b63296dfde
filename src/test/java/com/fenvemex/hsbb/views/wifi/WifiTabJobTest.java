package com.fenvemex.hsbb.views.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.views.wifi.scan.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import stubserver.LocalServer;

/**
 * From the app's start (launcher, protocol, main screen): on the metro's
 * network (Robolectric's Wi-Fi shadow) the Wi-Fi tab opens the net through ConnectSDK and the
 * portal stand-in and shows the connected state, a refused phone the failure; it shows the
 * banners, the station of the access point and the community's posts, and its tool menu opens
 * the speed test and the scanner. The scanner acts on the code of a picture given
 * in place of the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTabJobTest {
    private static int devices;
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void device() {
        app = AppStart.onMetroWifi(String.format("02:aa:bb:cc:de:%02x", ++devices));
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    /** Waits for the worker threads and the server while the main looper's clock moves on. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** All text shown under a view, '|' between. */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private Intent next(Class<?> expected) {
        return AppStart.next(app, expected);
    }

    /** The Wi-Fi tab of the main screen, the first that the start shows. */
    private View start() {
        main = AppStart.start(app);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Wi-Fi tab");
    }

    private HSMainActivity main;

    @Test
    public void tabOpensTheMetroNetAndShowsTheCitysPage() throws Exception {
        AppStart.loggedIn(app, "13800138000", "u7");
        View tab = start();
        TextView status = tab.findViewById(R.id.wifi_status);
        TextView name = tab.findViewById(R.id.wifi_name);
        waitFor("connected: " + status.getText(), () -> "已连接".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, name.getVisibility());
        assertTrue(name.getText().toString(), name.getText().toString().endsWith("MyWifi_Metro"));
        // side by side, the one not drawn on the other
        int[] s = new int[2], n = new int[2];
        status.getLocationInWindow(s);
        name.getLocationInWindow(n);
        assertTrue("the name lies on the status", status.getWidth() > 0 && name.getWidth() > 0
                && !android.graphics.Rect.intersects(new android.graphics.Rect(s[0], s[1], s[0] + status.getWidth(), s[1] + status.getHeight()),
                new android.graphics.Rect(n[0], n[1], n[0] + name.getWidth(), n[1] + name.getHeight())));

        // the access point's station, the city's banners and the community's posts
        waitFor("station card", () -> texts(tab.findViewById(R.id.stationInfoView)).contains("大剧院"));
        // the station with its lines in the middle (the guide's highlight), its two directions beside it
        View current = tab.findViewById(R.id.current_station_layout);
        assertTrue(texts(current), current.getWidth() > 0 && texts(current).startsWith("大剧院|1|2|"));
        int[] from = new int[2], to = new int[2];
        tab.findViewById(R.id.layout_start_station).getLocationInWindow(from);
        tab.findViewById(R.id.layout_end_station).getLocationInWindow(to);
        assertTrue("directions side by side", from[1] == to[1] && from[0] < to[0]);
        waitFor("banners", () -> ((ViewPager) tab.findViewById(R.id.pager)).getAdapter().getCount() >= 2);
        waitFor("the shown banner's dot stands out", () -> markedDots(tab.findViewById(R.id.indicator)) == 1);
        waitFor("posts", () -> texts(tab.findViewById(R.id.community_list)).contains("大剧院站的新壁画"));

        // the tool menu: sign-in, speed test and diagnosis, scanner
        ViewGroup tools = tab.findViewById(R.id.layout_banner_icons);
        assertEquals(3, tools.getChildCount());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened on its way
        }
        tools.getChildAt(1).performClick();
        next(NetworkExperienceActivity.class);
        tools.getChildAt(2).performClick();
        next(ScanActivity.class);
    }

    @Test
    public void floatMenuShowsTheCitysPostsOnly() throws Exception {
        AppStart.loggedIn(app, "13800138000", "u7");
        View tab = start();
        RecyclerView posts = tab.findViewById(R.id.community_list);
        waitFor("posts", () -> texts(posts).contains("体育西路站晚高峰"));
        // the connected tab moves on to the news; the person comes back to it
        waitFor("connected", () -> "已连接".equals(((TextView) tab.findViewById(R.id.wifi_status)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppStart.tapShown(main.findViewById(R.id.main_btn_wifi_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View menu = tab.findViewById(R.id.float_menu);
        assertTrue("the closed menu is a button, not a bar over the posts", menu.getWidth() < tab.getWidth() / 2);
        AppStart.tapShown(tab.findViewById(R.id.btn_action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.tapShown(tab.findViewById(R.id.menu_local));
        int chosen = ((TextView) tab.findViewById(R.id.menu_local)).getCurrentTextColor();
        assertTrue("the chosen one looks unlike the others", chosen != ((TextView) tab.findViewById(R.id.menu_all)).getCurrentTextColor()
                && chosen != ((TextView) tab.findViewById(R.id.menu_follow)).getCurrentTextColor());
        waitFor("the city's posts only: " + texts(posts), () -> !texts(posts).contains("体育西路站晚高峰")
                && texts(posts).contains("大剧院站的新壁画"));
    }

    @Test
    public void portalRefusingThePhoneShowsTheFailure() throws Exception {
        AppStart.loggedIn(app, "13700000000", "u8");
        View tab = start();
        TextView status = tab.findViewById(R.id.wifi_status);
        waitFor("failure: " + status.getText(), () -> "MyWifi_Metro".equals(status.getText().toString()));
        assertEquals(View.GONE, tab.findViewById(R.id.wifi_name).getVisibility());
    }

    /** How many of the dots are drawn unlike the others (the selected ones, with a drawable of their own). */
    private static int markedDots(ViewGroup dots) {
        int marked = 0;
        for (int i = 0; i < dots.getChildCount(); i++) {
            Drawable.ConstantState look = ((ImageView) dots.getChildAt(i)).getDrawable().getCurrent().getConstantState();
            boolean unlike = dots.getChildAt(i).isSelected();
            for (int j = 0; j < dots.getChildCount(); j++) {
                unlike &= j == i || ((ImageView) dots.getChildAt(j)).getDrawable().getCurrent().getConstantState() != look;
            }
            marked += unlike ? 1 : 0;
        }
        return marked;
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void scannerActsOnTheCodeOfAPicture() throws Exception {
        AppStart.loggedIn(app, "13800138000", "u7");
        ViewGroup tools = start().findViewById(R.id.layout_banner_icons);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened on its way
        }
        tools.getChildAt(2).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next(ScanActivity.class)).setup().get();
        ZXingView camera = scan.findViewById(R.id.zxingview);

        // a code that is no address is shown, and the scanner keeps looking
        camera.decodeQRCode(qrCode("MetroWifi-Card-0755"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MetroWifi-Card-0755", ShadowToast.getTextOfLatestToast());
        assertTrue(!scan.isFinishing());

        // an address opens in the web page screen
        camera.decodeQRCode(qrCode("http://web.example/activity/sign"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = next(NewsPageWLActivity.class);
        assertEquals("http://web.example/activity/sign", ((HSNews) page.getSerializableExtra("data")).getLinkUrl());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scannerKeepsLookingAfterAnAddressNoAppOpens() throws Exception {
        start();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent(app, ScanActivity.class)).setup().get();
        ZXingView camera = scan.findViewById(R.id.zxingview);
        camera.decodeQRCode(qrCode("weixin://dl/scan"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!scan.isFinishing());

        camera.decodeQRCode(qrCode("MetroWifi-Card-0020"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MetroWifi-Card-0020", ShadowToast.getTextOfLatestToast());
    }

    /** The picture of a QR code, as the camera would see it. */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
