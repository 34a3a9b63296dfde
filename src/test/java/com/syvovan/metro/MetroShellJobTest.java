package com.syvovan.metro;

import static com.syvovan.metro.MetroJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvemex.hsbb.common.web.CommonH5ActivityTest;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.syvovan.metro.module.main.MainActivity;
import com.syvovan.metro.module.main.MainFragment;
import com.syvovan.metro.module.selectcity.SelectCityActivity;
import com.syvovan.metro.module.line.LinesActivity;
import com.syvovan.metro.module.sdk.MetroFragment;
import com.syvovan.metro.module.setting.about.AboutUsActivity;
import com.syvovan.metro.module.splash.SplashActivity;
import com.syvovan.web.WebActivity;
import com.syvovan.web.WebFragment;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.LocalServer;

/**
 * The metro module's own screens, opened by their nfyg://1/ links from the main screen:
 * the splash (the metro tab has kept the city, so it counts down to the map, whose city label
 * switches the city) and the about screen with its terms pages, which the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroShellJobTest {
    private static int devices;
    private Application app;
    private HSMainActivity home;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void tipTyped() throws InterruptedException {
        AppStart.untilTheMatchTipIsTyped(); // the main screen's video tab types its tip from a thread
    }

    @Before
    public void start() {
        app = AppStart.onMetroWifi(String.format("02:aa:bb:cc:e0:%02x", ++devices));
    }

    private <T extends Activity> ActivityController<T> open(String link, Class<T> type) {
        home = home != null ? home : AppStart.start(app);
        ParseScheme.getInstance().parseUrl(home, link, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(link, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the map's picture has its pixels
    public void splashWithACityLoaded_countsDownToTheMap() throws Exception {
        home = AppStart.start(app);
        MetroFragment tab = MetroJobTest.openMetroTab(home); // the metro tab loads and keeps the city
        await("the city is loaded", () -> MetroJobTest.mainFragment(tab) != null);
        SplashActivity splash = open("nfyg://1/com.syvovan.metro.module.splash.SplashActivity", SplashActivity.class).get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.constraintNotFirst).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the countdown ends in the map", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MainFragment[] map = new MainFragment[1];
        await("the map shows", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFragment && f.isAdded()) {
                    map[0] = (MainFragment) f;
                    return true;
                }
            }
            return false;
        });
        // The map takes the screen; its lines button, on it, opens the lines.
        MetroJobTest.tap(map[0].requireView().findViewById(R.id.ivOperationMore));
        View metroView = map[0].requireView().findViewById(R.id.metroView);
        assertTrue("the map's height " + metroView.getHeight(), metroView.isShown() && metroView.getHeight() > 0);
        assertEquals(LinesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The city label picks 广州; the picker, opened with its code, loads it; the map shows it:
        // its name on the label, its own picture (its 1号线 in the line's colour).
        MetroJobTest.tap(map[0].requireView().findViewById(R.id.tvCurrentCity));
        Intent pick = shadowOf(main).getNextStartedActivity();
        picksGuangzhou(main, pick);
        TextView city = map[0].requireView().findViewById(R.id.tvCurrentCity);
        ImageView picture = map[0].requireView().findViewById(R.id.metroView);
        await("the map shows 广州", () -> "广州".contentEquals(city.getText()) && picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(100, 150) == Color.parseColor("#f3d03e")); // 西门口-公园前
    }

    /**
     * A first run of the module on its own (its splash opened before the main screen has kept a
     * city): the guide's last page enters, the city list picks 广州 once, the picker opened with its
     * code loads and keeps it, and the splash goes on to the map.
     */
    @Test
    public void splashOnAFirstRun_picksACityOnceAndReachesTheMap() throws Exception {
        // The protocol was accepted on an earlier run, so the application's start sets the SDKs up.
        com.fenvemex.hsbb.common.utils.SharePreferenceManager.put(app, "isShowProtocol", true);
        com.fenvemex.hsbb.utils.ThirdSdkUtil.initSDK(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.constraintFirst).getVisibility());
        androidx.viewpager.widget.ViewPager guide = splash.findViewById(R.id.vp);
        guide.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View enter = null;
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.btnGoApp).getVisibility() == View.VISIBLE) {
                enter = f.getView().findViewById(R.id.btnGoApp);
            }
        }
        MetroJobTest.tap(enter);
        Intent pick = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        picksGuangzhou(splash, pick);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue("广州 is kept", SelectCityActivity.Companion.hasSelectCity(splash));
    }

    /**
     * The city list that screen opened (pick) picks 广州; the picker, opened again with its code,
     * loads and keeps it and answers the screen.
     */
    private static void picksGuangzhou(Activity screen, Intent pick) throws Exception {
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        MetroJobTest.pickCity(select, "广州");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        Intent load = shadowOf(screen).getNextStartedActivity();
        assertEquals("020", load.getStringExtra(SelectCityActivity.PARAM_CITY_CODE));
        SelectCityActivity loading = Robolectric.buildActivity(SelectCityActivity.class, load).setup().get();
        await("广州 is loaded", loading::isFinishing);
        shadowOf(screen).receiveResult(load, Activity.RESULT_OK, shadowOf(loading).getResultIntent());
    }

    @Test
    public void aboutLink_showsTheVersionAndOpensTheTerms() throws Exception {
        AboutUsActivity about = open("nfyg://1/com.syvovan.metro.module.setting.about.AboutUsActivity", AboutUsActivity.class).get();
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().startsWith("V"));
        opensPage(about, R.id.tv_start, "http://terms.example/upload/service.html", "服务协议");
        opensPage(about, R.id.tv_end, "http://terms.example/upload/privacy.html", "隐私政策");
        TextView title = about.findViewById(R.id.tv_nav_center);
        MetroJobTest.assertOnScreen(title);
        assertEquals("关于我们", title.getText().toString());
        MetroJobTest.tap(about.findViewById(R.id.tv_nav_left));
        assertTrue("back closes the screen", about.isFinishing());
    }

    /** The link opens the page in the web screen, and the page's address answers with it. */
    private static void opensPage(Activity about, int link, String url, String title) throws Exception {
        MetroJobTest.tap(about.findViewById(link));
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(url, terms.getStringExtra(WebFragment.EXTRA_KEY_WEB_URL));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
        await("the page loads in the web view", () -> {
            WebView view = (WebView) find(web.getWindow().getDecorView(), WebView.class);
            return view != null && url.equals(shadowOf(view).getLastLoadedUrl());
        });
        assertTrue(CommonH5ActivityTest.body(web).contains("<title>" + title + "</title>"));
    }
}
