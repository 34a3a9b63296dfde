package com.fenvemex.hsbb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsad.HSInsertAD;
import com.fenvemex.hsad.core.manager.CoreManager;
import com.fenvemex.hsad.core.view.CountdownView;
import com.fenvemex.hsad.core.view.SplashAdViewImpl;
import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.constans.InfoFlowConst;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.entity.LinkPageBannerBean;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.widget.TextProgressBar;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.AdCoverActivity;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.infoflow.NewsFragmentViewModel;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.hsbb.views.wifi.WifiFragment;
import com.fenvemex.hsbb.views.wifi.scan.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * The ads, from where the program starts them: the launcher's splash ad (countdown, skip,
 * then the main screen; a click opens the ad's page; without an ad, the day's empty ad), the splash when the app comes back from
 * the background, and the main screen's interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        app = afterTheProtocol();
    }

    @After
    public void tipTyped() throws InterruptedException {
        AppStart.untilTheMatchTipIsTyped(); // the main screen's video tab types its tip from a thread
        // The settings' store outlives the test in this JVM: today's interstitials start again.
        AppSettingUtil.getInstant().saveString("KEY_AD_COUNT", "");
    }

    /** The app as it runs once the privacy protocol was accepted on an earlier run. */
    static Application afterTheProtocol() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test is a new process: utilcode must not keep the previous test's application, the
        // launcher must not find the main screen of an earlier test (it would skip the splash), and
        // the feed was never refreshed.
        Utils.init(app);
        HSMainActivity.Companion.setMCurrentFragment(null);
        InfoFlowConst.REFRESH_TIME = 0;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Not the first run: guide and protocol were seen.
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // The SDKs start once the protocol is accepted, as ProtocolActivity starts them.
        DownloadHost.prepare(app);
        ThirdSdkUtil.initSDK(app);
        return app;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The launcher as the system starts it, until its splash shows the ad server's ad. */
    private HSLauncherActivity launchUntilTheAdShows() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HSLauncherActivity launcher = Robolectric.buildActivity(HSLauncherActivity.class, launch).setup().visible().get();
        View adLayout = launcher.findViewById(R.id.ad_layout);
        waitFor(() -> find(adLayout, SplashAdViewImpl.class) != null
                && find(find(adLayout, SplashAdViewImpl.class), ImageView.class).getDrawable() != null);
        return launcher;
    }

    @Test
    public void splashShowsTheAdWithItsCountdownAndSkipGoesOnToTheMainScreen() throws Exception {
        HSLauncherActivity launcher = launchUntilTheAdShows();
        CountdownView countdown = find(launcher.findViewById(R.id.ad_layout), CountdownView.class);
        assertNotNull(countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        waitFor(() -> Data.stored("ads/track").toString().contains("SPL000000001"));
        assertTrue(Data.stored("ads/track").toString().contains("\"e\":\"show\""));

        countdown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(HSMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aClickOnTheSplashAdOpensTheAdsPage() throws Exception {
        HSLauncherActivity launcher = launchUntilTheAdShows();
        find(launcher.findViewById(R.id.ad_layout), ImageView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsPageWLActivity.class.getName(), page.getComponent().getClassName());
        NewsPageWLActivity web = Robolectric.buildActivity(NewsPageWLActivity.class, page).setup().get();
        assertEquals("http://ad.example/hsad/res/pass.html", shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void withoutASplashAdTheLauncherShowsTheDaysEmptyAdThenTheMainScreen() throws Exception {
        // The main screen of an earlier start fetched the day's empty ad.
        ActivityController<HSMainActivity> earlier = openOnTheWiFiTab();
        waitFor(() -> !TextUtils.isEmpty(AppSettingUtil.getInstant().readString(HSLauncherActivity.SP_EMPTY_AD)));
        earlier.pause().stop().destroy();
        HSMainActivity.Companion.setMCurrentFragment(null);
        shadowOf(app).clearNextStartedActivities();
        // The next start, the ad server is out of reach: a refused connection.
        ProxySelector before = ProxySelector.getDefault();
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Proxy refused = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), closed.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "ad.example".equals(uri.getHost()) ? Collections.singletonList(refused) : before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            HSLauncherActivity launcher = Robolectric.buildActivity(HSLauncherActivity.class, launch).setup().visible().get();
            // The splash ad failed: the launcher puts up the day's empty ad, then goes on to the
            // main screen (at once when its picture is late, else after its countdown).
            View picture = launcher.findViewById(R.id.ad_splashIV);
            waitFor(picture::isShown);
            assertTrue(picture.isShown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent main = shadowOf(app).getNextStartedActivity();
            while (main != null && !HSMainActivity.class.getName().equals(main.getComponent().getClassName())) {
                main = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(main);
            assertTrue(launcher.isFinishing());
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashAgain() throws Exception {
        AppSettingUtil.getInstant().saveString("launchADSecond", "1");
        AppSettingUtil.getInstant().saveBoolean("not_first_time_use", true);
        ActivityController<HSMainActivity> main = Robolectric.buildActivity(HSMainActivity.class).setup();
        main.pause().stop();
        Thread.sleep(1100);
        main.restart().start();

        Intent cover = shadowOf(app).getNextStartedActivity();
        while (cover != null && !AdCoverActivity.class.getName().equals(cover.getComponent().getClassName())) {
            cover = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(cover);
        AdCoverActivity coverActivity = Robolectric.buildActivity(AdCoverActivity.class, cover).setup().visible().get();
        View adLayout = coverActivity.findViewById(R.id.ad_layout);
        waitFor(() -> find(adLayout, CountdownView.class) != null);
        find(adLayout, CountdownView.class).performClick();
        assertTrue(coverActivity.isFinishing());
    }

    @Test
    public void withoutASplashViewTheCoverClosesAfterItsWait() {
        Context started = CoreManager.sContext;
        CoreManager.sContext = null; // the ad SDK has no splash to give
        try {
            AdCoverActivity cover = Robolectric.buildActivity(AdCoverActivity.class).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(cover.isFinishing());
        } finally {
            CoreManager.sContext = started;
        }
    }

    /** The visible ad row of the news feed that shows text. */
    static View adRow(View view, String text) {
        if (view.getId() == R.id.ad_root && view.getVisibility() == View.VISIBLE && shows(view, text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = adRow(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The main screen, staying on its Wi-Fi tab. The Wi-Fi tab moves on to the news tab by itself
     * once its connection has ended unless a tab was tapped (WifiViewModel.pageSkip). How soon
     * follows the machine's speed: under load the news tab opened while the screen came up and
     * showed the interstitial before the feed's first page, which then replaced the ad's row. The
     * user taps the Wi-Fi tab as the screen opens (its bottom bar bound now, not at the first
     * frame), so the news tab opens only by the test's taps.
     */
    static ActivityController<HSMainActivity> openOnTheWiFiTab() {
        ActivityController<HSMainActivity> opening = Robolectric.buildActivity(HSMainActivity.class).create().start().postCreate(null).resume();
        ViewGroup content = opening.get().findViewById(android.R.id.content);
        DataBindingUtil.getBinding(content.getChildAt(0)).executePendingBindings();
        opening.get().findViewById(R.id.main_btn_wifi_layout).performClick();
        opening.visible();
        assertTrue(HSMainActivity.Companion.getMCurrentFragment() instanceof WifiFragment);
        return opening;
    }

    /** The ad's page that a click opened, as the page screen loads it. */
    static String openedPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent page = shadowOf(app).getNextStartedActivity();
        while (page != null && !NewsPageWLActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(page);
        NewsPageWLActivity web = Robolectric.buildActivity(NewsPageWLActivity.class, page).setup().get();
        String url = shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The server answers the ad's page address with it.
        assertEquals(url, 200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        return url;
    }

    /** Taps the view that takes the clicks of the shown text. */
    static void tap(View view, String text) {
        View target = shown(view, text);
        while (target != null && !target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        assertNotNull(target);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view below view that shows text. */
    static View shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theWiFiTabsBannerShowsItsAdAndAClickOpensItsPage() throws Exception {
        HSMainActivity main = openOnTheWiFiTab().get();
        View screen = main.getWindow().getDecorView();
        waitFor(() -> shown(screen, "Coffee at every station, 20% off") != null);
        tap(screen, "Coffee at every station, 20% off");
        assertEquals("http://ad.example/hsad/res/coffee.html", openedPage());
        String clicked = "\"e\":\"click\",\"ad\":\"BAN000000001\"";
        waitFor(() -> Data.stored("ads/track").toString().contains(clicked));
        assertTrue(Data.stored("ads/track").toString().contains(clicked));

        // The top banner puts the ad server's banner ad in front, marked as an ad.
        ViewGroup pager = HSMainActivity.Companion.getMCurrentFragment().getView().findViewById(R.id.pager);
        View[] ad = new View[1];
        waitFor(() -> (ad[0] = bannerAdPage(pager)) != null);
        assertNotNull(ad[0]);
        assertTrue(ad[0].findViewById(R.id.ad_logo).isShown());
        ad[0].performClick();
        assertEquals("http://ad.example/hsad/res/line3.html", openedPage());
    }

    @Test
    public void theScannersAdShowsAndAClickOpensItsPageInPlaceOfTheScanner() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HSMainActivity main = openOnTheWiFiTab().get();
        ViewGroup tools = main.findViewById(R.id.layout_banner_icons);
        waitFor(() -> tools.getChildCount() > 2);
        shadowOf(app).clearNextStartedActivities();
        tools.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !ScanActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, opened).setup().visible().get();
        View ad = scan.findViewById(R.id.layout_ad);
        waitFor(ad::isShown);
        assertTrue(ad.isShown());
        ad.performClick();
        assertEquals("http://ad.example/hsad/res/qr.html", openedPage());
        assertTrue(scan.isFinishing());
    }

    private static View bannerAdPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object bean = pager.getChildAt(i).getTag();
            if (bean instanceof LinkPageBannerBean && ((LinkPageBannerBean) bean).getBannerAd() != null) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theInterstitialOnTheNewsTabStaysInTheFeedWhereAClickDownloadsItsApp() throws Exception {
        HSMainActivity main = openOnTheWiFiTab().get();
        // The first visit to the news tab loads the interstitial and the feed; back on the Wi-Fi
        // tab until the ad is loaded and the feed's first refresh has ended (its page replaces
        // the rows shown before it, stored ones or an ad's).
        main.findViewById(R.id.main_btn_inflow_layout).performClick();
        main.findViewById(R.id.main_btn_wifi_layout).performClick();
        Field loaded = HSMainActivity.class.getDeclaredField("mNewAdView");
        loaded.setAccessible(true);
        RecyclerView feed = main.findViewById(R.id.news_list);
        NewsFragmentViewModel news = new ViewModelProvider(FragmentManager.findFragment(feed)).get(NewsFragmentViewModel.class);
        waitFor(() -> readField(loaded, main) != null && news.getRefreshCountEvent().getValue() != null);
        assertTrue(news.getRefreshCountEvent().getValue() > 0);

        main.findViewById(R.id.main_btn_inflow_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HSInsertAD && ShadowDialog.getLatestDialog().isShowing());
        Dialog insert = ShadowDialog.getLatestDialog();
        assertTrue(insert instanceof HSInsertAD);
        assertEquals("INS000000001", ((HSInsertAD) insert).getTrailObj().getAdNumber());
        waitFor(() -> Data.stored("ads/track").toString().contains("\"e\":\"show\",\"ad\":\"INS000000001\""));
        assertTrue(Data.stored("ads/track").toString().contains("\"e\":\"show\",\"ad\":\"INS000000001\""));
        // Two ad pictures come in while it is up (the feed's rows load theirs): the second's trail
        // takes the place of the first's, whose fade has begun (a frame of it is drawn).
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ((HSInsertAD) insert).getTrailObj().startAnim(decor);
        decor.getChildAt(decor.getChildCount() - 1).getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        ((HSInsertAD) insert).getTrailObj().startAnim(decor);

        // Its countdown closes it; it stays as the first row of the feed.
        waitFor(() -> find(insert.getWindow().getDecorView(), CountdownView.class) != null);
        find(insert.getWindow().getDecorView(), CountdownView.class).performClick();
        assertFalse(insert.isShowing());
        View[] row = new View[1];
        waitFor(() -> (row[0] = adRow(feed, "Metro Runner")) != null);
        assertNotNull(row[0]);

        // A click downloads the advertised app through FileDownloader, to the install step.
        row[0].performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("showDownloadComplete") != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("showDownloadComplete"));
        assertTrue(new File(HSDownloadManager.getInstance().getPath("http://x.example/metro-runner.apk")).isFile());
        // The row's button follows the download (the feed's header in view): 安装 once it is in.
        TextProgressBar button = row[0].findViewById(R.id.btn_download);
        waitFor(() -> "安装".equals(button.getText()));
        assertEquals("安装", button.getText());
        waitFor(() -> Data.stored("ads/track").toString().contains("\"e\":\"download\",\"ad\":\"INS000000001\""));
        assertTrue(Data.stored("ads/track").toString().contains("\"e\":\"download\",\"ad\":\"INS000000001\""));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone whose screen shows some rows under the header
    public void openedAgainWithinTenMinutesTheInterstitialLandsAboveTheStoredRowsAndEachRowOpensItsArticle() throws Exception {
        // A first visit to the news tab refreshes the feed and stores its rows; the screen closes.
        ActivityController<HSMainActivity> first = openOnTheWiFiTab();
        first.get().findViewById(R.id.main_btn_inflow_layout).performClick();
        first.get().findViewById(R.id.main_btn_wifi_layout).performClick();
        Field loaded = HSMainActivity.class.getDeclaredField("mNewAdView");
        loaded.setAccessible(true);
        NewsFragmentViewModel stored = new ViewModelProvider(FragmentManager.findFragment(first.get().findViewById(R.id.news_list))).get(NewsFragmentViewModel.class);
        waitFor(() -> readField(loaded, first.get()) != null && stored.getRefreshCountEvent().getValue() != null);
        first.pause().stop().destroy();

        // Opened again in the same process: the news tab shows the stored rows, no refresh, and
        // the interstitial, its ad server slow to answer, lands at the head of the feed after them.
        RecyclerView feed;
        try (AutoCloseable slow = held("/hsad/ad/load")) {
            HSMainActivity main = openOnTheWiFiTab().get();
            main.findViewById(R.id.main_btn_inflow_layout).performClick();
            feed = main.findViewById(R.id.news_list);
            waitFor(() -> feed.getChildCount() > 1);
            assertFalse(ShadowDialog.getLatestDialog() instanceof HSInsertAD);
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HSInsertAD && ShadowDialog.getLatestDialog().isShowing());
        Dialog insert = ShadowDialog.getLatestDialog();
        waitFor(() -> find(insert.getWindow().getDecorView(), CountdownView.class) != null);
        find(insert.getWindow().getDecorView(), CountdownView.class).performClick();
        waitFor(() -> adRow(feed, "Metro Runner") != null && shown(feed, "Late trains all summer long") != null);
        assertNotNull(adRow(feed, "Metro Runner"));
        assertNotNull(shown(feed, "Late trains all summer long")); // the stored banner, with its ad

        // Scrolled down row by row, each article row opens the article it shows.
        Set<Object> tapped = new HashSet<>();
        do {
            for (int i = 0; i < feed.getChildCount(); i++) {
                View row = feed.getChildAt(i);
                if (!(row.getTag() instanceof Integer) || adRow(row, "Metro Runner") != null || !tapped.add(row.getTag())) {
                    continue;
                }
                Thread.sleep(1100);
                shadowOf(app).clearNextStartedActivities();
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                HSNews opened = (HSNews) shadowOf(app).getNextStartedActivity().getSerializableExtra("data");
                assertTrue(opened.getTitle(), shows(row, opened.getTitle()));
            }
            feed.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        } while (tapped.size() < 5 && feed.canScrollVertically(1));
        assertEquals(5, tapped.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theInterstitialsRowStaysAtTheHeadOfTheFeedAfterTheRefreshAndTheNextPage() throws Exception {
        // Opened straight to the news tab, no stored rows: the interstitial shows, its row at the
        // head of the feed, before the feed's first page comes.
        HSMainActivity main = openOnTheWiFiTab().get();
        RecyclerView feed = main.findViewById(R.id.news_list);
        try (AutoCloseable page = held("/news/list")) {
            main.findViewById(R.id.main_btn_inflow_layout).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof HSInsertAD && adRow(feed, "Metro Runner") != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the feed's refresh, 300 ms on, asks
        }
        NewsFragmentViewModel news = new ViewModelProvider(FragmentManager.findFragment(feed)).get(NewsFragmentViewModel.class);
        waitFor(() -> news.getRefreshCountEvent().getValue() != null);
        Dialog insert = ShadowDialog.getLatestDialog();
        waitFor(() -> find(insert.getWindow().getDecorView(), CountdownView.class) != null);
        find(insert.getWindow().getDecorView(), CountdownView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(adRow(feed.findViewHolderForAdapterPosition(1).itemView, "Metro Runner"));

        // Scrolled to the end, the next page comes under the rows, each opening what it shows;
        // the ad still heads the feed.
        do {
            feed.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        } while (feed.canScrollVertically(1));
        waitFor(() -> news.refreshPar.getPageNum() == 2);
        feed.scrollBy(0, 1000);
        shadowOf(app).clearNextStartedActivities();
        tap(feed, "The busiest station, in numbers");
        assertEquals("The busiest station, in numbers", ((HSNews) shadowOf(app).getNextStartedActivity().getSerializableExtra("data")).getTitle());
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(adRow(feed.findViewHolderForAdapterPosition(1).itemView, "Metro Runner"));
    }

    /** Holds the app's requests to the path until closed. */
    static AutoCloseable held(String path) {
        CountDownLatch held = new CountDownLatch(1);
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                try {
                    held.await(uri.getPath().endsWith(path) ? 60 : 0, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                before.connectFailed(uri, address, e);
            }
        });
        return () -> {
            held.countDown();
            ProxySelector.setDefault(before);
        };
    }

    private static Object readField(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
